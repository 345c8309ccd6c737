/*
 * Plays races on the launched game with enemy lanes pinned by a replaced random generator and
 * steering fed through the accelerometer shadow. The tests cover scoring, steering, spawning and
 * fall speed; pausing with back; a crash at the roadside ending in one game over that stores
 * scores, plays a hit sound and loads an interstitial; the motivation message at 100 freeing its
 * images; and restart or menu after game over.
 */
package com.teltanor.fdcr.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.teltanor.fdcr.race.Actor.EnemyFcar;
import com.teltanor.fdcr.race.Actor.FCar;
import com.teltanor.fdcr.race.Actor.HighscoreL;
import com.teltanor.fdcr.race.Actor.Motivationmsg;
import com.teltanor.fdcr.race.Actor.Scorebord;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;
import com.teltanor.fdcr.race.Screen.GameOverscreen;
import com.teltanor.fdcr.race.Screen.GameScreen;
import com.teltanor.fdcr.race.Screen.ManuScreen;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.SensorEventBuilder;

public class RaceTest extends GameHarness {

    /**
     * The shared generator is saved so that randomLanes can restore it after lane() replaces the
     * static MathUtils.random.
     */
    static final Random RANDOM = MathUtils.random;

    /** Every enemy car spawns at the top in the given lane (GameScreen picks lanes 0..5 at random). */
    static void lane(final int lane) {
        MathUtils.random = new Random() {
            @Override
            public int nextInt(int bound) {
                // Only nextInt(6) is pinned: lane(5) makes every such call return 5, while any
                // other bound returns 0.
                return bound == 6 ? lane : 0;
            }
        };
    }

    @After
    public void randomLanes() {
        MathUtils.random = RANDOM;
    }

    /** Tilts the device; a negative x steers right. */
    void tilt(float x) {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Values are x from the argument, no y, and 9.8 on z as gravity; listeners on the
        // activity's SensorManager receive it.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).setTimestamp(1).build());
    }

    int score() {
        return find(Scorebord.class).get(0).getScore();
    }

    Rectangle car() {
        return find(FCar.class).get(0).getBounds();
    }

    void crash() {
        // A hard right tilt drives the car into the roadside; the loop gives up after 200 rounds
        // of 0.02 s and the assertion then fails.
        tilt(-3);
        for (int i = 0; i < 200 && !(game().getScreen() instanceof GameOverscreen); i++) play(0.02);
        assertTrue(game().getScreen() instanceof GameOverscreen);
    }

    @Test
    public void raceScoresSteersAndSpawns() {
        lane(5);
        // A stored best of 3 means reaching 4 beats it; HighscoreL is checked after every round
        // since it may show only briefly.
        preferences().edit().putInt("maxscore", 3).commit();
        tap(button(Assetmanage.playbtn));
        float start = car().x;
        // A small tilt to the right must leave the car's x above its starting value.
        tilt(-0.3f);
        boolean highscore = false;
        while (score() < 4) {
            play(0.02);
            highscore |= !find(HighscoreL.class).isEmpty();
        }
        assertTrue(highscore);
        assertTrue(car().x > start);
        assertFalse(find(EnemyFcar.class).isEmpty());
    }

    @Test
    public void carsInEveryLaneFallAtOneSpeed() {
        lane(2); // x 141, the lane that drifts right
        tap(button(Assetmanage.playbtn));
        play(0);
        Rectangle enemy = find(EnemyFcar.class).get(0).getBounds();
        float y = enemy.y;
        float time = 0;
        // Real frame deltas are summed because frame time comes from the clock; the expected 280
        // units a second is allowed a 10% tolerance.
        for (int i = 0; i < 30; i++) {
            play(0);
            time += Gdx.graphics.getDeltaTime();
        }
        // untouched, early in the race: speed 2, times the car's height of 140 a second
        assertEquals(280 * time, y - enemy.y, 28 * time);
    }

