/*
 * Eager singleton that records scores in the shared "preferences" store and forwards platform
 * requests (sharing, ads, links) to a listener supplied by the platform layer. It also holds the
 * current Stategame, which stays null until setGameState is called. GameOverscreen reads and
 * writes this same store under its own keys.
 */
package com.teltanor.fdcr.race.Assetmanage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/*
store and event for the game interface
 */
public class GameManager implements Fwtinterface {

    private static GameManager ourInstance = new GameManager();
    private Stategame gameState;
    private Preferences preferences;
    //get , check and set state of game
    private GameManager() {

    }

    public Stategame getGameState() {
        return gameState;
    }

    public void setGameState(Stategame gameState) {
        this.gameState = gameState;
    }

    //event system of the game interface

    private Fwtinterface fwtinterface;

    /**
     * This must be called before any of the forwarding methods below, because each of them calls
     * fwtinterface directly.
     */
    public void setGameEventListener(Fwtinterface fwtinterface) {
        this.fwtinterface = fwtinterface;
    }

    //preferences start

    public static GameManager getInstance() {
        return ourInstance;
    }

    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    private static final String SCORE_PREFERENCE = "score";

    private Preferences getpreferences() {
        return Gdx.app.getPreferences("preferences");
    }


    /**
     * Always stores the latest score under "score", and raises "maxscore" only when the new score
     * beats it. For example, with maxscore 40, a score of 55 sets it to 55, while a score of 30
     * leaves it at 40. Each write is flushed so a crash does not lose it.
     */
    public void submitscore(int score) {
        Preferences preferences = getpreferences();
        preferences.putInteger(SCORE_PREFERENCE, score);
        preferences.flush();

        int Maxscore = preferences.getInteger(MAX_SCORE_PREFERENCE, 0);

        if (score > Maxscore) {
            preferences.putInteger(MAX_SCORE_PREFERENCE, score);
            preferences.flush();
        }
    }

    //fwtinterface override all the function from the interface Fwtinterface

    @Override
    public void Appshare() {
        // Each override passes the call straight to the registered listener and adds no logic of
        // its own.
        fwtinterface.Appshare();
    }

    @Override
    public void bannerad() {

        fwtinterface.bannerad();
    }

    @Override
    public void hidebannerad() {
        fwtinterface.hidebannerad();
    }

    @Override
    public void interstitialAd() {

        fwtinterface.interstitialAd();
    }

    @Override
    public void directlink() {
        fwtinterface.directlink();
    }

    @Override
    public void moreapp() {
        fwtinterface.moreapp();
    }

}
