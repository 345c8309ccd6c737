/*
 * Runs one race on a scene2d stage that holds the road, roadside, player car, scoreboard and the
 * enemy cars spawned over time. Each frame clears and draws the stage, then, unless the shared
 * GameManager state is PAUSE, spawns enemies on a timer, drops those that have left the bottom,
 * tests for crashes and steers the player car by tilt. The Back key, pause and resume all work
 * through that shared game state. A crash submits the score and, one second later, GameOver hands
 * the score to GameOverscreen, switches screens and disposes the stage.
 */
package com.teltanor.fdcr.race.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.teltanor.fdcr.race.Actor.EnemyFcar;
import com.teltanor.fdcr.race.Actor.FCar;
import com.teltanor.fdcr.race.Actor.HighscoreL;
import com.teltanor.fdcr.race.Actor.Motivationmsg;
import com.teltanor.fdcr.race.Actor.Roadrun;
import com.teltanor.fdcr.race.Actor.Scorebord;
import com.teltanor.fdcr.race.Actor.ScrollSide;
import com.teltanor.fdcr.race.Actor.Soundbutton;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;
import com.teltanor.fdcr.race.Assetmanage.GameManager;
import com.teltanor.fdcr.race.Assetmanage.Stategame;

import java.util.Iterator;

public class GameScreen implements Screen {

    Game game;
    /**
     * Virtual world size used for the camera and FitViewport in resize; GameHight is also the
     * higher of the two enemy spawn heights.
     */
    public static final int GameWidth = 480, GameHight = 800;
    private static int startX = 200, startY = 40;
    /**
     * Preference keys: the saved best score and whether sound is on.
     */
    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    private static final String SOUND_ON_PREFERENCE = "on";

    OrthographicCamera camera;
    Viewport viewport;

    private Roadrun roadrun;
    private ScrollSide scrollside;
    private FCar fcar;
    private EnemyFcar enemyfcar;
    private Scorebord scorebord;
    private Motivationmsg motmsg;
    private HighscoreL highscore;
    private Soundbutton soundbutton;

    private Array<EnemyFcar> enemyfcars;
    private Table table;
    /**
     * TimeUtils.nanoTime of the last enemy spawn; render compares against it to space spawns.
     */
    private long lastCarTime = 0;
    /**
     * crashed makes the crash branch run at most once per screen.
     */
    private boolean pauseMenuClosed = true, messageReady = true, crashed = false;
    private int nextMessageScore = 100;
    private float timer = 0;
    /**
     * secondTimer holds the sub-second remainder, elapsedSeconds the whole seconds counted; time
     * is the floored game clock that picks the spawn band.
     */
    float secondTimer, elapsedSeconds;
    private int time;

    /**
     * Read once when the screen is built, with 0 when nothing is stored; render shows the
     * high-score label when the live score equals it.
     */
    int maxscore = getPreferences().getInteger(MAX_SCORE_PREFERENCE, 0);