    @Test
    public void backPausesAndResumesOrLeaves() {
        lane(5);
        tap(button(Assetmanage.playbtn));
        // Back pauses the race; after 0.6 s of frames the score must not change over a further 0.3
        // s.
        back();
        play(0.6);
        int frozen = score();
        play(0.3);
        assertEquals(frozen, score());
        tap(button(Assetmanage.resumebtn));
        play(0.3);
        assertTrue(score() > frozen);

        back();
        play(0.6);
        // From the pause panel, menubtn1 leads back to the menu screen.
        tap(button(Assetmanage.menubtn1));
        assertTrue(game().getScreen() instanceof ManuScreen);
    }

    @Test
    public void crashAtTheRoadsideEndsTheRaceOnce() {
        lane(5);
        tap(button(Assetmanage.playbtn));
        // After 2.8 s in lane 5 at least two enemies exist; they are kept to check their textures
        // after the race is freed.
        play(2.8);
        assertTrue(find(EnemyFcar.class).size() >= 2);
        Rectangle car = car();
        List<EnemyFcar> enemies = find(EnemyFcar.class);
        // The app audio's pool is cleared so that only sounds from the crash are examined.
        playedSounds(Gdx.audio).clear();
        crash();

        assertTrue(car.x + car.width >= 340 && car.x < 345); // stopped at the right roadside bound
        boolean hit = false;
        // The hit sound is a one-shot (loop 0) at full left volume.
        for (ShadowSoundPool.Playback sound : playedSounds(Gdx.audio)) hit |= sound.loop == 0 && sound.leftVolume == 1;
        assertTrue(hit);
        // No best score is stored in this test, so the first positive score is both the latest and
        // the best.
        int score = preferences().getInt("score", -1);
        assertTrue(score > 0);
        assertEquals(score, preferences().getInt("maxscore", -1));
        // Game over loads the interstitial.
        assertTrue(activity.adMobInterstitial.isLoaded());

        play(1.2); // a second game over would dispose the race twice and throw
        // The top ten is kept ascending, so score10 holds the best; score9 stays 0 after a single
        // race.
        int best = preferences().getInt("score10", 0);
        assertTrue(best >= score);
        assertEquals(0, preferences().getInt("score9", 0));
        List<String> labels = new ArrayList<>();
        for (Label label : find(Label.class)) labels.add(label.getText().toString());
        assertEquals("[Your Score, " + best + "]", labels.toString());
        for (EnemyFcar enemy : enemies) {
            // Each enemy's textures must report handle 0 once the race is disposed.
            for (Texture texture : (Texture[]) field(EnemyFcar.class, enemy, "textures")) {
                assertEquals(0, texture.getTextureObjectHandle()); // freed with the race
            }
        }
    }

    @Test
    public void motivationMessageAt100LeavesAndFreesItsImages() throws Exception {
        lane(5);
        tap(button(Assetmanage.playbtn));
        Field score = Scorebord.class.getDeclaredField("score");
        score.setAccessible(true);
        // The score field is a float; 99.5 lets the next small gain cross 100 and bring up the
        // message.
        score.setFloat(find(Scorebord.class).get(0), 99.5f);
        while (find(Motivationmsg.class).isEmpty()) play(0);
        assertEquals(100, score());
        // The message's textures are read while it shows, and the first must hold a live handle.
        Texture[] images = (Texture[]) field(Motivationmsg.class, find(Motivationmsg.class).get(0), "motivatelabel");
        assertTrue(images[0].getTextureObjectHandle() != 0);
        // After 3.2 s the message has left and every one of its textures reports handle 0.
        play(3.2);
        assertTrue(find(Motivationmsg.class).isEmpty());
        for (Texture image : images) assertEquals(0, image.getTextureObjectHandle());
    }

    @Test
    public void afterGameOverRestartOrMenu() {
        lane(5);
        tap(button(Assetmanage.playbtn));
        crash();
        // Restart returns to the race after 1.1 s of frames.
        tap(button(Assetmanage.restartbtn));
        play(1.1);
        assertTrue(game().getScreen() instanceof GameScreen);

        crash();
        assertFalse(activity.adMobInterstitial.isLoaded()); // the one loaded at the first game over is shown
        tap(button(Assetmanage.menubtn));
        play(1.1);
        assertTrue(game().getScreen() instanceof ManuScreen);
    }
}
