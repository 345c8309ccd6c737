package com.teltanor.fdcr.race.Assetmanage;

/*
three different state of the game
 */
public enum Stategame {

    /**
     * GameManager holds one of these, or null until setGameState runs.
     */
    PAUSE, OVER, RESUME

}