    /**
     * Back opens the pause menu only while pauseMenuClosed is true; it is cleared here and set
     * again by Resume, so repeated Back presses while paused add no second menu.
     */
    private Stage stage = new Stage() {
        @Override
        public boolean keyDown(int keyCode) {
            if (keyCode == Input.Keys.BACK && pauseMenuClosed) {
                pauseMenuClosed = false;
                Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.gamepaused));

                // Holds the two button textures under the names the button styles look up.
                Skin skin = new Skin();
                skin.add("info", Assetmanage.resumebtn);
                skin.add("menu", Assetmanage.menubtn1);

                //Resume Button
                ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
                buttonStyle.up = skin.newDrawable("info");
                ImageButton Resume = new ImageButton(buttonStyle);
                Resume.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        // Setting RESUME lets render run spawning, collisions and steering again;
                        // the panel is only hidden, not removed from the stage.
                        pauseMenuClosed = true;
                        Drivesound(true);
                        resume();
                        table.setVisible(false);
                    }
                });

                //Menu Button
                ImageButton.ImageButtonStyle menubuttonstyle = new ImageButton.ImageButtonStyle();
                menubuttonstyle.up = skin.newDrawable("menu");
                ImageButton Menu = new ImageButton(menubuttonstyle);
                Menu.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        // Stops the drive sound before switching to the menu screen, then frees
                        // this stage.
                        soundbutton.getsoundmanage().stopsound();
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new ManuScreen(game));
                        dispose();
                        table.setVisible(false);
                    }
                });

                // A 350 by 450 panel with the paused image behind two 200-wide buttons, which
                // slides to (80, 200) over half a second.
                table = new Table();
                table.setSize(350, 450);
                table.center();
                table.setBackground(drawable);
                table.add(Resume).width(200).padTop(20).spaceTop(10);
                table.row();
                table.add(Menu).width(200).padTop(50);
                table.center();
                table.addAction(Actions.moveTo(80, 200, 0.5f));

                Gdx.input.setInputProcessor(stage);
                stage.addActor(table);
                // While PAUSE is set the stage still acts and draws each frame, but no enemies
                // spawn or move in the checks and the car is not steered.
                pause();
                Drivesound(false);
            }
            // Passing every key on to Stage keeps its normal handling for keys other than Back.
            return super.keyDown(keyCode);
        }
    };

    /**
     * Sets RESUME first so the first frames are not gated as paused; catching Back makes the key
     * reach the stage's keyDown instead of leaving the app.
     */
    public GameScreen() {
        resume();
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        GameWorld();
        GameManager.getInstance().hidebannerad();
    }

    /**
     * The stage draws actors in the order they were added, so enemies spawned later draw above the
     * road, player car and scoreboard. The sound button is not added to the stage and serves only
     * as the source of the sound manager.
     */
    private void GameWorld() {

        roadrun = new Roadrun();
        stage.addActor(roadrun);

        scrollside = new ScrollSide();
        stage.addActor(scrollside);

        fcar = new FCar(new Vector2(startX, startY));
        stage.addActor(fcar);

        enemyfcars = new Array<EnemyFcar>();

        scorebord = new Scorebord();
        stage.addActor(scorebord);

        soundbutton = new Soundbutton();
        Drivesound(true);
    }

    public Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    @Override
    public void show() {

    }

    /**
     * Clearing, acting and drawing happen every frame, paused or not; only the block below is
     * gated by the game state.
     */
    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();

        {
            // elapsedSeconds counts whole seconds, carrying the remainder so no fraction is lost.
            secondTimer += delta;
            // Adds at most one second per frame. Example: 0.98 plus a 0.05 delta gives 1.03, so
            // elapsedSeconds rises by one and 0.03 is kept.
            if (secondTimer >= 1) {
                elapsedSeconds += 1;
                secondTimer -= 1;
            }

            // Holding a touch doubles the game clock. At 45.3 s elapsedSeconds is 45, so time is 90
            // while touched and 45 otherwise; the faster spawn band past 80 is reached from 41 s
            // when held.
            if (Gdx.input.isTouched()) {
                timer = elapsedSeconds * 2;

            } else {
                timer = elapsedSeconds;

            }
            time = (int) Math.floor(timer);
        }

        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // Exact match only, and nextMessageScore then rises by 500, so messages come at 100,
            // 600, 1100 and so on.
            if (scorebord.getScore() == nextMessageScore) {
                motivation();
            }
            // Shown at most once per run, because highscore stays set; the score must equal the
            // saved best exactly and be nonzero.
            if (highscore == null && scorebord.getScore() != 0 && scorebord.getScore() == maxscore) {
                HighscoreLable();
            }

            // Spawn spacing: up to 80 it is 1.8 s when touched and 2.6 s otherwise, and beyond
            // that 1 s and 2 s.
            if (time <= 80) {
                if (Gdx.input.isTouched()) {
                    if (TimeUtils.nanoTime() - lastCarTime > 1.8e9f) CreateFcar();
                } else {
                    if (TimeUtils.nanoTime() - lastCarTime > 2.6e9f) CreateFcar();
                }
            } else {
                if (Gdx.input.isTouched()) {
                    if (TimeUtils.nanoTime() - lastCarTime > 1e9f) CreateFcar();
                } else {
                    if (TimeUtils.nanoTime() - lastCarTime > 2e9f) CreateFcar();
                }
            }


            Iterator<EnemyFcar> iter = enemyfcars.iterator();
            while (iter.hasNext()) {

                EnemyFcar enemyfcar = iter.next();
                // An enemy whose top edge y plus height is at or below 0 has fully left the screen
                // and is dropped from the list and from the stage.
                if (enemyfcar.getBounds().y + enemyfcar.getHeight() <= 0) {
                    iter.remove();
                    stage.addAction(Actions.removeActor(enemyfcar));
                }

                // Touching an enemy or either roadside bound ends the run, once. Game over waits
                // 1 s so the stage fade-out can play before the screen changes.
                if (!crashed && (enemyfcar.getBounds().overlaps(fcar.getBounds()) || scrollside.getBounds1().overlaps(fcar.getBounds()) || scrollside.getBounds().overlaps(fcar.getBounds()))) {

                    crashed = true;
                    iter.remove();
                    enemyfcar.remove();
                    soundbutton.playHitsound();
                    fcar.hitfcar();
                    // Fade out over 1 s, then back in over 1 s.
                    stage.addAction(Actions.sequence(Actions.fadeOut(1), Actions.fadeIn(1)));
                    GameManager.getInstance().submitscore(scorebord.getScore());
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            GameOver();
                        }
                    }, 1);

                }


            }

            FcarControl(delta);

        }
    }

    /**
     * Steers by negated accelerometer X times 150, but only while the car is inside 110 to 340.
     * Example: a reading of 2 gives -300, sent only while the car's x is above 110; a reading of
     * -2 gives 300, sent only while its right edge is below 340. A reading of exactly 0 gives a
     * product of 0.
     */
    private void FcarControl(float delta) {
        //Normal game control
        if (-Gdx.input.getAccelerometerX() < 0) {
            if (110 < fcar.getBounds().x) {
                fcar.Controlcar(delta, (-Gdx.input.getAccelerometerX() * 150));
            }

        } else if (-Gdx.input.getAccelerometerX() > 0) {
            if (fcar.getBounds().x + fcar.getBounds().getWidth() < 340) {
                fcar.Controlcar(delta, (-Gdx.input.getAccelerometerX() * 150));
            }
        } else {
            fcar.Controlcar(delta, (-Gdx.input.getAccelerometerX() * 40));
        }

    }

    /**
     * Both random calls include their upper bound. The Y choice is 800 or 750, and the six X
     * values sit within one unit of 140 or 250, so enemies come down two columns with a slight
     * jitter.
     */
    private void CreateFcar() {
        int lane = MathUtils.random(0, 1);
        float Y = 0;
        if (lane == 0) {
            Y = GameHight;
        }
        if (lane == 1) {
            Y = 750;
        }

        int xlane = MathUtils.random(0, 5);
        float X = 0;
        if (xlane == 0) {
            X = 140;
        }
        if (xlane == 1) {
            X = 250;
        }
        if (xlane == 2) {
            X = 141;
        }
        if (xlane == 3) {
            X = 251;
        }
        if (xlane == 4) {
            X = 249;
        }
        if (xlane == 5) {
            X = 139;
        }

        enemyfcar = new EnemyFcar(X, Y);
        enemyfcars.add(enemyfcar);
        stage.addActor(enemyfcar);
        // Resetting the spawn time here starts the interval again from this spawn.
        lastCarTime = TimeUtils.nanoTime();
    }

    private void motivation() {
        // A cleared messageReady stops a second message until the 5 s timer sets it back.
        if (messageReady) {
            motmsg = new Motivationmsg();
            stage.addActor(motmsg);
            messageReady = false;
            nextMessageScore += 500;
        }

        // Every call schedules this 5 s task, whether or not a message was shown.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                messageReady = true;
            }
        }, 5);

    }

    private void HighscoreLable() {
        highscore = new HighscoreL();
        stage.addActor(highscore);
    }

    /**
     * Rebuilds the camera and viewport on each resize and centres the camera at (240, 400), so the
     * 480 by 800 world fills the view and FitViewport keeps its aspect by letterboxing.
     */
    @Override
    public void resize(int width, int height) {

        camera = new OrthographicCamera(GameWidth, GameHight);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        viewport = new FitViewport(GameWidth, GameHight, camera);

        stage.setViewport(viewport);
        stage.getViewport().update(width, height);
        camera.update();
    }

    /**
     * Pause and resume only change the shared GameManager state that render checks.
     */
    @Override
    public void pause() {
        GameManager.getInstance().setGameState(Stategame.PAUSE);
    }

    @Override
    public void resume() {
        GameManager.getInstance().setGameState(Stategame.RESUME);
    }

    @Override
    public void hide() {

    }

    /**
     * Only the stage is disposed here; the Menu button and GameOver both call this after switching
     * screens.
     */
    @Override
    public void dispose() {
        stage.dispose();
    }

    /**
     * Plays only when asked and the "on" preference is true, which it is by default; in every
     * other case the sound is stopped, so a call with true also stops it when sound is off.
     */
    private void Drivesound(boolean active) {
        if (active && getPreferences().getBoolean(SOUND_ON_PREFERENCE, true))
            soundbutton.getsoundmanage().playsound();
        else {
            soundbutton.getsoundmanage().stopsound();
        }

    }

    /**
     * Runs on the Timer 1 s after a crash: stores the score for GameOverscreen, shows an
     * interstitial ad, stops the sound and sets OVER before switching screens and disposing the
     * stage.
     */
    private void GameOver() {
        GameOverscreen.getInstance().Gamescorestore(scorebord.getScore());
        GameManager.getInstance().interstitialAd();
        soundbutton.getsoundmanage().stopsound();
        GameManager.getInstance().setGameState(Stategame.OVER);
        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameOverscreen(game));
        dispose();
        
    }
}
