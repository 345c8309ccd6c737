/*
 * Holds the driving loop and hit sound effects and a saved sound-on flag. A static instance, built
 * when the class loads, creates both sounds; touched flips the flag and saves it at once.
 */
package com.teltanor.fdcr.race.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class Soundbutton extends Button {
    private static final String SOUND_ON_PREFERENCE = "on";

    /**
     * Created at class load, so Gdx.audio must be ready when the class is first used.
     */
    public static Soundbutton soundmanage = new Soundbutton();

    public Soundbutton getsoundmanage() {
        return soundmanage;
    }


    Preferences preferences;
    private float currentVolume;

    Sound racesound;
    Sound hitsound;

    public Soundbutton() {
        currentVolume = 0.5f;
        racesound = Gdx.audio.newSound(Gdx.files.internal("Data/drivesound.mp3"));
        hitsound = Gdx.audio.newSound(Gdx.files.internal("Data/hitsound.mp3"));
    }



    public void playsound(){
        // Each call starts another looping instance; pitch 2 plays it at double speed, and
        // stopsound ends them all.
        long id = racesound.loop(currentVolume);
        racesound.setPitch(id, 2);
    }


    public void playHitsound(){
        // play() with no volume plays at full volume, unlike the loop's 0.5.
        hitsound.play();
    }

    public void  stopsound(){
        // Sound.stop() halts every playing instance of this sound, so every loop started by
        // playsound.
        racesound.stop();

    }

    private void saveBoolean(String key, boolean value) {
        Preferences preferences = getpreferences();
        preferences.putBoolean(key, value);
        preferences.flush();
    }

    private Preferences getpreferences(){
        return Gdx.app.getPreferences("preferences");
    }

    private void soundonpref(){
        saveBoolean(SOUND_ON_PREFERENCE, true);
    }

    private void soundoffpref(){
        saveBoolean(SOUND_ON_PREFERENCE, false);
    }
    public void touched(){
        // Defaults to true, so the first touch saves false.
        if(getpreferences().getBoolean(SOUND_ON_PREFERENCE, true)) {
            soundoffpref();
        } else {
           soundonpref();
        }
    }
}
