/*
 * Calls the score-storage methods directly on the launched game and reads back the preferences
 * they write. topTen lists score1 to score10 in order, giving -1 for a missing key so that stored
 * zeros can be told apart.
 */
package com.teltanor.fdcr.race;

import static org.junit.Assert.assertEquals;

import com.teltanor.fdcr.race.Assetmanage.GameManager;
import com.teltanor.fdcr.race.Screen.GameOverscreen;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The score rules the game over rests on, in the launched game's own store. */
public class RulesTest extends GameHarness {

    static String topTen() {
        List<Integer> scores = new ArrayList<>();
        // The first assertion shows all ten keys written, as none of them reads -1.
        for (int i = 1; i <= 10; i++) scores.add(preferences().getInt("score" + i, -1));
        return scores.toString();
    }

    @Test
    public void topTenTakesANewScoreAboveTheLowestOnce() {
        GameOverscreen store = GameOverscreen.getInstance();
        store.Gamescorestore(7); // an empty table takes any positive score
        assertEquals("[0, 0, 0, 0, 0, 0, 0, 0, 0, 7]", topTen());

        for (int i = 1; i <= 10; i++) preferences().edit().putInt("score" + i, i * 10).commit();
        store.Gamescorestore(55);
        // 55 displaces the lowest score, 10, and the table stays ascending: 20, 30, 40, 50, then
        // 55 before 60.
        assertEquals("[20, 30, 40, 50, 55, 60, 70, 80, 90, 100]", topTen());
        store.Gamescorestore(55); // already stored
        store.Gamescorestore(5); // below the lowest
        assertEquals("[20, 30, 40, 50, 55, 60, 70, 80, 90, 100]", topTen());
    }

    @Test
    public void submitscoreKeepsTheLatestAndTheBest() {
        GameManager scores = GameManager.getInstance();
        // "score" holds the last score submitted, while "maxscore" only rises: 120 stays after 90
        // and is replaced by 130.
        scores.submitscore(120);
        scores.submitscore(90);
        assertEquals(90, preferences().getInt("score", -1));
        assertEquals(120, preferences().getInt("maxscore", -1));
        scores.submitscore(130);
        assertEquals(130, preferences().getInt("maxscore", -1));
    }
}
