/*
 * Checks the start screen, main menu, privacy page and exit screen against an AppServer and
 * Robolectric shadows. The start and exit screens fetch an app list, store it with its fetch time
 * in PreferencesUtils, and show it in a grid; tests seed those keys with hoursAgo to choose
 * between the stored list and a new fetch. Fetches run either on a real single-thread executor put
 * in place of the AsyncTask one, or on plain threads that awaitFetch joins before draining the
 * main looper. serverDown and offline make a fetch fail or keep it from starting, and assertView
 * checks the view intents that buttons and grid items start.
 */
package com.sybevan.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;
import com.sybevan.videoeditor.Utility.Glob;
import com.sybevan.videoeditor.gcm_notification.PreferencesUtils;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The start screen, main menu, privacy page and exit screen, with the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * The four links the server is expected to return, in grid order.
     */
    private static final List<String> SERVED = Arrays.asList("https://apps.example/photo-frames",
            "https://apps.example/music-player", "https://apps.example/voice-recorder", "https://apps.example/slideshow-maker");
    /**
     * A stored list with one app, used to tell a cached grid from a fetched one.
     */
    private static final String CACHED = "{\"data\":[{\"application_name\":\"Cached\","
            + "\"application_link\":\"https://apps.example/cached\",\"icon\":\"c.png\"}]}";
    /**
     * The store page that the update and rating actions are expected to open.
     */
    private static final String STORE = "market://details?id=com.sybevan.videoeditor";

    @Test
    public void startScreenListsServedAppsOpensThemSwipesToMenuAndSendsTokenOnce() throws Exception {
        // The server is given this file, and the test later expects one line in it for the one
        // token sent.
        File tokens = File.createTempFile("tokens", ".txt");
        ExecutorService tasks = Executors.newSingleThreadExecutor();
        // AsyncTask work runs on this executor, so the test can wait for all of it with shutdown
        // and awaitTermination.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        AppServer server = new AppServer(tokens);
        try {
            // The stored token is what the start screen sends to the server.
            Utils.setStringValue(RuntimeEnvironment.getApplication(), Utils.PREF_GCMTOKEN, "device-token");
            // Set to another value so that the check below shows that the fetch overwrote it.
            Glob.acc_link = "https://old.example/";
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            GridView grid = (GridView) start.findViewById(R.id.app_grid);
            // The fetch runs off the main thread, so the adapter appears later; up to 20 s is
            // allowed.
            TestSupport.waitFor(20, () -> grid.getAdapter() != null);
            assertEquals(SERVED, links(grid));
            // the first app's icon, fetched from the stand-in's images/
            ImageView icon = (ImageView) grid.getChildAt(0).findViewById(R.id.app_list_icon);
            // Icons load separately after the adapter is set.
            TestSupport.waitFor(10, () -> icon.getDrawable() != null);
            // getView builds a new cell for position 1, whatever is on screen.
            View cell = grid.getAdapter().getView(1, null, grid);
            assertEquals("Music Player", ((TextView) cell.findViewById(R.id.app_list_name)).getText().toString());
            // The fetched JSON is stored under splash1_json.
            assertTrue(pref().getPrefString("splash1_json").contains("Slideshow Maker"));
            assertEquals("https://apps.example/more", Glob.acc_link);

            // Clicking item 1 opens its link in a view intent.
            grid.performItemClick(cell, 1, 1);
            assertView(shadowOf(start).getNextStartedActivity(), "https://apps.example/music-player");
            // The swipe opens the menu and finishes the start screen.
            swipe(start.findViewById(R.id.swipe_button_enabled));
            assertEquals(MainsplshActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
            assertTrue(start.isFinishing());

            // A second start screen, to show that the token is not sent again.
            Robolectric.buildActivity(StartActivity.class).setup();
            // Shutting down and awaiting termination lets both screens' queued tasks finish before
            // the token file is read.
            tasks.shutdown();
            assertTrue(tasks.awaitTermination(20, TimeUnit.SECONDS));
            List<String> sent = Files.readAllLines(tokens.toPath());
            // Two starts, one token line.
            assertEquals(1, sent.size());
            // The line must hold the token in quotes and the app_id string.
            assertTrue(sent.get(0), sent.get(0).contains("\"device-token\"") && sent.get(0).contains(start.getString(R.string.app_id)));
        } finally {
            server.close();
            tokens.delete();
        }
    }

    @Test
    public void startScreenKeepsAppListSixHours() throws Exception {
        checkSixHourCache(StartActivity.class, R.id.app_grid, "splash1_json", "time_of_get_app_splash");
    }

    @Test
    public void startScreenKeepsAListWithoutDataAndFetchesAnEmptyOneAgain() throws Exception {
        checkListShapes(StartActivity.class, R.id.app_grid, "splash1_json", "time_of_get_app_splash");
    }

    @Test
    public void startScreenFetchFailureStoresNothing() throws Exception {
        // Fetches go to a closed port and fail.
        serverDown();
        // 7 h old, so the screen tries a new fetch.
        String stale = hoursAgo(7, 0);
        pref().setPrefString("splash1_json", CACHED);
        pref().setPrefString("time_of_get_app_splash", stale);
        Set<Thread> before = threads();
        Robolectric.buildActivity(StartActivity.class).setup();
        // After the failed fetch, the stored list and its time must be unchanged.
        awaitFetch(before);
        assertEquals(CACHED, pref().getPrefString("splash1_json"));
        assertEquals(stale, pref().getPrefString("time_of_get_app_splash"));
    }

    @Test
    public void startScreenOfflineWithoutExitListExitsOnSecondBackWithinTwoSeconds() throws Exception {
        serverDown();
        offline();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Drops intents started during setup, so only those from the back presses are checked.
        shadowOf(start).clearNextStartedActivities();
        start.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Two seconds pass, so the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        start.onBackPressed();
        // That press only starts a new two-second window.
        assertFalse(start.isFinishing());
        // A press within the window finishes the screen.
        start.onBackPressed();
        assertTrue(start.isFinishing());
        // Offline and with no stored exit list, no exit screen is started.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void menuButtonsOpenMainScreenAppsPageAndStorePage() {
        Glob.acc_link = "https://apps.example/more";
        MainsplshActivity menu = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        // More opens acc_link in a view intent.
        menu.findViewById(R.id.mm_More).performClick();
        assertView(shadowOf(menu).getNextStartedActivity(), "https://apps.example/more");
        menu.findViewById(R.id.mm_check_for_updates_button).performClick();
        assertView(shadowOf(menu).getNextStartedActivity(), STORE);
        // Start Now opens the main screen and finishes the menu.
        menu.findViewById(R.id.mm_btn_StartNow).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuOfflineToastsOnUpdateAndExitsOnSecondBack() {
        offline();
        MainsplshActivity menu = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        menu.findViewById(R.id.mm_check_for_updates_button).performClick();
        // Offline, the update button only shows this toast.
        assertEquals("Chek Your Internet Connection", ShadowToast.getTextOfLatestToast());
        menu.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        // The second press right away finishes the menu, and no exit screen opens while offline.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void menuBackOpensExitScreenWhenOnlineOrExitListCached() {
        MainsplshActivity online = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        // The shadow is online by default, so back goes to the exit screen.
        online.onBackPressed();
        assertEquals(BackActivity.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());
        assertTrue(online.isFinishing());

        offline();
        // Offline, a stored exit list is enough to open the exit screen.
        pref().setPrefString("exit_json", CACHED);
        MainsplshActivity cached = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        cached.onBackPressed();
        assertEquals(BackActivity.class.getName(), shadowOf(cached).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cached.isFinishing());
    }

    @Test
    public void privacyButtonOpensPageThatLoadsPrivacyLink() {
        Glob.privacy_link = "https://apps.example/privacy";
        MainsplshActivity menu = Robolectric.buildActivity(MainsplshActivity.class).setup().get();
        menu.findViewById(R.id.mm_privacy_policy_button).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // Built from the menu's intent, so the page opens as it would from that button.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webPrivacyPolicy);
        // The page loads Glob.privacy_link.
        assertEquals("https://apps.example/privacy", shadowOf(web).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void privacyPageKeepsWebLinksAndHandsOtherSchemesToApps() {
        WebActivity page = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webPrivacyPolicy);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false lets the WebView load web links itself, with no intent started.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://apps.example/terms"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // true means the page handled the link, here by starting a view intent for it.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@apps.example"));
        assertView(shadowOf(page).getNextStartedActivity(), "mailto:help@apps.example");
        // with no app for the scheme, the page stays and says so
        shadowOf(page.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:123"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromStartOpensExitScreenWithServedAppsAndOkReturnsToStart() throws Exception {
        // The server closes when the block ends.
        try (AppServer server = new AppServer()) {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // Back on the start screen opens the exit screen and finishes the start screen.
            start.onBackPressed();
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(BackActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(start.isFinishing());

            BackActivity exit = Robolectric.buildActivity(BackActivity.class, next).setup().get();
            GridView grid = (GridView) exit.findViewById(R.id.allAppList);
            TestSupport.waitFor(20, () -> grid.getAdapter() != null);
            assertEquals(SERVED, links(grid));
            ImageView icon = (ImageView) grid.getChildAt(0).findViewById(R.id.app_list_icon);
            TestSupport.waitFor(10, () -> icon.getDrawable() != null);
            // The exit list is stored under exit_json.
            assertTrue(pref().getPrefString("exit_json").contains("Voice Recorder"));
            // Item 3 is clicked with no view, and the screen opens the link for that position.
            grid.performItemClick(null, 3, 3);
            assertView(shadowOf(exit).getNextStartedActivity(), "https://apps.example/slideshow-maker");

            exit.onBackPressed();
            // Back on the exit screen opens its dialog.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // OK closes the dialog, returns to the start screen and finishes the exit screen.
            dialog.findViewById(R.id.btnOk).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(StartActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
            assertTrue(exit.isFinishing());
        }
    }

    @Test
    public void exitScreenKeepsAppListSixHours() throws Exception {
        checkSixHourCache(BackActivity.class, R.id.allAppList, "exit_json", "time_of_get_app_EXIT");
    }

    @Test
    public void exitScreenKeepsAListWithoutDataAndFetchesAnEmptyOneAgain() throws Exception {
        checkListShapes(BackActivity.class, R.id.allAppList, "exit_json", "time_of_get_app_EXIT");
    }

    @Test
    public void exitDialogOpensStoreOnlyForFourOrFiveStars() {
        // Fetches fail, so only the dialog is tested.
        serverDown();
        BackActivity exit = Robolectric.buildActivity(BackActivity.class).setup().get();
        exit.onBackPressed();
        RatingBar stars = (RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rateBar);
        // Below four stars, a thank-you toast is shown and nothing is opened.
        stars.setRating(3);
        assertEquals("Thank you for given Review", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exit).getNextStartedActivity());
        // Four stars and five stars each open the store page.
        stars.setRating(4);
        assertView(shadowOf(exit).getNextStartedActivity(), STORE);
        stars.setRating(5);
        assertView(shadowOf(exit).getNextStartedActivity(), STORE);
    }

    @Test
    public void laterShowsAdThenRateUsDialogOrFinishesWithoutAd() {
        serverDown();
        BackActivity exit = Robolectric.buildActivity(BackActivity.class).setup().get();
        exit.onBackPressed();
        Dialog exitDialog = ShadowDialog.getLatestDialog();
        // Later closes the exit dialog and opens a rate-us dialog.
        exitDialog.findViewById(R.id.btnLater).performClick();
        assertFalse(exitDialog.isShowing());
        Dialog rateUs = ShadowDialog.getLatestDialog();
        assertNotNull(rateUs.findViewById(R.id.iv_rate));
        // BACK down and up must leave the rate-us dialog open.
        rateUs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        rateUs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(rateUs.isShowing());
        // The rate image opens the store page, and the dialog stays open for the close button.
        rateUs.findViewById(R.id.iv_rate).performClick();
        assertView(shadowOf(exit).getNextStartedActivity(), STORE);
        // Close dismisses the dialog and finishes the screen.
        rateUs.findViewById(R.id.iv_close).performClick();
        assertFalse(rateUs.isShowing());
        assertTrue(exit.isFinishing());

        // Built only through onCreate, not started or resumed; Later must then finish the screen
        // at once.
        ActivityController<BackActivity> noAd = Robolectric.buildActivity(BackActivity.class).create();
        noAd.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLater).performClick();
        assertTrue(noAd.get().isFinishing());
    }

    /**
     * A list fetched 5 h 59 min ago is shown without a fetch; one fetched 6 h 1 min ago is fetched
     * again; offline, the stale one is shown.
     */
    private static void checkSixHourCache(Class<? extends Activity> screen, int gridId, String jsonKey, String timeKey)
            throws Exception {
        // Each step opens a new screen against the same server.
        try (AppServer server = new AppServer()) {
            // One minute inside six hours, so the stored list is shown without a fetch.
            String fresh = hoursAgo(5, 59);
            pref().setPrefString(jsonKey, CACHED);
            pref().setPrefString(timeKey, fresh);
            assertEquals(Arrays.asList("https://apps.example/cached"), openAndList(screen, gridId));
            // No fetch ran, so the time is unchanged.
            assertEquals(fresh, pref().getPrefString(timeKey));

            // One minute past six hours, so the screen fetches and writes a new time.
            String stale = hoursAgo(6, 1);
            pref().setPrefString(timeKey, stale);
            assertEquals(SERVED, openAndList(screen, gridId));
            assertFalse(stale.equals(pref().getPrefString(timeKey)));

            offline();
            // Written again because the fetch above replaced both keys.
            pref().setPrefString(jsonKey, CACHED);
            pref().setPrefString(timeKey, stale);
            assertEquals(Arrays.asList("https://apps.example/cached"), openAndList(screen, gridId));
            assertEquals(stale, pref().getPrefString(timeKey));
        }
    }

    /**
     * A fresh list without "data" shows nothing and is not fetched again; a fresh empty list is
     * fetched once more, and the served apps are shown.
     */
    private static void checkListShapes(Class<? extends Activity> screen, int gridId, String jsonKey, String timeKey)
            throws Exception {
        try (AppServer server = new AppServer()) {
            String fresh = hoursAgo(1, 0);
            // A stored JSON with no "data" array but a fresh time.
            pref().setPrefString(jsonKey, "{\"ac_link\":\"https://apps.example/more\"}");
            pref().setPrefString(timeKey, fresh);
            // No fetch and no items, so the grid shows nothing.
            assertEquals(Arrays.asList(), openAndList(screen, gridId));
            assertEquals(fresh, pref().getPrefString(timeKey));

            // The time is still fresh, but an empty "data" array leads to a fetch.
            pref().setPrefString(jsonKey, "{\"data\":[]}");
            assertEquals(SERVED, openAndList(screen, gridId));
            assertFalse(fresh.equals(pref().getPrefString(timeKey)));
        }
    }

    /** Opens the screen, waits for the fetch that it may start, and gives the links that its grid shows. */
    private static List<Object> openAndList(Class<? extends Activity> screen, int gridId) throws Exception {
        // Threads alive before the screen opens, to tell apart the ones it starts.
        Set<Thread> before = threads();
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        awaitFetch(before);
        // Read after awaitFetch, so a fetched list is already in the grid.
        return links((GridView) activity.findViewById(gridId));
    }

    private static List<Object> links(GridView grid) {
        List<Object> links = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        // A grid with no adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            links.add(adapter.getItem(i));
        }
        return links;
    }

    private static Set<Thread> threads() {
        // A copy, so threads started later do not change the snapshot.
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /** Joins the plain threads (the screens' fetches) started since `before`, then runs what they posted. */
    private static void awaitFetch(Set<Thread> before) throws InterruptedException {
        for (Thread thread : threads()) {
            // Java names unnamed threads "Thread-" plus a number; other new threads, such as
            // executor workers, are not joined.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                // Each fetch thread gets up to 20 s.
                thread.join(20000);
            }
        }
        // Runs whatever those threads posted to the main looper before the caller reads the grid.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The time `hours` h `minutes` min ago, in the form the screens store. */
    private static String hoursAgo(int hours, int minutes) {
        Calendar cal = Calendar.getInstance();
        // For example, 6 h 1 min gives -361 minutes.
        cal.add(Calendar.MINUTE, -(hours * 60 + minutes));
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(cal.getTime());
    }

    private static PreferencesUtils pref() {
        // The same preferences instance the screens use.
        return PreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the connectivity manager reports no connection, so the screens
        // act offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Points CallAPI at a loopback port where nothing listens. */
    private static void serverDown() {
        // Port 0 takes a free port, and the socket closes when the block ends, leaving nothing
        // listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            // Connections to that port are refused at once, so fetches fail quickly.
            System.setProperty("videoeditor.api.base", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void assertView(Intent intent, String uri) {
        // Both the action and the exact data string must match.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    /** Drags a finger across the view from its left edge to its right edge. */
    private static void swipe(View view) {
        // The drag runs across the middle of the view, at half its height.
        float w = view.getWidth(), y = view.getHeight() / 2f;
        // A zero width would mean the view was never laid out.
        assertTrue(w > 0);
        long t = SystemClock.uptimeMillis();
        // For a 400-pixel-wide view the points are 20, 200 and 380.
        float[] xs = {w * 0.05f, w * 0.5f, w * 0.95f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < xs.length; i++) {
            // Each event comes 20 ms after the last one, and all share down time t.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0));
        }
        // Lifts at the last point, 60 ms after the down event, to end the drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, xs[2], y, 0));
    }
}
