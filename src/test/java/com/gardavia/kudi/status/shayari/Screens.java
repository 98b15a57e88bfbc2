/*
 * Static helpers for the tests: the application, a reset of AdManager's static ad fields, running
 * the main looper's queue or advancing its clock, and cutting the network. They also open
 * MainActivity and categories the way a user does, and read list rows and drawer state. openMain,
 * openCategory and drawerOpen run the main looper after acting, so posted work has finished before
 * a test checks the screen.
 */
package com.gardavia.kudi.status.shayari;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.gardavia.kudi.status.shayari.Activity.Stutus_collection;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the main looper, the network, and the screens as the app opens them. */
final class Screens {
    /**
     * The home list's expected rows, in order.
     */
    static final String[] CATEGORIES = {"ਜ਼ਿੰਦਗੀ", "ਪਿਆਰ", "ਦੋਸਤੀ", "ਮਾਂ"};

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** AdManager's state is static and outlives a test. */
    static void resetAds() {
        AdManager.adCooldown = false;
        AdManager.facebookAdFailed = false;
        AdManager.interstitialAd = null;
        AdManager.nativeAd = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void offline() {
        // Removes every network and clears the active network info, so a check for an active
        // network finds none.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * 60 steps of 16 ms (960 ms of clock), each advancing the drawer's scroller, so an open or
     * close animation has finished before its state is read.
     */
    static void settleDrawer(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            idleFor(16);
        }
    }

    static boolean drawerOpen(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        settleDrawer(drawer);
        return drawer.isDrawerOpen(Gravity.START);
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // A list with no adapter gives an empty result instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    static Intent tapRow(android.app.Activity activity, ListView list, int row) {
        // Clicks with a freshly built row view and id 0, then returns the intent that the click
        // started, or null if it started none.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens a category of the home list the way a tap on its row does. */
    static Stutus_collection openCategory(int row) {
        MainActivity main = openMain();
        Intent intent = tapRow(main, main.findViewById(R.id.listview_main), row);
        // The screen is built from the tap's intent, so it gets the same extras as a real tap.
        Stutus_collection screen = Robolectric.buildActivity(Stutus_collection.class, intent).setup().get();
        idle();
        return screen;
    }
}
