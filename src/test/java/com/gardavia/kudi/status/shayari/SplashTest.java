package com.gardavia.kudi.status.shayari;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** J1: the splash asks a settings server on this machine for its settings. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile int code = 200;
    private volatile String answer;

    @Before
    public void serve() throws Exception {
        Screens.resetAds();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(UTF_8);
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            requests.incrementAndGet();
        });
        server.start();
        AdManager.keywordUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/user/keyword/PUNJABI_STATUS";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Starts the launcher activity and waits up to 5 s for the activity it opens. */
    private Intent runSplash() throws InterruptedException {
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        for (int i = 0; i < 250 && next == null; i++) {
            Screens.idle();
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    private static String entry(String keyword, String value) {
        return "{\"KEYWORD\":\"" + keyword + "\",\"VALUE\":" + org.json.JSONObject.quote(value) + "}";
    }

    @Test
    public void settingsLandInAppConfigAndHomeOpens() throws Exception {
        answer = "{\"status\":\"true\",\"message\":\"ok\",\"data\":[" + String.join(",",
                entry("kversion", "1.5"), entry("KVERSION", "2.0"), entry("KGoogleBannerID", "banner"),
                entry("KGoogleFullAdsID", "full"), entry("kfbnative", "native"), entry("KShareLink", "link"),
                entry("KPrivacy", "https://example.com/p"), entry("KMoreApp", "[]"), entry("KOther", "x")) + "]}";

        Intent next = runSplash();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppConfig config = new AppConfig(Screens.app());
        assertEquals("2.0", config.getVersion());
        assertEquals("banner", config.getBannerId());
        assertEquals("full", config.getFullAdsId());
        assertEquals("native", config.getFbNative());
        assertEquals("https://example.com/p", config.getPrivacy());
        assertEquals("[]", config.getMoreApp());
        assertNotNull("interstitial preloaded", AdManager.interstitialAd);
        boolean watching = false;
        for (ShadowApplication.Wrapper receiver : shadowOf(Screens.app()).getRegisteredReceivers()) {
            watching |= receiver.intentFilter.hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        }
        assertTrue("HomeKeyWatcher registered", watching);
    }

    @Test
    public void statusFalseKeepsTheSplash() throws Exception {
        answer = "{\"status\":\"FALSE\",\"message\":\"off\",\"data\":[" + entry("KVersion", "9") + "]}";

        assertNull(runSplash());
        assertEquals(1, requests.get());
        assertEquals("", new AppConfig(Screens.app()).getVersion());
    }

    @Test
    public void errorBadJsonAndOfflineStillOpenHome() throws Exception {
        code = 500;
        answer = "down";
        assertEquals(MainActivity.class.getName(), runSplash().getComponent().getClassName());

        code = 200;
        answer = "not json";
        assertEquals(MainActivity.class.getName(), runSplash().getComponent().getClassName());
        assertEquals(2, requests.get());

        Screens.offline();
        assertEquals(MainActivity.class.getName(), runSplash().getComponent().getClassName());
        assertEquals(2, requests.get());
    }
}
