/*
 * Toggles the menu music and keeps the choice in a saved boolean preference. The constructor puts
 * the two icons in a skin, loads the looping menu track into a static Music shared by all
 * instances, and shows the icon for the saved flag. A click runs touched(), which flips the flag
 * and pauses or plays the track, then refreshes the icon. act() then keeps the track in line with
 * the flag every frame.
 */
package com.teltanor.fdcr.race.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;

public class Musicbutton extends Button{
    // Must be initialized before musicmanage, whose constructor reads this key
    public static String MUSIC_ON_PREFERENCE = "On";

    /**
     * Static, so the newest button's track is the one every instance plays or pauses.
     */
    private static Music runmusic;


    Skin skin = new Skin();

    /**
     * Built when the class loads, so Assetmanage's icons and Gdx.audio must be ready by then.
     */
    public static Musicbutton musicmanage = new Musicbutton();

    public Musicbutton getOurInstance() {
        return musicmanage;
    }



    public Musicbutton() {
        skin.add("on" , Assetmanage.musicon);
        skin.add("off" , Assetmanage.musicoff);
        // Each menu builds a new button, so the music of the one before is released first.
        if (runmusic != null) runmusic.dispose();
        runmusic = Gdx.audio.newMusic(Gdx.files.internal("Data/GameMenu.mp3"));
        setmusicicon();

        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Runs before setmusicicon so the icon shows the newly saved flag.
                touched();
                setmusicicon();
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Reapplies the stored flag every frame, as touched() does when the flag flips.
        if(getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true)) {
           Playonmusic();
        }else if(!getPreferences().getBoolean(MUSIC_ON_PREFERENCE, false)){
            Stopmusic();
        }
    }

    private void setmusicicon(){
        // Only the up drawable is set, so the icon stays the same while the button is pressed.
        ButtonStyle btn = new ButtonStyle();
        btn.up = skin.getDrawable(getmusicicon());
        setStyle(btn);
    }

    public String getmusicicon(){
        // Defaults to true, so music counts as on before the key is ever saved.
        boolean musicon = getPreferences().getBoolean(MUSIC_ON_PREFERENCE , true);
        return musicon ? "on" : "off";
    }

    public void Playonmusic(){
        runmusic.setLooping(true);
        runmusic.play();
    }

    private Preferences getPreferences() {
        // Soundbutton uses the same store under the key "on"; the keys differ in case, so the two
        // flags stay apart.
        return Gdx.app.getPreferences("preferences");
    }

    private void saveBoolean(String key, boolean value) {
        Preferences preferences = getPreferences();
        preferences.putBoolean(key, value);
        // flush writes the change out so it survives a restart.
        preferences.flush();
    }
    private void setMusicOffPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE, false);
    }

    private void setMusicOnPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE, true);
    }

    public void Stopmusic(){
        // Pausing keeps the position, so Playonmusic resumes where it left off.
        runmusic.pause();
    }

    public void touched() {
        if(getPreferences().getBoolean(MUSIC_ON_PREFERENCE, true)) {
            setMusicOffPreference();
            Stopmusic();
        } else {
            setMusicOnPreference();
            Playonmusic();
        }
    }

}
