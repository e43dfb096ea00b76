/*
 * Checks the launch screen end to end against a local HTTP server that answers one path with a
 * page the test controls. Each test starts from the stub file on disk, launches HGHFirsthActivity
 * and waits for it to finish. It then reads which activity was started and what ConfigStore and
 * the SamSarah preferences hold. The application controller's static version and maxCount fields
 * outlive a test, so they are reset after each one.
 */
package shouji.mgushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import core.app.common.config.ConfigStore;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shouji.mgushi.fengzhuang.HGHUEApplicationController;
import shouji.mgushi.fengzhuang.ShenHeRSplashActivity;

/**
 * Job 1: the launch screen against a config page served on port 80, where the surefire argLine's
 * hosts file maps config.example to this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class HGHFirsthActivityTest {
    private static HttpServer server;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile.
     */
    private static volatile String page;
    /**
     * Counts handled requests so the offline test can prove that nothing was fetched.
     */
    private static final AtomicInteger requests = new AtomicInteger();

    @BeforeClass
    public static void serve() throws Exception {
        // Shared by all tests in the class and stopped once after them.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/csdnurlfour.html", exchange -> {
            requests.incrementAndGet();
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void stubPage() throws Exception {
        // Read relative to the working directory before each test, which undoes any body an
        // earlier test assigned.
        page = new String(Files.readAllBytes(Paths.get("stubs/config/csdnurlfour.html")), StandardCharsets.UTF_8);
        requests.set(0);
    }

    @After
    public void resetVersion() {
        HGHUEApplicationController.version = 2;
        HGHUEApplicationController.maxCount = 2;
    }

    /**
     * Polls up to 250 times, 20 ms apart (about five seconds), and stops early once the activity
     * finishes. Idling the main looper each round lets callbacks posted from the background fetch
     * run.
     */
    private HGHFirsthActivity launch() throws InterruptedException {
        HGHFirsthActivity activity = Robolectric.buildActivity(HGHFirsthActivity.class).setup().get();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String opened(HGHFirsthActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchStoresTheConfigAndOpensTheAdSplash() throws Exception {
        HGHFirsthActivity activity = launch();
        assertEquals(HGHCsjSplashActivity.class.getName(), opened(activity));
        assertEquals("1", ConfigStore.getAdSwitch());
        assertEquals("www.tuxiaobei.com", ConfigStore.getYouthPageUrl());
        assertEquals("2", ConfigStore.getStatusCode());
        assertEquals("m.tangdou.com", ConfigStore.getFirstPageUrl());
        assertEquals("m.wu888.cn", ConfigStore.getSecondPageUrl());
        assertEquals(3, HGHUEApplicationController.maxCount);
        SharedPreferences share = activity.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        // Both counters are expected to come out as "3", the same value as maxCount above.
        assertEquals("3", share.getString("cishuvalue", null));
        assertEquals("3", share.getString("jdjmcishuvalue", null));
    }

    @Test
    public void aLaterRunKeepsTheCountersAndAnotherAdSwitchOpensThePlainSplash() throws Exception {
        launch();
        // The second launch runs with version 3 against the same page. The test expects adSwitch
        // "6" and maxCount 2, while cishuvalue keeps the "3" from the first run.
        HGHUEApplicationController.version = 3;
        HGHFirsthActivity activity = launch();
        assertEquals(ShenHeRSplashActivity.class.getName(), opened(activity));
        assertEquals("6", ConfigStore.getAdSwitch());
        assertEquals(2, HGHUEApplicationController.maxCount);
        assertEquals("3", activity.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).getString("cishuvalue", null));
    }

    @Test
    public void aShortOrMissingSectionSwitchesAdsOff() throws Exception {
        // Two bodies with seven and nine comma-separated fields between the same surrounding text,
        // and a page without that text. Each one must set the switch back to "0", although it is
        // "1" before each launch.
        for (String body : new String[]{"广场舞2软件开始a.com,3,1,1,0,0,0广场舞2软件结束",
                "广场舞2软件开始a.com,3,1,1,0,0,0,2,b.com广场舞2软件结束", "<html></html>"}) {
            ConfigStore.setAdSwitch("1");
            page = body;
            HGHFirsthActivity activity = launch();
            assertEquals(ShenHeRSplashActivity.class.getName(), opened(activity));
            assertEquals("0", ConfigStore.getAdSwitch());
        }
    }

    @Test
    public void withoutANetworkOnlyAToastShows() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the launch is expected to stop at the toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        HGHFirsthActivity activity = Robolectric.buildActivity(HGHFirsthActivity.class).setup().get();
        // A single fixed wait is used here instead of launch(), because this activity is not
        // expected to finish.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests.get());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
