package com.teltanor.fdcr.race;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.teltanor.fdcr.race.Actor.Musicbutton;
import com.teltanor.fdcr.race.Actor.Soundbutton;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Starts AndroidLauncher as the device does and plays the GL thread's part: surface created,
 * changed to 480x800 (the game's world size, so a touch at (x, 800 - y) lands on world (x, y)),
 * frames drawn. Input goes to the game view as the platform sends it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {

    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString")
                    ? ((Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "fake") : null);

    ActivityController<AndroidLauncher> controller;
    AndroidLauncher activity;
    AndroidGraphics graphics;
    View view;
    Sensor accelerometer;

    /** The store the game keeps its settings and scores in; set before launch to start from it. */
    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    @Before
    public void launch() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);

        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        view = graphics.getView();
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, 480, 800);
        graphics.onDrawFrame(GL);
    }

    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Game game() {
        return (Game) activity.getApplicationListener();
    }

    /** Every screen hands its stage the input, so this is the stage on show. */
    Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** Draws frames for the given time, about 60 a second, then runs what they posted to the UI thread. */
    void play(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            try {
                Thread.sleep(16); // real time: libGDX's frame delta is read from System.nanoTime
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            graphics.onDrawFrame(GL);
        } while (System.nanoTime() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 800 - y, 0));
    }

    /** A tap on the middle of the actor, then one frame to deliver it. */
    void tap(Actor actor) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(MotionEvent.ACTION_UP, at.x, at.y);
        play(0);
    }

    void back() {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        play(0);
    }

    static <T extends Actor> List<T> find(Group group, Class<T> type, List<T> found) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            if (type.isInstance(actor)) found.add(type.cast(actor));
            if (actor instanceof Group) find((Group) actor, type, found);
        }
        return found;
    }

    /** The visible actors of a type on the stage on show, dialogs included. */
    <T extends Actor> List<T> find(Class<T> type) {
        return find(stage().getRoot(), type, new ArrayList<T>());
    }

    /** The visible image buttons that show the texture. */
    List<ImageButton> buttons(Texture texture) {
        List<ImageButton> found = new ArrayList<>();
        for (ImageButton button : find(ImageButton.class)) {
            if (((TextureRegionDrawable) button.getStyle().up).getRegion().getTexture() == texture) found.add(button);
        }
        return found;
    }

    /** The first visible image button that shows the texture, or null. */
    ImageButton button(Texture texture) {
        List<ImageButton> found = buttons(texture);
        return found.isEmpty() ? null : found.get(0);
    }

    static Object field(Class<?> owner, Object of, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The menu music that Musicbutton plays. */
    static Music menuMusic() {
        return (Music) field(Musicbutton.class, null, "runmusic");
    }

    /** What the sound pool of an AndroidSound, or of the app's audio, was asked to play. */
    static List<ShadowSoundPool.Playback> playedSounds(Object owner) {
        Object pool = field(owner.getClass(), owner, "soundPool");
        @SuppressWarnings("unchecked")
        List<ShadowSoundPool.Playback> played = (List<ShadowSoundPool.Playback>)
                field(ShadowSoundPool.class, shadowOf((android.media.SoundPool) pool), "playedSounds");
        return played;
    }

    /** The drive sound is played through the static Soundbutton.soundmanage. */
    static List<ShadowSoundPool.Playback> driveSounds() {
        return playedSounds(field(Soundbutton.class, Soundbutton.soundmanage, "racesound"));
    }

    /** The drive sound is the one looped (loop -1). */
    static boolean driveSoundStarted() {
        for (ShadowSoundPool.Playback playback : driveSounds()) {
            if (playback.loop == -1) return true;
        }
        return false;
    }
}
