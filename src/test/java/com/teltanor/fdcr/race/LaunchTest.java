/*
 * Checks the state a fresh launch reaches: the menu screen with its six image buttons and loaded
 * assets, an ad banner under the game view, an interstitial that exists but has not loaded, menu
 * music playing, and a push registration logged from a background task.
 */
package com.teltanor.fdcr.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.google.android.gms.ads.AdView;
import com.teltanor.fdcr.race.Assetmanage.Assetmanage;
import com.teltanor.fdcr.race.Screen.ManuScreen;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The start: README's run command. */
public class LaunchTest extends GameHarness {

    @Test
    public void launchesToTheMenuWithBannerAndMusic() {
        // Frames are drawn for 0.2 s and the UI-thread work they posted is run before anything is
        // inspected.
        play(0.2);
        assertTrue(game().getScreen() instanceof ManuScreen);
        assertEquals(6, find(ImageButton.class).size());
        assertNotNull(button(Assetmanage.playbtn));
        assertNotNull(Assetmanage.bitmapFont.getData().getGlyph('A'));
        assertEquals(35, Assetmanage.Bronze.getWidth());

        ViewGroup layout = (ViewGroup) activity.findViewById(android.R.id.content);
        // The content frame's first child holds the game view followed by the banner; the banner's
        // bottom meeting the container's height means it sits at the bottom edge.
        ViewGroup content = (ViewGroup) layout.getChildAt(0);
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(1) instanceof AdView);
        assertTrue(content.getChildAt(1).getHeight() > 0);
        assertEquals(content.getHeight(), content.getChildAt(1).getBottom());
        assertNotNull(activity.adMobInterstitial);
        assertFalse(activity.adMobInterstitial.isLoaded());

        assertTrue(menuMusic().isPlaying());

        // Registration runs in an AsyncTask, so its log entry can arrive late; each play(0) sleeps
        // at least 16 ms, so up to 200 rounds give it about 3.2 s or more.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("MyCustomGCM").isEmpty(); i++) play(0);
        String registered = ShadowLog.getLogsForTag("MyCustomGCM").get(0).msg;
        // The message follows MyCustomGCM's pattern: app code, app name in parentheses, then the
        // registration id.
        assertTrue(registered, registered.startsWith("FDCRacing (Fwt Drift Car Racing (as)) registered: 000000000000:"));
    }
}
