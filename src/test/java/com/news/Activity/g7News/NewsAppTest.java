/*
 * Runs the app end to end under Robolectric against a local news server started as a separate
 * Python process. startServer runs before every test but starts the server only once per JVM,
 * caching its URL. It also resets the static Constant fields that earlier tests may have changed.
 * Each test starts at SplashActivity through launch, follows the recorded Intent into
 * NewsListActivity, and waits until the feed fills, the error view shows, or the screen finishes.
 * waitFor pumps the main looper while real time passes, so Volley replies arrive during the wait.
 */
package com.news.Activity.g7News;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.news.R;
import com.news.Utils.CommonUtility;
import com.news.Utils.Constant;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the app from its launcher against the stub news server (stubs/server), started once here. */
@RunWith(RobolectricTestRunner.class)
public class NewsAppTest {
    /**
     * Static so one server serves every test, since JUnit builds a new test instance per test.
     */
    private static String serverUrl;

    @Before
    public void startServer() throws Exception {
        if (serverUrl == null) {
            int port;
            // Binding port 0 lets the operating system pick a free port. The socket closes at the
            // end of this block so the server process can bind the same port.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            final Process server = new ProcessBuilder("python3", "stubs/server/news_server.py", "" + port,
                    "stubs/server/news.json").inheritIO().start();
            // Stops the server process when the JVM exits, because no test tears it down.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Retries every 100 ms until the port accepts a connection. At i = 101, which is the
            // 102nd attempt after roughly ten seconds, the connect exception is rethrown and the
            // test fails.
            for (int i = 0; ; i++) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception e) {
                    if (i > 100) throw e;
                    Thread.sleep(100);
                }
            }
            serverUrl = "http://127.0.0.1:" + port + "/";
        }
        // Reset on every test because statics outlive a single test: for example, the category
        // test leaves category_id at "2", which would otherwise filter the next test's home feed.
        Constant.BASE_URL = serverUrl;
        Constant.category_id = "";
    }

    /**
     * Each round advances Robolectric's main looper by 10 ms, running posted callbacks such as
     * Volley's delivery, and also sleeps 10 ms of real time for Volley's own threads. The
     * assertion fails after 1000 false checks, about ten seconds.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Starts the app at its launcher and returns the news list it opens, once the feed has loaded. */
    static NewsListActivity launch() throws Exception {
        // setupActivity runs SplashActivity's onCreate. Robolectric records the Intent it starts
        // instead of launching it.
        Intent next = shadowOf(Robolectric.setupActivity(SplashActivity.class)).getNextStartedActivity();
        return open(next);
    }

    static NewsListActivity open(Intent intent) throws Exception {
        assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
        // Three outcomes end the wait: rows have arrived, the error text is visible, or the
        // activity is finishing, as the unknown-user test expects.
        final NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        waitFor(() -> activity.modelArrayList.size() > 0 || activity.error_tv.getVisibility() == View.VISIBLE
                || activity.isFinishing());
        return activity;
    }

    static String titles(NewsListActivity activity) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < activity.modelArrayList.size(); i++) {
            titles.append(activity.modelArrayList.get(i).getTitle()).append('\n');
        }
        return titles.toString();
    }

    /** Taps row pos of a list, as a user would. */
    static void tapRow(RecyclerView list, int pos) {
        // A detached RecyclerView has no size and creates no rows. Measuring it 480 wide and at
        // most 800 high, then laying it out, makes the holder for pos exist. pos must therefore
        // fall among the rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    static Intent next(NewsListActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensHomeFeed() throws Exception {
        NewsListActivity activity = launch();
        System.out.println("NewsListActivity shows " + activity.date_tv.getText() + ":\n" + titles(activity));
        assertEquals("City marathon draws record crowd\nTextile exports rise\nStock market closes higher\n", titles(activity));
        assertEquals(View.VISIBLE, activity.recylerview.getVisibility());
        // Expects a word ending in "day", a comma, a two-digit day, a three-letter month and a
        // four-digit year.
        assertTrue(activity.date_tv.getText().toString().matches("\\w+day, \\d\\d \\w{3} \\d{4}"));
    }

    @Test
    public void emptyOrFailedFeedShowsErrorView() throws Exception {
        NewsListActivity activity = launch();
        activity.city_id = "99";
        // The test expects reloading with this city id to empty the list and swap the list view
        // for the error view.
        activity.onBindData(false);
        waitFor(() -> activity.modelArrayList.isEmpty());
        assertEquals(View.VISIBLE, activity.error_tv.getVisibility());
        assertEquals(View.GONE, activity.recylerview.getVisibility());

        // Feeds a failed reply with request code 2 straight into the handler, with no network
        // involved. The server's msg must appear as a toast and the error view must stay.
        activity.getSuccessResponce(new JSONObject("{\"result\":\"0\",\"msg\":\"Server busy\"}"), 2);
        assertEquals("Server busy", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.error_tv.getVisibility());
    }

    @Test
    public void stateThenCityFiltersFeed() throws Exception {
        NewsListActivity activity = launch();
        activity.city_tv.performClick();
        // Picking a city before a state must only toast.
        assertEquals("Please select state first.", ShadowToast.getTextOfLatestToast());

        activity.state_tv.performClick();
        waitFor(() -> activity.dialog != null && activity.dialog.isShowing());
        assertEquals("Select State", ((TextView) activity.dialog.findViewById(R.id.textView2)).getText().toString());
        tapRow((RecyclerView) activity.dialog.findViewById(R.id.recyclerView), 0);
        assertEquals("Gujarat", activity.state_tv.getText().toString());

        activity.city_tv.performClick();
        // The city list loads after the click, so the test waits for both the open dialog and its
        // two entries.
        waitFor(() -> activity.dialog.isShowing() && activity.cityList.size() == 2);
        assertEquals("Select City", ((TextView) activity.dialog.findViewById(R.id.textView2)).getText().toString());
        tapRow((RecyclerView) activity.dialog.findViewById(R.id.recyclerView), 1);
        assertEquals("Surat", activity.city_tv.getText().toString());
        waitFor(() -> activity.modelArrayList.size() == 1);
        assertEquals("Textile exports rise\n", titles(activity));

        // another state: its own cities are fetched, not the first state's list
        activity.state_tv.performClick();
        tapRow((RecyclerView) activity.dialog.findViewById(R.id.recyclerView), 1);
        // Choosing another state must reset the city label and clear city_id.
        assertEquals("Select City", activity.city_tv.getText().toString());
        assertEquals("", activity.city_id);
        activity.city_tv.performClick();
        waitFor(() -> activity.dialog.isShowing() && activity.cityList.size() > 0);
        assertEquals("Mumbai", activity.cityList.get(0).getTitle());
        // A single entry shows the city list was replaced with the new state's cities rather than
        // appended to the earlier two.
        assertEquals(1, activity.cityList.size());
        activity.dialog.findViewById(R.id.ib_cross).performClick();
        assertTrue(!activity.dialog.isShowing());
    }

    @Test
    public void categoryChoiceLoadsCategoryFeed() throws Exception {
        NewsListActivity home = launch();
        home.menu_img.performClick();
        Intent intent = next(home);
        // Builds the category screen from the Intent that the menu click recorded. Its onCreate
        // sends request 1.
        final NewsCategoryListActivity categories = Robolectric.buildActivity(NewsCategoryListActivity.class, intent).setup().get();
        waitFor(() -> categories.categoryList.size() == 2);
        tapRow((RecyclerView) categories.findViewById(R.id.recyclerView), 1);
        // The second row's id must already be in Constant before the next screen is opened.
        assertEquals("2", Constant.category_id);

        // open checks that the recorded Intent targets NewsListActivity, which then loads the
        // chosen category.
        NewsListActivity business = open(shadowOf(categories).getNextStartedActivity());
        assertEquals("Textile exports rise\nStock market closes higher\n", titles(business));
    }

    @Test
    public void newsRowOpensDetailsOrLink() throws Exception {
        NewsListActivity activity = launch();
        tapRow(activity.recylerview, 0);
        Intent intent = next(activity);
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        assertEquals("City marathon draws record crowd", ((TextView) details.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Thousands ran through Ahmedabad on Sunday.", ((TextView) details.findViewById(R.id.description_tv)).getText().toString());
        // The first item has a video, so its image carries the click that opens the video URL.
        details.findViewById(R.id.news_img).performClick();
        assertEquals("https://video.example.com/marathon", shadowOf(details).getNextStartedActivity().getDataString());

        // The third row opens its link directly with ACTION_VIEW instead of going to the details
        // screen.
        tapRow(activity.recylerview, 2);
        intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://markets.example.com/week", intent.getDataString());
    }

    @Test
    public void advertisementShowsAndOpensItsLink() throws Exception {
        NewsListActivity activity = launch();
        // Waits until Picasso has put its own drawable into the banner, which means the ad image
        // has loaded.
        waitFor(() -> activity.adView.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        activity.adView.performClick();
        assertEquals("https://shop.example.com/sale", next(activity).getDataString());

        // a reply without ads keeps the banner's link
        activity.getSuccessResponce(new JSONObject("{\"result\":\"1\",\"data\":[]}"), 3);
        activity.adView.performClick();
        assertEquals("https://shop.example.com/sale", next(activity).getDataString());
    }

    @Test
    public void linksOpenPagesAndBackCloses() throws Exception {
        NewsListActivity activity = launch();
        activity.fb_img.performClick();
        assertEquals("https://www.facebook.com/example.news", next(activity).getDataString());
        activity.twitter_img.performClick();
        assertEquals("https://twitter.com/example_user", next(activity).getDataString());
        activity.youtube_img.performClick();
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", next(activity).getDataString());
        activity.back_img.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownUserEndsSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A user id the test expects the server to reject, plus a second saved key to check that
        // everything is cleared.
        CommonUtility.setGlobalString(context, "user_id", "999");
        CommonUtility.setGlobalString(context, "state", "1");
        NewsListActivity activity = launch();
        waitFor(activity::isFinishing);
        assertEquals("Your session has ended. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertEquals("", CommonUtility.getGlobalString(context, "user_id"));
        assertEquals("", CommonUtility.getGlobalString(context, "state"));
        Intent intent = next(activity);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // Exactly these two flags, so the relaunch starts a fresh task and removes the old
        // screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void offlineShowsNoInternet() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Constant.isNetworkAvailable returns false, so no request is
        // sent.
        shadowOf(manager).setActiveNetworkInfo(null);
        NewsListActivity activity = launch();
        assertEquals("Internet connection is not available.", ShadowToast.getTextOfLatestToast());
        assertEquals("Internet is not connected", activity.error_tv.getText().toString());
        // Index 1 is the top compound drawable, so the error text must carry an icon above it.
        assertNotNull(activity.error_tv.getCompoundDrawables()[1]);
        assertEquals(View.GONE, activity.recylerview.getVisibility());
    }
}
