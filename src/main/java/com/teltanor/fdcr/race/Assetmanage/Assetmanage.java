/*
 * Loads every font and texture the game draws into public static fields, so any screen can read
 * them without passing references around. assetload must run before any code reads these fields,
 * or they are still null; GameOverscreen, for example, copies road and sideline when it is built.
 * dispose releases the same set of objects. It should run only after assetload, because it calls
 * dispose on each field without a null check. After dispose the fields still point at the released
 * objects, so nothing should draw with them until assetload runs again.
 */
package com.teltanor.fdcr.race.Assetmanage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/*
all the assets of the game is add here so we can use anywhere using the static fields of the assetmanage
 */
public class Assetmanage {

    /**
     * Glyph font that screens wrap in label styles to draw text such as scores.
     */
    public static BitmapFont bitmapFont;
    public static Texture title;
    public static Texture fcar;
    public static Texture hitfcar;
    public static Texture sideline;
    public static Texture road;
    public static Texture dialog;
    public static Texture musicon;
    public static Texture musicoff;
    public static Texture soundon;
    public static Texture soundoff;
    public static Texture playbtn;
    public static Texture optionbtn;
    public static Texture infobtn;
    public static Texture ratebtn;
    public static Texture sharebtn;
    public static Texture scorebtn;
    public static Texture gamepaused;
    public static Texture menubtn;
    /**
     * menubtn is loaded from Button/menu1.png and menubtn1 from Button/menu.png, so the number in
     * the field name does not match the file name.
     */
    public static Texture menubtn1;
    public static Texture resumebtn;
    public static Texture restartbtn;
    public static Texture gameexit;
    public static Texture yesbtn;
    public static Texture nobtn;
    public static Texture infoscreen;
    public static Texture closebtn;
    /**
     * Loaded from Gamebg.png, not from a file named after the field.
     */
    public static Texture truckbg;
    public static Texture gameover;
    public static Texture highscorelabel;
    public static Texture Score;
    public static Texture Gold;
    public static Texture Silver;
    public static Texture Bronze;

    public static void assetload() {
        // Built from a .fnt glyph description plus its page image. The false flag keeps glyphs
        // y-up, which matches the default y-up orthographic cameras the screens use.
        bitmapFont = new BitmapFont(Gdx.files.internal("Data/fracefont.fnt"), Gdx.files.internal("Data/fracef.png"), false);
        // Internal paths resolve against the packaged assets folder, so a wrong path fails here at
        // load time rather than at draw time.
        title = new Texture(Gdx.files.internal("title.png"));
        fcar = new Texture(Gdx.files.internal("Fcar/PlayerCar.png"));
        hitfcar = new Texture(Gdx.files.internal("Fcar/hitfcar.png"));
        road = new Texture(Gdx.files.internal("road.png"));
        sideline = new Texture(Gdx.files.internal("side-line.png"));
        dialog = new Texture(Gdx.files.internal("main_screen.png"));
        gamepaused = new Texture(Gdx.files.internal("game_pause.png"));
        gameexit = new Texture(Gdx.files.internal("game_exit.png"));
        infoscreen = new Texture(Gdx.files.internal("info_screen.png"));

        musicon = new Texture(Gdx.files.internal("Button/music_on.png"));
        musicoff = new Texture(Gdx.files.internal("Button/music_off.png"));
        soundon = new Texture(Gdx.files.internal("Button/sound_on.png"));
        soundoff = new Texture(Gdx.files.internal("Button/sound_off.png"));
        playbtn = new Texture(Gdx.files.internal("Button/play.png"));
        optionbtn = new Texture(Gdx.files.internal("Button/option.png"));
        infobtn = new Texture(Gdx.files.internal("Button/info.png"));
        ratebtn = new Texture(Gdx.files.internal("Button/rate.png"));
        scorebtn = new Texture(Gdx.files.internal("Button/score.png"));
        sharebtn = new Texture(Gdx.files.internal("Button/sharebtn.png"));
        closebtn = new Texture(Gdx.files.internal("Button/close.png"));
        yesbtn = new Texture(Gdx.files.internal("Button/yes.png"));
        nobtn = new Texture(Gdx.files.internal("Button/no.png"));
        restartbtn = new Texture(Gdx.files.internal("Button/restart.png"));
        resumebtn = new Texture(Gdx.files.internal("Button/resume.png"));
        menubtn = new Texture(Gdx.files.internal("Button/menu1.png"));
        menubtn1 = new Texture(Gdx.files.internal("Button/menu.png"));
        truckbg = new Texture(Gdx.files.internal("Gamebg.png"));
        gameover = new Texture(Gdx.files.internal("gameover.png"));
        highscorelabel = new Texture(Gdx.files.internal("Data/high_score.png"));
        Score = new Texture(Gdx.files.internal("Score.png"));
        Gold = new Texture(Gdx.files.internal("gold.png"));
        Silver = new Texture(Gdx.files.internal("silver.png"));
        Bronze = new Texture(Gdx.files.internal("bronze.png"));
    }

    /**
     * Frees the GPU memory of every object that assetload creates, including the font's page
     * texture. This is needed because textures are not reclaimed by garbage collection.
     */
    public static void dispose() {
        bitmapFont.dispose();
        title.dispose();
        fcar.dispose();
        hitfcar.dispose();
        road.dispose();
        sideline.dispose();
        dialog.dispose();
        gamepaused.dispose();
        gameexit.dispose();
        infoscreen.dispose();
        musicon.dispose();
        musicoff.dispose();
        soundon.dispose();
        soundoff.dispose();
        playbtn.dispose();
        optionbtn.dispose();
        infobtn.dispose();
        ratebtn.dispose();
        scorebtn.dispose();
        sharebtn.dispose();
        restartbtn.dispose();
        resumebtn.dispose();
        menubtn.dispose();
        menubtn1.dispose();
        yesbtn.dispose();
        nobtn.dispose();
        closebtn.dispose();
        truckbg.dispose();
        gameover.dispose();
        highscorelabel.dispose();
        Score.dispose();
        Gold.dispose();
        Silver.dispose();
        Bronze.dispose();

    }
}
