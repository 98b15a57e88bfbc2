/*
 * Robolectric tests of the ad slots and the home key. Before each test, setUp clears AdManager's
 * static ad fields and stores banner and full-screen unit ids through AppConfig. Each test then
 * builds activities and runs the main looper with the Screens helpers so ad callbacks and
 * broadcasts arrive. The results are read straight from AdManager's static fields interstitialAd,
 * adCooldown and facebookAdFailed, or from the banner slot's views.
 */
package com.gardavia.kudi.status.shayari;

import static com.gardavia.kudi.status.shayari.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.gardavia.kudi.status.shayari.Activity.ShowWallpaper;
import com.gardavia.kudi.status.shayari.Activity.Stutus_collection;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** J15: ad slots through the ad-network stand-ins, which serve no ad; and the home key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsTest {

    @Before
    public void setUp() {
        Screens.resetAds();
        // Non-empty unit ids make the screens request ads; the first test later clears the banner
        // id to check the other path.
        new AppConfig(app()).setBannerId("banner-unit");
        new AppConfig(app()).setFullAdsId("full-unit");
    }

    private static Intent category() {
        // The same extras a tap on a home row passes: category "1" with is_fov "home", where
        // favourites use "fov".
        return new Intent(app(), Stutus_collection.class).putExtra("shayri", "1").putExtra("is_fov", "home");
    }

    @Test
    public void bannerGoesIntoItsSlotThenTheSlotCollapsesOnFailure() {
        // Only create() runs here, so the AdView is still in the slot when it is checked, before
        // the looper has delivered the failed load.
        ActivityController<Stutus_collection> controller = Robolectric.buildActivity(Stutus_collection.class, category()).create();
        LinearLayout slot = controller.get().findViewById(R.id.linear_banner);
        assertTrue(slot.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, slot.getVisibility());

        // Idling delivers the load failure, after which the slot has no children and is GONE.
        Screens.idle();
        assertEquals(0, slot.getChildCount());
        assertEquals(View.GONE, slot.getVisibility());

        // With an empty banner id, the slot is still VISIBLE after a full setup().
        new AppConfig(app()).setBannerId("");
        LinearLayout unused = Robolectric.buildActivity(Stutus_collection.class, category()).setup().get().findViewById(R.id.linear_banner);
        assertEquals(View.VISIBLE, unused.getVisibility());
    }

    @Test
    public void interstitialIsAskedForAtMostOnceIn30SecondsAcrossListAndPager() {
        Robolectric.buildActivity(Stutus_collection.class, category()).setup();
        InterstitialAd first = AdManager.interstitialAd;
        // Opening the list requests an interstitial and starts the cooldown.
        assertTrue(first != null && AdManager.adCooldown);

        Robolectric.buildActivity(ShowWallpaper.class).setup();
        // During the cooldown, the wallpaper screen keeps the same ad object and makes no new
        // request.
        assertSame(first, AdManager.interstitialAd);

        // Advancing the looper clock 30 seconds ends the cooldown, so the next screen replaces the
        // ad object.
        Screens.idleFor(30000);
        Robolectric.buildActivity(ShowWallpaper.class).setup();
        assertNotSame(first, AdManager.interstitialAd);
    }

    @Test
    public void homeKeyClearsTheInterstitialWait() {
        Screens.offline();
        Robolectric.buildActivity(Splash_activity.class).setup();
        // This is set by hand after the splash is up, so only the home-key broadcast below can
        // clear it.
        AdManager.adCooldown = true;

        // The reason extra "homekey" marks a home press, and the broadcast reaches receivers only
        // once the looper idles.
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Screens.idle();
        assertFalse(AdManager.adCooldown);
    }

    @Test
    public void nativeSlotAsksForAnAdAndItsFailureIsRecorded() {
        Stutus_collection screen = Robolectric.buildActivity(Stutus_collection.class, category()).setup().get();
        assertFalse(AdManager.facebookAdFailed);
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).scrollToPosition(9);
        Screens.idle();
        assertTrue(AdManager.facebookAdFailed);
    }

    @Test
    public void homeKeyWatcherTellsHomeFromRecentAppsAndIgnoresOtherReasons() {
        // presses[0] counts home presses and presses[1] counts recent-apps presses; the array lets
        // the anonymous listener update them.
        final int[] presses = new int[2];
        HomeKeyWatcher watcher = new HomeKeyWatcher(app());
        watcher.setListener(new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onHomePressed() {
                presses[0]++;
            }

            @Override
            public void onRecentAppsPressed() {
                presses[1]++;
            }
        });
        watcher.register();
        // There are four broadcasts: one home, one recent apps, and two that must be ignored, one
        // of them with a null reason extra.
        for (String reason : new String[] {"homekey", "recentapps", "globalactions", null}) {
            app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        }
        Screens.idle();
        // Each count is exactly 1, so neither globalactions nor the null reason reached a
        // callback.
        assertEquals(1, presses[0]);
        assertEquals(1, presses[1]);
    }
}
