/*
 * Runs the MoreApps activity against a local CatalogServer whose port is set as the JVM's HTTP
 * proxy, so the activity's http: requests reach it. The tests check the logo grid and its store
 * links, the exit dialog, offline reuse of earlier lists, and an empty grid on a bad or
 * unreachable catalog. CC.firstFetch is static and is set true before each test so it starts as a
 * fresh process would.
 */
package com.teltanor.fdcr.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import catalog.CatalogServer;
import java.io.File;
import java.nio.file.Files;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MoreApps against the catalog stand-in, reached through the JVM's HTTP proxy setting. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * The server records the path of each request it receives in requests.
     */
    CatalogServer catalog;

    void serve(File folder) throws Exception {
        // The server is given port 0, and the port it reports through port() is the one written
        // into the proxy setting.
        catalog = new CatalogServer(0, folder);
        // HttpURLConnection reads these system properties, so http: URLs on any host are sent to
        // the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(catalog.port()));
    }

    @Before
    public void freshProcess() throws Exception {
        CC.firstFetch = true;
        serve(new File("stubs/catalog"));
    }

    @After
    public void stop() {
        catalog.stop();
        // The properties are cleared so later tests do not route through a server that has
        // stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Opens MoreApps as the launcher does and waits for its fetch, if one starts. */
    static MoreApps open() throws InterruptedException {
        MoreApps activity = Robolectric.buildActivity(MoreApps.class).setup().get();
        // The wait ends at once while CC.firstFetch is still true, and otherwise once the progress
        // bar is no longer visible.
        await(() -> CC.firstFetch || activity.progressBar.getVisibility() != ProgressBar.VISIBLE);
        return activity;
    }

    /** Runs what background threads post to the UI thread until done holds, for 5 s at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; a condition that never holds just ends the loop,
        // leaving the following assertions to report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void gridOfLogosOpensStorePages() throws Exception {
        MoreApps activity = open();
        assertEquals(2, activity.gridView.getAdapter().getCount());
        // Logos load after the list, so the test waits for three distinct paths; the TreeSet drops
        // repeats and sorts them for the comparison.
        await(() -> new TreeSet<>(catalog.requests).size() >= 3);
        assertEquals("[json.php, logos/puzzle.png, logos/racer.png]", new TreeSet<>(catalog.requests).toString());

        // Position 1 is the puzzle app, whose store link opens with the market: scheme.
        activity.gridView.performItemClick(activity.gridView.getChildAt(1), 1, 1);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.puzzle", store.getDataString());

        // Back alone must not finish the activity; yes then finishes it without starting anything,
        // while no on the next open returns to AndroidLauncher.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.iv_yes.performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = open();
        activity.iv_no.performClick();
        assertEquals(AndroidLauncher.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineFetchesNothingAndReusesTheLastLists() throws Exception {
        NetworkInfo online = network().getActiveNetworkInfo();
        // With no active network, open() finds no adapter and the catalog never sees json.php.
        shadowOf(network()).setActiveNetworkInfo(null);
        assertNull(open().gridView.getAdapter());
        assertFalse(catalog.requests.contains("json.php"));

        shadowOf(network()).setActiveNetworkInfo(online);
        assertEquals(2, open().gridView.getAdapter().getCount());
        // After one online fetch, an offline open still shows two apps with no new catalog
        // request, so the earlier lists are kept.
        shadowOf(network()).setActiveNetworkInfo(null);
        catalog.requests.clear();
        assertEquals(2, open().gridView.getAdapter().getCount());
        assertFalse(catalog.requests.contains("json.php"));
    }

    @Test
    public void badCatalogOrFailedRequestLeavesAnEmptyGrid() throws Exception {
        File folder = Files.createTempDirectory("catalog").toFile();
        // The served catalog holds HTML, so parsing fails and no adapter is set.
        Files.write(new File(folder, "comappstore.json").toPath(), "<html>not json</html>".getBytes("UTF-8"));
        catalog.stop();
        serve(folder);
        assertNull(open().gridView.getAdapter());

        catalog.stop(); // nothing answers now
        // CC.firstFetch is reset because the previous open already fetched, so this open tries
        // again against the stopped server.
        CC.firstFetch = true;
        assertNull(open().gridView.getAdapter());
    }
}
