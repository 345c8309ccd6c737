/*
 * Builds and runs a libGDX main menu in fixed 480x800 virtual coordinates, with a play button,
 * four buttons that open options, scores, info and rating actions, and a share button. The
 * constructor creates a Stage whose keyDown override shows a yes/no exit dialog on BACK. It then
 * loads preferences, builds the buttons, starts music if the stored setting allows it and requests
 * a banner ad through GameManager. The options, scores and info buttons each open a dialog table
 * and hide those four buttons; each dialog's close button removes its table and shows them again.
 * resize creates the camera and viewport that render depends on.
 */
package com.teltanor.fdcr.race.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.teltanor.fdcr.race.Actor.Musicbutton;
import com.teltanor.fdcr.race.Actor.Soundbutton;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;
import com.teltanor.fdcr.race.Assetmanage.GameManager;

public class ManuScreen implements Screen {

    /**
     * Virtual world size shared by the background draw in render and by the camera and viewport
     * built in resize.
     */
    public static final int GameWidth=480;
    public static final int GameHight=800;
    Game game;
    Stage stage;
    OrthographicCamera camera;
    SpriteBatch batch;
    Skin skin;
    /**
     * Read only by Musicon; the options and scores dialogs fetch the store again through
     * getPreferences.
     */
    Preferences preferences;
    private static final String SCORE_PREFERENCE="score";
    private static final String SOUND_ON_PREFERENCE="on";
    /**
     * Key for the music setting; Musicon treats a missing entry as true, so music plays on first
     * launch.
     */
    public static String MUSIC_ON_PREFERENCE="On";
    private Texture carbg;
    private Texture title;
    /**
     * Holds the most recent exit dialog, so the no button's listener removes the dialog that is
     * currently shown.
     */
    private Table table;
    private ImageButton sharebtn;
    /**
     * Each dialog table below is rebuilt every time its dialog opens, and its close listener
     * removes whatever the field holds at that moment. Because the opening buttons are hidden
     * while a dialog is up, a second copy can't normally be opened on top.
     */
    private Table infotable;
    private Table bordtable;
    private Table Optiontable;
    private Table scoretable;
    private ImageButton optionbtn;
    private ImageButton scorebordbtn;
    private ImageButton infobtn;
    private ImageButton ratebtn;
    private ImageButton playbtn;
    private Musicbutton musicbutton;
    private Soundbutton soundbutton;
    private BitmapFont bfont;
    /**
     * Starts true, so the first BACK press after the screen opens shows the dialog.
     */
    private boolean exitDialogClosed=true;
    Viewport viewport;
    public ManuScreen(Game game) {
        this.game=game;
        // The viewport this Stage starts with is replaced in resize, so actor positions such as
        // (96,160) are in the 480x800 virtual space.
        stage=new Stage()
        {
            @Override
            public boolean keyDown(int keyCode) {
                // The exitDialogClosed flag allows only one exit dialog at a time. It is cleared
                // here and set again only by the "no" button. After "yes" it stays false, so BACK
                // opens no further dialog.
                if(keyCode == Input.Keys.BACK && exitDialogClosed==true)
                {
                    exitDialogClosed=false;
                    // The dialog's background is built from Assetmanage.gameexit each time BACK
                    // opens it.
                    Drawable exit=new TextureRegionDrawable(new TextureRegion(Assetmanage.gameexit));


                    // Replaces the skin field that Buttoncreate filled. The menu buttons already
                    // hold their drawables, and later dialogs register their own entries on
                    // whichever skin is current.
                    skin=new Skin();
                    skin.add("yes",Assetmanage.yesbtn);
                    skin.add("no",Assetmanage.nobtn);

                    ImageButton.ImageButtonStyle yesbtnstyle=new ImageButton.ImageButtonStyle();
                    yesbtnstyle.up=skin.newDrawable("yes");

                    ImageButton yesbutton=new ImageButton(yesbtnstyle);
                    yesbutton.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            // The yes button only calls GameManager's moreapp. It leaves
                            // exitDialogClosed false and the dialog on stage.
                            GameManager.getInstance().moreapp();
                        }
                    });

                    ImageButton.ImageButtonStyle notextbutton=new ImageButton.ImageButtonStyle();
                    notextbutton.up=skin.newDrawable("no");

                    ImageButton nobutton=new ImageButton(notextbutton);
                    nobutton.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            // Re-arms BACK before removing the dialog, so the next press builds a
                            // fresh one.
                            exitDialogClosed=true;
                            table.remove();
                        }
                    });
                    table=new Table();
                    // A fixed 300x400 box placed at (96,160) below, so it spans x 96 to 396 and y
                    // 160 to 560 in virtual units.
                    table.setSize(300,400);
                    table.center().padRight(15).padTop(10);
                    table.setBackground(exit);
                    table.row();
                    table.add(yesbutton).width(150).padTop(20).padRight(10);
                    table.row();
                    table.add(nobutton).width(150).padTop(30).padLeft(10);
                    table.setX(96);
                    table.setY(160);
                    table.center();
                    // The near-zero fadeOut makes the table transparent at once, so it then fades
                    // in over 0.8 s; the trailing 0.3 s delay only lengthens the action.
                    table.addAction(Actions.sequence(Actions.fadeOut(0.0001f),Actions.fadeIn(0.8f),Actions.delay(0.3f)));
                    stage.addActor(table);
                }
                // Passes the key on to the Stage's normal dispatch, so BACK still reaches any
                // keyboard-focused actor and the return value is unchanged by the dialog.
                return super.keyDown(keyCode);
            }
        };
        preferences=Gdx.app.getPreferences("preferences");
        batch=new SpriteBatch();
        carbg=Assetmanage.truckbg;
        title=Assetmanage.title;
        // Both buttons must exist before Buttoncreate and Musicon, since the play listener, the
        // options dialog and Musicon all use them.
        musicbutton=new Musicbutton();
        soundbutton=new Soundbutton();
        // Must come after the stage is built: it adds the actors to it and makes it the input
        // processor.
        Buttoncreate();
        Musicon();
        GameManager.getInstance().bannerad();
    }

    public Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    private void Musicon() {
        // Music starts only when the stored setting is true or missing.
        if(preferences.getBoolean(MUSIC_ON_PREFERENCE,true))
            musicbutton.getOurInstance().Playonmusic();

    }

    /**
     * Builds the six menu buttons from the skin entries b1 to b6 and places them at fixed virtual
     * positions. It then adds them to the stage and routes input there. Catching the back key
     * makes BACK arrive at the Stage's keyDown as a key event.
     */
    public void Buttoncreate()
    {
        skin=new Skin();

        skin.add("b1",Assetmanage.playbtn);
        skin.add("b2",Assetmanage.optionbtn);
        skin.add("b3",Assetmanage.scorebtn);
        skin.add("b4",Assetmanage.infobtn);
        skin.add("b5",Assetmanage.ratebtn);
        skin.add("b6",Assetmanage.sharebtn);

        // This font is owned by the screen and freed in dispose, unlike the shared Assetmanage
        // fonts used by the dialogs.
        bfont=new BitmapFont();
        skin.add("default",bfont);

        ImageButton.ImageButtonStyle playbtnstyle=new ImageButton.ImageButtonStyle();
        // getDrawable returns the skin's stored drawable, while the other buttons use newDrawable,
        // which makes a fresh copy.
        playbtnstyle.up=skin.getDrawable("b1");
        playbtn=new ImageButton(playbtnstyle);

        playbtn.setPosition(120, 550);
        playbtn.setSize(250,80);
        playbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                musicbutton.Stopmusic();
                ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
                // After this the stage, batch and font are freed, so this screen instance must not
                // be shown again.
                dispose();
            }
        });


        ImageButton.ImageButtonStyle optionbtnstyle=new ImageButton.ImageButtonStyle();
        optionbtnstyle.up=skin.newDrawable("b2");
        optionbtn=new ImageButton(optionbtnstyle);

        optionbtn.setPosition(120,450);
        optionbtn.setSize(250,80);
        optionbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Only the four middle buttons are hidden; play and share stay visible and
                // clickable while the dialog is open.
                Optionmenu();
                optionbtn.setVisible(false);
                ratebtn.setVisible(false);
                scorebordbtn.setVisible(false);
                infobtn.setVisible(false);
            }
        });


        ImageButton.ImageButtonStyle scorebordstyle=new ImageButton.ImageButtonStyle();
        scorebordstyle.up=skin.newDrawable("b3");
        scorebordbtn=new ImageButton(scorebordstyle);
        scorebordbtn.setPosition(120, 350);
        scorebordbtn.setSize(250,80);
        scorebordbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scorebord();
                optionbtn.setVisible(false);
                ratebtn.setVisible(false);
                scorebordbtn.setVisible(false);
                infobtn.setVisible(false);
            }
        });


        ImageButton.ImageButtonStyle infobtnstyle=new ImageButton.ImageButtonStyle();
        infobtnstyle.up=skin.newDrawable("b4");
        infobtn=new ImageButton(infobtnstyle);
        infobtn.setPosition(340, 250);
        infobtn.setSize(100,100);
        infobtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                infodialogbox();
                optionbtn.setVisible(false);
                ratebtn.setVisible(false);
                scorebordbtn.setVisible(false);
                infobtn.setVisible(false);
            }
        });


        ImageButton.ImageButtonStyle ratebtnstyle=new ImageButton.ImageButtonStyle();
        ratebtnstyle.up=skin.newDrawable("b5");
        ratebtn=new ImageButton(ratebtnstyle);
        ratebtn.setPosition(50, 250);
        ratebtn.setSize(100,100);
        ratebtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameManager.getInstance().directlink();
            }
        });


        ImageButton.ImageButtonStyle sharebtnstyle=new ImageButton.ImageButtonStyle();
        sharebtnstyle.up=skin.newDrawable("b6");
        sharebtn=new ImageButton(sharebtnstyle);

        sharebtn.setPosition(400, 650);
        sharebtn.setSize(60,60);
        sharebtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameManager.getInstance().Appshare();
            }
        });

        stage.addActor(playbtn);
        stage.addActor(optionbtn);
        stage.addActor(scorebordbtn);
        stage.addActor(infobtn);
        stage.addActor(ratebtn);
        stage.addActor(sharebtn);

        Gdx.input.setInputProcessor(stage);

        Gdx.input.setCatchBackKey(true);

    }

    /**
     * Builds the options dialog: a title label, the shared Musicbutton actor, a sound toggle and a
     * close button. The sound toggle shows the on image when unchecked and the off image when
     * checked. Each of its changes calls soundbutton's touched, so the button's checked state and
     * the stored setting start aligned and change together.
     */
    private void Optionmenu() {

        Drawable dialogb=new TextureRegionDrawable(new TextureRegion(Assetmanage.dialog));

        skin.add("close",Assetmanage.closebtn);
        skin.add("on",Assetmanage.soundon);
        skin.add("off",Assetmanage.soundoff);

        BitmapFont bitm=Assetmanage.bitmapFont;
        Label.LabelStyle labelstyle=new Label.LabelStyle(bitm,Color.BLUE);
        Label optiontxt=new Label("OPTION",labelstyle);

        ImageButton.ImageButtonStyle Soundbtnstyle=new ImageButton.ImageButtonStyle();
        Soundbtnstyle.up=skin.newDrawable("on");
        Soundbtnstyle.checked=skin.newDrawable("off");
        ImageButton Soundbtn=new ImageButton(Soundbtnstyle);
        // Checked before the listener is added, so showing the stored setting does not flip it.
        Soundbtn.setChecked(!getPreferences().getBoolean(SOUND_ON_PREFERENCE,true));
        Soundbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                soundbutton.getsoundmanage().touched();
            }
        });



        ImageButton.ImageButtonStyle sib=new ImageButton.ImageButtonStyle();
        sib.up=skin.newDrawable("close");
        ImageButton btn=new ImageButton(sib);

        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Removes only the latest options table, then restores the four buttons hidden
                // when it was opened.
                Optiontable.remove();
                optionbtn.setVisible(true);
                ratebtn.setVisible(true);
                scorebordbtn.setVisible(true);
                infobtn.setVisible(true);
            }
        });


        Optiontable=new Table();
        Optiontable.center();
        // sizeBy adds to the current size, and a new Table is 0x0, so this gives 300x500.
        Optiontable.sizeBy(300, 500);
        Optiontable.background(dialogb);
        Optiontable.add(optiontxt).padTop(20);
        Optiontable.row().expand();
        // The same Musicbutton instance is reused each time the dialog opens. Adding it to a new
        // table takes it out of any earlier one.
        Optiontable.add(musicbutton).center();
        Optiontable.row().expand();

        Optiontable.row().expand();
        Optiontable.add(Soundbtn);
        Optiontable.row().expand();
        Optiontable.add(btn).bottom();


        // The table starts at (0,0) and slides to (96,160) over 0.5 s instead of appearing in
        // place.
        Optiontable.addAction(Actions.moveTo(96,160,0.5f));
        stage.addActor(Optiontable);


    }
    /**
     * Shows the ten stored scores in a scrolling list inside a dialog. Keys score1 to score10 are
     * read with 0 for any missing entry and listed in reverse. Rank 1 shows score10 and rank 10
     * shows score1, so a store of score10=500 and score1=20 lists 500 first and 20 last. The first
     * three rows also get gold, silver and bronze images at 35x35.
     */
    private void scorebord() {
        Drawable dialogb=new TextureRegionDrawable(new TextureRegion(Assetmanage.dialog));

        skin.add("close",Assetmanage.closebtn);

        ImageButton.ImageButtonStyle sib=new ImageButton.ImageButtonStyle();
        sib.up=skin.newDrawable("close");
        ImageButton btn=new ImageButton(sib);

        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scoretable.remove();
                optionbtn.setVisible(true);
                ratebtn.setVisible(true);
                scorebordbtn.setVisible(true);
                infobtn.setVisible(true);
            }
        });


        BitmapFont bitm=Assetmanage.bitmapFont;
        Label.LabelStyle labstyle=new Label.LabelStyle(bitm,Color.WHITE);
        Label.LabelStyle labstyle1=new Label.LabelStyle(bitm,Color.YELLOW);
        Label.LabelStyle labelstyle=new Label.LabelStyle(bitm,Color.BLUE);


        // Declared final but not captured by any listener; the values are only used to build
        // labels.
        final int first=getPreferences().getInteger("score1",0);
        final int second=getPreferences().getInteger("score2",0);
        final int third=getPreferences().getInteger("score3",0);
        final int four=getPreferences().getInteger("score4",0);
        final int five=getPreferences().getInteger("score5",0);
        final int six=getPreferences().getInteger("score6",0);
        final int seven=getPreferences().getInteger("score7",0);
        final int eight=getPreferences().getInteger("score8",0);
        final int nine=getPreferences().getInteger("score9",0);
        final int ten=getPreferences().getInteger("score10",0);

        skin.add("no1",Assetmanage.Gold);
        skin.add("no2",Assetmanage.Silver);
        skin.add("no3",Assetmanage.Bronze);


        Image imageActor1=new Image(skin.getDrawable("no1"));
        Image imageActor2=new Image(skin.getDrawable("no2"));
        Image imageActor3=new Image(skin.getDrawable("no3"));

        Label text1=new Label("1",labstyle);
        // Rank labels use white and score labels yellow; ""+ten turns the int into label text, for
        // example 0 becomes "0".
        Label text2 = new Label(""+ten, labstyle1);
        Label text3=new Label("2",labstyle);
        Label text4 = new Label(""+nine, labstyle1);
        Label text5=new Label("3",labstyle);
        Label text6 = new Label(""+eight, labstyle1);
        Label text7=new Label("4",labstyle);
        Label text8 = new Label(""+seven, labstyle1);
        Label text9=new Label("5",labstyle);
        Label text10 = new Label(""+six, labstyle1);
        Label text11=new Label("6",labstyle);
        Label text12 = new Label(""+five, labstyle1);
        Label text13=new Label("7",labstyle);
        Label text14 = new Label(""+four, labstyle1);
        Label text15=new Label("8",labstyle);
        Label text16=new Label(""+third,labstyle1);
        Label text17=new Label("9",labstyle);
        Label text18=new Label(""+second,labstyle1);
        Label text19=new Label("10",labstyle);
        Label text20=new Label(""+first,labstyle1);


        bordtable=new Table();

        bordtable.add(text1);
        bordtable.add(text2);
        bordtable.add(imageActor1).size(35,35);
        // Rows 1 to 3 have three cells and rows 4 to 10 two, so the medal column stays empty below
        // rank 3.
        bordtable.row().expand();
        bordtable.add(text3);
        bordtable.add(text4);
        bordtable.add(imageActor2).size(35,35);
        bordtable.row().expand();
        bordtable.add(text5);
        bordtable.add(text6);
        bordtable.add(imageActor3).size(35,35);
        bordtable.row().expand();
        bordtable.add(text7);
        bordtable.add(text8);
        bordtable.row().expand();
        bordtable.add(text9);
        bordtable.add(text10);
        bordtable.row().expand();
        bordtable.add(text11);
        bordtable.add(text12);
        bordtable.row().expand();
        bordtable.add(text13);
        bordtable.add(text14);
        bordtable.row().expand();
        bordtable.add(text15);
        bordtable.add(text16);
        bordtable.row().expand();
        bordtable.add(text17);
        bordtable.add(text18);
        bordtable.row().expand();
        bordtable.add(text19);
        bordtable.add(text20);


        // The whole list goes in a 300x350 cell below, so rows that don't fit can be scrolled.
        ScrollPane scroller = new ScrollPane(bordtable);



        Label scotxt=new Label("SCORE",labelstyle);

        scoretable=new Table();
        scoretable.center();
        // Adds to the new table's 0x0 size, giving 400x550, which is larger than the options
        // dialog.
        scoretable.sizeBy(400, 550);
        scoretable.background(dialogb);

        scoretable.add(scotxt).padTop(45).padLeft(10);
        scoretable.row().expand();
        scoretable.add(scroller).width(300).height(350).expand().fill();
        scoretable.row();
        scoretable.add(btn).padLeft(10).bottom();


        // Slides from (0,0) to (24,133) over 0.5 s. With width 400 this spans x 24 to 424.
        scoretable.addAction(Actions.moveTo(24,133,0.5f));
        stage.addActor(scoretable);
    }
    /**
     * Shows the info background image with a single close button in an expanded bottom row; any
     * text comes only from the Assetmanage.infoscreen texture.
     */
    private void infodialogbox() {
        Drawable dialogb=new TextureRegionDrawable(new TextureRegion(Assetmanage.infoscreen));

        skin.add("close",Assetmanage.closebtn);
        ImageButton.ImageButtonStyle sib=new ImageButton.ImageButtonStyle();
        sib.up=skin.newDrawable("close");
        ImageButton btn=new ImageButton(sib);

        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                infotable.remove();
                optionbtn.setVisible(true);
                ratebtn.setVisible(true);
                scorebordbtn.setVisible(true);
                infobtn.setVisible(true);
            }
        });

        infotable=new Table();

        infotable.center();
        // 400x500 from a 0x0 start, slid to (48,160), so it spans x 48 to 448.
        infotable.sizeBy(400, 500);
        infotable.background(dialogb);

        infotable.row().expand();
        infotable.add(btn).padLeft(5).bottom();
        infotable.addAction(Actions.moveTo(48,160,0.5f));
        stage.addActor(infotable);

    }
    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

        // Clears to opaque red; the full-size background drawn next covers the whole virtual area.
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // camera is created only in resize. Game.setScreen calls resize after show, so it is set
        // before the first render.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // Stretched to exactly 480x800, and the title sits at y 650 with height 150, so its top
        // meets the top edge at 800.
        batch.draw(carbg,0,0,GameWidth,GameHight);
        batch.draw(title,40,650,400,150);
        batch.end();
        // The stage acts and draws after the batch ends, so buttons and dialogs appear over the
        // background, and actions such as the slide-ins advance here.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // A new camera is built on every resize. Centring it at (240,400) puts world (0,0) at the
        // bottom-left corner.
        camera = new OrthographicCamera(GameWidth,GameHight);
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        // Stretch scaling maps the 480x800 world onto any window size without bars. On a 1080x1920
        // screen, for example, each unit becomes 2.25 by 2.4 pixels. The stage and the batch share
        // this camera, so the background and the buttons stay aligned.
        viewport = new ScalingViewport(Scaling.stretch, GameWidth, GameHight, camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width,height);
        // Makes combined reflect the position set above before render passes it to the batch.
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
     * Reached from the play button right after the screen switch; nothing here stops a later
     * render from touching the freed stage or batch.
     */
    @Override
    public void dispose() {
        // The skins hold the shared Assetmanage textures, so only the screen's own font goes.
        stage.dispose();
        batch.dispose();
        bfont.dispose();
    }
}
