/*
 * Shows the game-over screen over a static road backdrop, with a Scene2D table holding a label
 * image, the final score, and restart and menu buttons. Gamescorestore records the score in a
 * static field and keeps a sorted ten-entry score list in the same preferences store that
 * GameManager uses. The score label reads that static field once, when the constructor builds the
 * table, so the score has to be stored before the screen is created. The camera and viewport only
 * exist after resize, so resize has to run before the first render. Each button slides the table
 * off screen over one second and then swaps in the next screen.
 */
package com.teltanor.fdcr.race.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class GameOverscreen implements Screen {

    Viewport viewport;
    private static final int VIEWPORT_WIDTH = 480;
    private static final int VIEWPORT_HEIGHT = 800;
    Texture road, grass;
    TextureRegion side1, side2;
    private Table table;
    OrthographicCamera camera;


    /**
     * The batch and stage are created at field initialisation, which runs before the constructor
     * body calls create().
     */
    SpriteBatch batch = new SpriteBatch();
    Skin skin;
    Stage stage = new Stage();

    private ImageButton overbtn, menu, restart;
    /**
     * Static, so every instance shares whichever Game was passed to a constructor last.
     */
    static Game game;
    /**
     * Static, so a value set through Gamescorestore on one instance appears in the label of the
     * next instance that is built.
     */
    static private int score;

    /**
     * Created during class initialisation, before any constructor call has assigned game.
     */
    private static GameOverscreen overInstance = new GameOverscreen(game);


    public static GameOverscreen getInstance() {


        return overInstance;

    }

    public Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    // keeps the ten best scores, sorted ascending, under score1..score10
    public void Gamescorestore(int score) {
        // The list keeps the slot order score1..score10, sorted ascending, so index 0 holds the
        // lowest stored score. On a first run, all ten slots default to 0, which counts as sorted.
        GameOverscreen.score = score;
        int scorecheck = 0;
        List<Integer> list=new ArrayList<>();
        int first=getPreferences().getInteger("score1",0);
        int second=getPreferences().getInteger("score2",0);
        int third=getPreferences().getInteger("score3",0);
        int four=getPreferences().getInteger("score4",0);
        int five=getPreferences().getInteger("score5",0);
        int six=getPreferences().getInteger("score6",0);
        int seven=getPreferences().getInteger("score7",0);
        int eight=getPreferences().getInteger("score8",0);
        int nine=getPreferences().getInteger("score9",0);
        int ten=getPreferences().getInteger("score10",0);
        list.add(first);list.add(second);list.add(third);list.add(four);list.add(five);
        list.add(six);list.add(seven);list.add(eight);list.add(nine);list.add(ten);
        // Any stored entry equal to the score blocks insertion. A score of 0 or less can therefore
        // never be added while default zeros remain.
        for (int i=0;i<10;i++)
        {
            if(list.get(i)==score)
            {
                scorecheck=1;
            }
        }
        // A new score replaces the lowest entry only if it beats it. For example, from all zeros,
        // 12 gives [0,…,0,12] after sorting; a later 4 replaces a 0 and gives [0,…,4,12]; a second
        // 12 changes nothing.
        if(list.get(0)<score && scorecheck==0)
        list.set(0,score);
        Collections.sort(list);
        Preferences preferences = getPreferences();
        // The loop writes each sorted entry back to score1..score10 in ascending order, flushing
        // after every write.
        for(int i=0;i<10;i++)
        {
            if(i==0)
            {
                preferences.putInteger("score1", list.get(0));
                preferences.flush();
            }
            if(i==1)
            {
                preferences.putInteger("score2", list.get(1));
                preferences.flush();
            }
            if(i==2)
            {
                preferences.putInteger("score3", list.get(2));
                preferences.flush();
            }
            if(i==3)
            {
                preferences.putInteger("score4", list.get(3));
                preferences.flush();
            }
            if(i==4)
            {
                preferences.putInteger("score5", list.get(4));
                preferences.flush();
            }
            if(i==5)
            {
                preferences.putInteger("score6", list.get(5));
                preferences.flush();
            }
            if(i==6)
            {
                preferences.putInteger("score7", list.get(6));
                preferences.flush();
            }
            if(i==7)
            {
                preferences.putInteger("score8", list.get(7));
                preferences.flush();
            }
            if(i==8)
            {
                preferences.putInteger("score9", list.get(8));
                preferences.flush();
            }
            if(i==9)
            {
                preferences.putInteger("score10", list.get(9));
                preferences.flush();
            }


        }
    }

    /**
     * create() runs before game is assigned, so the buttons rely on the static field at click time
     * rather than at construction time.
     */
    public GameOverscreen(Game game) {
        this.create();
        GameOverscreen.game = game;
    }

    private void create() {
        road = Assetmanage.road;
        grass = Assetmanage.sideline;
        side1 = new TextureRegion(grass);
        side2 = new TextureRegion(grass);
        // Flipping horizontally turns the same sideline image into a mirrored right-hand edge.
        side2.flip(true, false);
        gameover();

        // Routes touches to this stage; without this the buttons would never receive their change
        // events.
        Gdx.input.setInputProcessor(stage);


    }


    private void gameover() {
        skin = new Skin();

        skin.add("restart", Assetmanage.restartbtn);
        skin.add("menu", Assetmanage.menubtn);
        skin.add("gamelabel", Assetmanage.gameover);

        ImageButton.ImageButtonStyle gamelabel = new ImageButton.ImageButtonStyle();
        gamelabel.up = skin.newDrawable("gamelabel");
        overbtn = new ImageButton(gamelabel);

        ImageButton.ImageButtonStyle rebtn = new ImageButton.ImageButtonStyle();
        rebtn.up = skin.newDrawable("restart");
        restart = new ImageButton(rebtn);
        restart.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // Slides the table upward by the stage height over one second. The run action then
                // switches to a new GameScreen using the Game taken from Gdx.app.
                table.addAction(sequence(moveBy(0, stage.getHeight(), 1), run(new Runnable() {
                    @Override
                    public void run() {

                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());

                    }
                })));

            }
        });


        ImageButton.ImageButtonStyle menustyle = new ImageButton.ImageButtonStyle();
        menustyle.up = skin.newDrawable("menu");

        menu = new ImageButton(menustyle);
        menu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // Slides the table down over one second, then opens the menu screen with the
                // static game reference.
                table.addAction(sequence(moveBy(0, -stage.getWidth(), 1), run(new Runnable() {
                    @Override
                    public void run() {

                        ((Game) Gdx.app.getApplicationListener()).setScreen(new ManuScreen(game));

                    }
                })));

            }
        });


        BitmapFont font = Assetmanage.bitmapFont;
        Label.LabelStyle labstyle = new Label.LabelStyle(font, Color.ORANGE);
        Label.LabelStyle labstyle1 = new Label.LabelStyle(font, Color.GREEN);
        Label text1 = new Label("Your Score", labstyle);
        // The text is concatenated once, here, so later changes to score do not update this label.
        Label text2 = new Label("" + score, labstyle1);
        table = new Table();
        table.center();
        // The point (240, 400) is the centre of the 480 by 800 world, and center() arranges the
        // rows around it.
        table.setPosition(240, 400);
        table.add(overbtn);
        // row().pad applies padding to the cells of the new row, which spaces out the image, the
        // two labels and the buttons.
        table.row().pad(50);
        table.add(text1);
        table.row().pad(20);
        table.add(text2);
        table.row().pad(30);
        table.add(restart);
        table.row().pad(20);
        table.add(menu);


        stage.addActor(table);

    }


    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // camera is only assigned in resize, so this line needs resize to have run at least once.
        batch.setProjectionMatrix(camera.combined);

        batch.begin();
        // The road fills x 40 to 440, and the two 40-wide sidelines fill 0 to 40 and 440 to 480,
        // which together cover the full 480-wide world.
        batch.draw(road, 40, 0, 400, VIEWPORT_HEIGHT);
        batch.draw(side1, 0, 0, 40, VIEWPORT_HEIGHT);
        batch.draw(side2, 440, 0, 40, VIEWPORT_HEIGHT);

        batch.end();


        // act() with no argument uses the frame's delta time, and it drives the slide-out actions
        // the buttons start.
        stage.act();
        stage.draw();


    }

    @Override
    public void resize(int width, int height) {
        // The camera is rebuilt on every resize. Centring it on half the viewport puts world (0,
        // 0) at the bottom-left corner.
        camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0f);
        // Scaling.stretch fills the whole window, so the 480 by 800 world is distorted when the
        // window has a different aspect ratio.
        viewport = new ScalingViewport(Scaling.stretch, VIEWPORT_WIDTH, VIEWPORT_HEIGHT, camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width, height);

        camera.update();

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    /**
     * Releases the stage, skin and batch that this screen created for itself.
     */
    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
        batch.dispose();

    }
}
