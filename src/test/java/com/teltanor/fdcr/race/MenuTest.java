/*
 * Drives the main menu of the launched game through taps and back presses. Play moves to the race,
 * options write the music and sound switches to preferences, scores list the stored top ten with
 * medals, and rate and share start store intents. Back opens an exit dialog. Each panel opened
 * from the menu hides the four buttons checked by assertMenuButtons until its close button is
 * tapped.
 */
package com.teltanor.fdcr.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.teltanor.fdcr.race.Actor.Musicbutton;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;
import com.teltanor.fdcr.race.Screen.GameScreen;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends GameHarness {

    /**
     * The store path is shared by the market link, the web fallback and the share text, so those
     * assertions differ only in scheme and prefix.
     */
    static final String STORE = "details?id=com.teltanor.fdcr.race";

    /**
     * button() returns null when no visible image button shows the texture, so shown = false
     * requires all four to be hidden.
     */
    void assertMenuButtons(boolean shown) {
        for (Texture t : new Texture[] {
                Assetmanage.optionbtn, Assetmanage.scorebtn, Assetmanage.infobtn, Assetmanage.ratebtn}) {
            assertEquals(shown, button(t) != null);
        }
    }

    @Test
    public void playStartsTheRace() {
        // Earlier playbacks are cleared so that only a loop started by this tap can satisfy
        // driveSoundStarted.
        driveSounds().clear();
        tap(button(Assetmanage.playbtn));
        assertTrue(game().getScreen() instanceof GameScreen);
        assertFalse(menuMusic().isPlaying());
        assertEquals(View.GONE, activity.mAdView.getVisibility());
        assertTrue(driveSoundStarted());
    }

    @Test
    public void optionsToggleMusicAndSound() {
        tap(button(Assetmanage.optionbtn));
        // The same 0.6 s of frames follows each panel opened in these tests before its contents
        // are inspected.
        play(0.6);
        assertMenuButtons(false);
        Musicbutton music = find(Musicbutton.class).get(0);
        tap(music);
        play(0.1);
        // Music is stored under "On" and sound under "on", keys that differ only in case; the
        // default of true means a false result proves the tap wrote the key.
        assertFalse(preferences().getBoolean("On", true));
        // The toggled button now shows the musicoff texture as its up drawable.
        assertEquals(Assetmanage.musicoff, ((TextureRegionDrawable) music.getStyle().up).getRegion().getTexture());
        assertFalse(menuMusic().isPlaying());

        // The sound toggle is found by its soundon texture, which it shows while sound is on.
        tap(button(Assetmanage.soundon));
        assertFalse(preferences().getBoolean("on", true));
        tap(button(Assetmanage.closebtn));
        assertTrue(find(Musicbutton.class).isEmpty());
        assertMenuButtons(true);
        tap(button(Assetmanage.optionbtn));
        assertTrue(button(Assetmanage.soundon).isChecked()); // opened again, it shows sound off
        play(0.6);
        tap(button(Assetmanage.closebtn));

        // With sound switched off, entering the race must not start the looped drive sound.
        driveSounds().clear();
        tap(button(Assetmanage.playbtn));
        assertTrue(game().getScreen() instanceof GameScreen);
        assertFalse(driveSoundStarted());
    }

    @Test
    public void scoresListBestFirstWithMedals() {
        // Scores 10 to 100 are stored ascending under score1 to score10, so the panel must show
        // them in reverse.
        for (int i = 1; i <= 10; i++) preferences().edit().putInt("score" + i, i * 10).commit();
        tap(button(Assetmanage.scorebtn));
        play(0.6);
        List<String> rows = new ArrayList<>();
        for (Label label : find(Label.class)) rows.add(label.getText().toString());
        // Labels come in stage order: a header, then rank and score pairs with 100 ranked first.
        assertEquals("[SCORE, 1, 100, 2, 90, 3, 80, 4, 70, 5, 60, 6, 50, 7, 40, 8, 30, 9, 20, 10, 10]", rows.toString());
        List<Object> shown = new ArrayList<>();
        for (Image image : find(Image.class)) {
            // Images without a drawable are skipped before the cast, and containsAll below ignores
            // any other textures shown.
            if (image.getDrawable() != null) shown.add(((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture());
        }
        assertTrue(shown.containsAll(Arrays.asList(Assetmanage.Gold, Assetmanage.Silver, Assetmanage.Bronze)));
        assertMenuButtons(false);
        tap(button(Assetmanage.closebtn));
        assertTrue(find(Label.class).isEmpty());
        assertMenuButtons(true);
    }

    @Test
    public void infoOpensAndCloses() {
        tap(button(Assetmanage.infobtn));
        play(0.6);
        assertMenuButtons(false);
        tap(button(Assetmanage.closebtn));
        assertNull(button(Assetmanage.closebtn));
        assertMenuButtons(true);
    }

    @Test
    public void rateOpensTheStoreOrItsWebPage() {
        tap(button(Assetmanage.ratebtn));
        // The first tap starts a view intent for the market: scheme.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://" + STORE, market.getDataString());

        // nothing handles market: links, only the web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric refuses to start intents that nothing resolves,
        // so only the web URL registered for the browser can start on the second tap.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + STORE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        tap(button(Assetmanage.ratebtn));
        // Only the data URI is compared, since the started intent may carry other fields.
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsTheStoreLink() {
        tap(button(Assetmanage.sharebtn));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Share sends the https link, while the rate fallback opens the http one.
        assertEquals("https://play.google.com/store/apps/" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOpensOneExitDialog() {
        // Two back presses in a row must still leave exactly one dialog, counted by its no
        // buttons.
        back();
        back();
        assertEquals(1, buttons(Assetmanage.nobtn).size());
        tap(button(Assetmanage.nobtn));
        assertNull(button(Assetmanage.yesbtn));

        back();
        tap(button(Assetmanage.yesbtn));
        // Yes starts MoreApps and finishes the launcher.
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreApps.class.getName(), more.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

}
