/*
 * Robolectric tests of MainActivity: its category list, the navigation drawer and its items, the
 * update and exit dialogs, and what the back key does. Each test opens the screen through
 * Screens.openMain and picks drawer items through pick. Results are checked by reading the next
 * started intent, the latest dialog or toast, and shared preferences. Settings the screen reads,
 * such as the stored version, the privacy address and the more-apps JSON, are stored through
 * AppConfig before the screen opens or before an item is picked.
 */
package com.gardavia.kudi.status.shayari;

import static com.gardavia.kudi.status.shayari.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardavia.kudi.status.shayari.Activity.Stutus_collection;
import com.gardavia.kudi.status.shayari.database.StatusDatabase;
import com.gardavia.kudi.status.shayari.model.StatusItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2-J4 and J10-J14: the home screen and its drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
    /**
     * The store URI that the update dialog, the rate item and the exit dialog's positive button
     * open when a store app can handle it.
     */
    private static final String MARKET = "market://details?id=com.gardavia.kudi.status.shayari";
    /**
     * Set by each test, mostly from Screens.openMain; title, list, pick and started all read it.
     */
    private MainActivity main;
    private AppConfig config;

    @Before
    public void setUp() {
        Screens.resetAds();
        config = new AppConfig(app());
    }

    /**
     * Runs a drawer menu action the way a tap does, then advances the looper clock 300 ms so
     * posted work has run before the checks.
     */
    private void pick(int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        Screens.idleFor(300);
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.tvTitle)).getText().toString();
    }

    private ListView list() {
        return main.findViewById(R.id.listview_main);
    }

    /**
     * Each call takes the next started intent off the shadow's record, so it is consumed; the
     * result is null once none are left.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeListsEveryCategoryAndTheMenuIconWorksTheDrawer() {
        main = Screens.openMain();

        // The title text and its font family mark the home state, and the rows must match
        // Screens.CATEGORIES in order.
        assertEquals("Punjabi Status", title());
        assertEquals("Alice-Regular.ttf", shadowOf(((TextView) main.findViewById(R.id.tvTitle)).getTypeface())
                .getFontDescription().getFamilyName());
        assertEquals(Arrays.asList(Screens.CATEGORIES), Screens.rows(list()));

        // Each tap toggles the drawer (open, closed, open); drawerOpen settles the animation
        // before it reads the state.
        main.findViewById(R.id.img_menu).performClick();
        assertTrue(Screens.drawerOpen(main));
        main.findViewById(R.id.img_menu).performClick();
        assertFalse(Screens.drawerOpen(main));
        main.findViewById(R.id.img_menu).performClick();
        assertTrue(Screens.drawerOpen(main));
        // Picking an item also closes the drawer.
        pick(R.id.nav_camera);
        assertFalse(Screens.drawerOpen(main));
    }

    @Test
    public void newerStoredVersionShowsTheUpdateDialog() {
        // A stored 1.5 counts as newer than the app's version, so the update dialog shows when the
        // screen opens.
        config.setVersion("1.5");
        main = Screens.openMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Update opens the store page and dismisses the dialog.
        dialog.findViewById(R.id.iv_update).performClick();
        assertEquals(Uri.parse(MARKET), started().getData());
        assertFalse(dialog.isShowing());

        // The version is still stored, so a fresh open shows the dialog again; Later only
        // dismisses it and starts nothing.
        main = Screens.openMain();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started());
    }

    @Test
    public void equalOrEmptyStoredVersionShowsNoDialog() {
        // The first open runs with no stored version and the second with 1.0; neither open shows
        // any dialog.
        main = Screens.openMain();
        config.setVersion("1.0");
        main = Screens.openMain();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void favouritesListOnlyCategoriesWithFavouritesAndTheirStatuses() {
        main = Screens.openMain();
        pick(R.id.nav_gallery);
        assertEquals("My Favourite", title());
        // Before any favourite is stored, the list is empty and the no_events view is shown.
        assertEquals(0, list().getAdapter().getCount());
        assertTrue(main.findViewById(R.id.no_events).isShown());

        StatusDatabase db = new StatusDatabase(app());
        db.setFavourite("2", "Y");
        db.setFavourite("5", "Y");
        // Status 14 is marked N, and the list below shows only the first category, so only Y
        // counts as a favourite.
        db.setFavourite("14", "N");
        // Picking the item again reloads the list from the database.
        pick(R.id.nav_gallery);
        assertEquals(Arrays.asList(Screens.CATEGORIES[0]), Screens.rows(list()));

        // A favourites row opens the collection with is_fov set to "fov", and the statuses it
        // shares are ids 2 and 5 in that order.
        Intent intent = Screens.tapRow(main, list(), 0);
        assertEquals("fov", intent.getStringExtra("is_fov"));
        Robolectric.buildActivity(Stutus_collection.class, intent).setup();
        List<String> ids = new ArrayList<>();
        // sharedStatuses is a static field of Stutus_collection that is read after setup.
        for (StatusItem status : Stutus_collection.sharedStatuses) {
            ids.add(status.smsId);
        }
        assertEquals(Arrays.asList("2", "5"), ids);
    }

    @Test
    public void shareAppSendsTheStoreLinkOnlyOnline() {
        main = Screens.openMain();
        pick(R.id.nav_share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must contain the app's store web link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.gardavia.kudi.status.shayari"));

        // When offline, the same pick starts nothing and shows a connection toast instead.
        Screens.offline();
        pick(R.id.nav_share);
        assertNull(started());
        assertEquals("Please check your connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStoreOrItsWebPage() {
        main = Screens.openMain();
        pick(R.id.nav_rate);
        assertEquals(Uri.parse(MARKET), started().getData());

        // With no store app installed, the rate item falls back to the store's web page.
        Uri web = noStoreApp();
        pick(R.id.nav_rate);
        assertEquals(web, started().getData());
    }

    /** Leaves a browser but no store app; returns the store's web page. */
    private Uri noStoreApp() {
        // Only a browser is registered for the web URI, and activity checking is turned on.
        // Starting the market intent then finds no handler and fails, as on a device without the
        // store.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.gardavia.kudi.status.shayari");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(app()).checkActivities(true);
        return web;
    }

    @Test
    public void privacyOpensTheStoredAddressOnly() {
        main = Screens.openMain();
        pick(R.id.nav_plicy);
        // With no privacy address stored, the item starts nothing.
        assertNull(started());

        // The address is read when the item is picked, so storing it while the screen is already
        // open is enough.
        config.setPrivacy("https://example.com/privacy");
        pick(R.id.nav_plicy);
        assertEquals(Uri.parse("https://example.com/privacy"), started().getData());
    }

    @Test
    public void moreAppsListsTheStoredAppsAndOpensTheirStorePage() {
        // Two apps are stored. The test checks their names and store links, and their icon loads
        // are not checked.
        config.setMoreApp("[{\"AppName\":\"One\",\"IconUrl\":\"http://127.0.0.1:9/1.png\",\"PlayStoreUrl\":\"market://details?id=one\"},"
                + "{\"AppName\":\"Two\",\"IconUrl\":\"http://127.0.0.1:9/2.png\",\"PlayStoreUrl\":\"market://details?id=two\"}]");
        main = Screens.openMain();
        pick(R.id.nav_more);
        ListView apps = main.findViewById(R.id.listview1);
        assertEquals(2, apps.getAdapter().getCount());
        // The row view is built from the adapter directly, the same way Screens.rows does.
        TextView name = apps.getAdapter().getView(1, null, apps).findViewById(R.id.tv_appname);
        assertEquals("Two", name.getText().toString());
        assertEquals(Uri.parse("market://details?id=two"), Screens.tapRow(main, apps, 1).getData());
    }

    @Test
    public void badMoreAppsJsonShowsAToastAndNoRows() {
        // Empty text cannot be parsed as the app list, so no adapter is set and a toast is shown.
        config.setMoreApp("");
        main = Screens.openMain();
        pick(R.id.nav_more);
        assertNull(((ListView) main.findViewById(R.id.listview1)).getAdapter());
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsHomeThenOffersTheExitDialog() {
        main = Screens.openMain();
        pick(R.id.nav_gallery);
        // Back from favourites returns home, restoring the title, the checked drawer item and the
        // four category rows.
        main.onBackPressed();
        Screens.idle();
        assertEquals("Punjabi Status", title());
        assertEquals(R.id.nav_camera, ((NavigationView) main.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
        assertEquals(4, list().getAdapter().getCount());

        // Back on home, with the rater flag unset, shows the exit dialog. Its positive button
        // opens the store and sets dontshowagain, and the activity does not finish.
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(Uri.parse(MARKET), started().getData());
        assertTrue(main.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
        assertFalse(main.isFinishing());

        // Clearing apprater brings the dialog back, and its negative button finishes the activity.
        main.getSharedPreferences("apprater", 0).edit().clear().commit();
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitDialogRateNowOpensTheWebPageWithoutAStoreApp() {
        main = Screens.openMain();
        // noStoreApp runs after the screen opens and before the dialog, so Rate now falls back to
        // the web page.
        Uri web = noStoreApp();
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(web, started().getData());
    }

    @Test
    public void favouritesPickedWhileCoveredShowOnReturn() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        Screens.idle();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        // The item is picked without settling, and the 300 ms clock advance runs while the screen
        // is stopped. After restart and resume, the favourites view must be the one showing.
        screen.pause().saveInstanceState(new Bundle()).stop();
        Screens.idleFor(300);
        screen.restart().resume();
        Screens.idle();
        assertEquals("My Favourite", title());
        assertTrue(main.findViewById(R.id.no_events).isShown());
    }

    @Test
    public void ratedOrOfflineBackLeavesOnlyOnASecondPressWithinTwoSeconds() {
        main = Screens.openMain();
        // With dontshowagain set, back shows a toast instead of the dialog and exits only on a
        // second press within two seconds.
        main.getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", true).commit();
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so the next press only starts a new window, and
        // the press after it exits.
        Screens.idleFor(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // Offline with the rater flag cleared, no dialog appears and two quick presses exit.
        main = Screens.openMain();
        main.getSharedPreferences("apprater", 0).edit().clear().commit();
        Screens.offline();
        main.onBackPressed();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
