package com.gardavia.kudi.status.shayari;

import static com.gardavia.kudi.status.shayari.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavia.kudi.status.shayari.Activity.ShowWallpaper;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J5-J9: a category's statuses, their favourite, copy and share icons, and the pager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StatusScreensTest {
    private static final String FIRST = "ਜ਼ਿੰਦਗੀ ਹੱਸ ਕੇ ਜੀਓ,<br>ਕੱਲ੍ਹ ਦਾ ਕੀ ਪਤਾ।";

    @Before
    public void setUp() {
        Screens.resetAds();
    }

    private static View row(Stutus_collection screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<Integer> adSlots() {
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < Stutus_collection.sharedStatuses.size(); i++) {
            if (Stutus_collection.sharedStatuses.get(i).favouriteStatus.equals("true")) {
                slots.add(i);
            }
        }
        return slots;
    }

    private static String favourite(String smsId) {
        for (StatusItem status : new StatusDatabase(app()).getStatusesByCategory("1")) {
            if (status.smsId.equals(smsId)) {
                return status.favourite;
            }
        }
        return null;
    }

    private static PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(app().getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void categoryListsItsStatusesRenderedWithAnAdSlot() {
        Stutus_collection screen = Screens.openCategory(0);

        assertEquals(Screens.CATEGORIES[0], ((TextView) screen.findViewById(R.id.tv_actionbar)).getText().toString());
        assertEquals(14, Stutus_collection.sharedStatuses.size());
        assertEquals(Arrays.asList(9), adSlots());
        TextView first = row(screen, 0).findViewById(R.id.text_category);
        assertEquals("ਜ਼ਿੰਦਗੀ ਹੱਸ ਕੇ ਜੀਓ,\nਕੱਲ੍ਹ ਦਾ ਕੀ ਪਤਾ।", first.getText().toString());

        screen.findViewById(R.id.image_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adSlotsStandBeforeEveryTenthStatusOnlyOnline() {
        for (int i = 0; i < 12; i++) {
            new StatusDatabase(app()).getWritableDatabase().execSQL(
                    "INSERT INTO punjabi_status (cat_id, sms, favourite) VALUES (1, ?, 'N')", new Object[] {"extra " + i});
        }
        Screens.openCategory(0);
        assertEquals(27, Stutus_collection.sharedStatuses.size());
        assertEquals(Arrays.asList(9, 20), adSlots());

        Screens.offline();
        Screens.openCategory(0);
        assertEquals(25, Stutus_collection.sharedStatuses.size());
        assertEquals(Arrays.asList(), adSlots());
    }

    @Test
    public void heartFlipsTheFavouriteOnARowAndAPage() {
        Stutus_collection screen = Screens.openCategory(0);
        ImageView heart = row(screen, 0).findViewById(R.id.iv_favoutite);
        assertEquals(tint(R.color.color_transprent), heart.getColorFilter());

        heart.performClick();
        assertEquals("Y", favourite("1"));
        assertEquals(tint(R.color.color_transprent11), heart.getColorFilter());
        assertEquals("Add to Favourite", ShadowToast.getTextOfLatestToast());

        row(screen, 0).findViewById(R.id.card1).performClick();
        ShowWallpaper pager = Robolectric.buildActivity(ShowWallpaper.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        Screens.idle();
        ImageView pageHeart = currentPage(pager).findViewById(R.id.iv_favoutite);
        assertEquals(tint(R.color.color_transprent11), pageHeart.getColorFilter());
        pageHeart.performClick();
        assertEquals("N", favourite("1"));
        assertEquals(tint(R.color.color_transprent), pageHeart.getColorFilter());
        assertEquals("Remove from Favourite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPutsTheStatusOnTheClipboard() {
        Stutus_collection screen = Screens.openCategory(0);
        row(screen, 0).findViewById(R.id.iv_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(FIRST, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Status copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersAChooserWithTheStatus() {
        Stutus_collection screen = Screens.openCategory(0);
        row(screen, 0).findViewById(R.id.iv_share).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FIRST, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Punjabi Status", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static View currentPage(ShowWallpaper pager) {
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        String expected = Stutus_collection.sharedStatuses.get(viewPager.getCurrentItem()).smsText;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            TextView text = page.findViewById(R.id.tv_viewpage);
            boolean ad = page.findViewById(R.id.card_adds).getVisibility() == View.VISIBLE;
            if (expected.isEmpty() ? ad : !ad && text.getText().toString().equals(
                    android.text.Html.fromHtml(expected, 0).toString())) {
                return page;
            }
        }
        throw new AssertionError("no page for item " + viewPager.getCurrentItem());
    }

    @Test
    public void pagerOpensAtTheTappedRowAndSwipesThroughTheSameRows() {
        Stutus_collection screen = Screens.openCategory(0);
        row(screen, 2).findViewById(R.id.card1).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("POS", -1));

        ShowWallpaper pager = Robolectric.buildActivity(ShowWallpaper.class, intent).setup().get();
        Screens.idle();
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        assertEquals(2, viewPager.getCurrentItem());
        currentPage(pager);
        for (int item = 3; item <= 9; item++) {
            viewPager.setCurrentItem(item, false);
            Screens.idle();
            currentPage(pager);
        }

        Stutus_collection.sharedStatuses = new ArrayList<>();
        assertTrue(Robolectric.buildActivity(ShowWallpaper.class, intent).setup().get().isFinishing());
    }
}
