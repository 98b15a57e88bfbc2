/*
 * Full-screen pager that shows the statuses prepared by Stutus_collection, one per page, starting
 * at the index passed in the "POS" extra. onCreate may first show an interstitial through
 * AdManager's shared cooldown flag and loads a banner. It then builds WallpaperPagerAdapter over
 * the static Stutus_collection.sharedStatuses list, or closes at once if that list is empty. Each
 * page either hosts a native ad (entries whose favouriteStatus is "true") or shows the status text
 * with favourite, copy and share buttons. The favourite button writes through StatusDatabase and
 * replaces the entry in the same list object the collection screen's adapter holds, so that screen
 * sees the change when it redraws.
 */
package com.gardavia.kudi.status.shayari.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardavia.kudi.status.shayari.AdManager;
import com.gardavia.kudi.status.shayari.R;
import com.gardavia.kudi.status.shayari.database.StatusDatabase;
import com.gardavia.kudi.status.shayari.model.StatusItem;

import java.util.ArrayList;

public class ShowWallpaper extends AppCompatActivity {


    Context context;
    int startPosition;
    ViewPager pager;
    WallpaperPagerAdapter adapter;

    StatusDatabase statusDb;

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.show_wallpaper_pager);
        context = this;
        // The interstitial gate is a static flag shared with Stutus_collection. While it is false,
        // AdManager shows an interstitial if one is ready and requests another, and the flag is
        // set so later screens skip this step. The flag stays set until resetAdCooldown's
        // 30-second timer clears it.
        if (AdManager.adCooldown == false) {
            AdManager.showInterstitialAd(context);
            AdManager.resetAdCooldown();
            AdManager.adCooldown = true;
        }
        statusDb = new StatusDatabase(context);
        LinearLayout ll = findViewById(R.id.linear_banner);

        AdManager.loadBannerAd(context, ll);

        pager = findViewById(R.id.viewPager);
        // The index counts ad placeholder entries, because it is the adapter position sent by the
        // list screen for the same list; a missing extra opens the first page.
        startPosition = getIntent().getIntExtra("POS", 0);

        // With a null or empty shared list there is nothing to page through, so the screen closes
        // instead of showing an empty pager.
        if (Stutus_collection.sharedStatuses != null && Stutus_collection.sharedStatuses.size() != 0) {
            adapter = new WallpaperPagerAdapter(context, Stutus_collection.sharedStatuses);
            pager.setAdapter(adapter);
            pager.setCurrentItem(startPosition);
        } else {
            finish();
        }


    }

    /**
     * Each page is a fresh inflation of pager_item, added to the container in instantiateItem and
     * removed again in destroyItem.
     */
    public class WallpaperPagerAdapter extends PagerAdapter {
        LayoutInflater inflater;
        Context context;
        /**
         * This is the instance passed in from Stutus_collection.sharedStatuses, so entries
         * replaced here are seen by the list screen's adapter.
         */
        ArrayList<StatusItem> statuses;


        public WallpaperPagerAdapter(Context context, ArrayList<StatusItem> statuses) {
            this.context = context;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.statuses = statuses;

        }

        @Override
        public int getCount() {
            // The count includes ad placeholder entries.
            return statuses.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated without attaching and added to the container at the end.
            // destroyItem and isViewFromObject cast the returned object to RelativeLayout, so
            // pager_item's root must be a RelativeLayout.
            final View layout = inflater.inflate(R.layout.pager_item, container, false);

            TextView tvSms = layout.findViewById(R.id.tv_viewpage);
            final ImageView favouriteIcon = layout.findViewById(R.id.iv_favoutite);
            ImageView copyIcon = layout.findViewById(R.id.iv_copy);
            ImageView shareIcon = layout.findViewById(R.id.iv_share);
            LinearLayout fbAddsLL = layout.findViewById(R.id.card_adds);
            CardView card = layout.findViewById(R.id.card1);


            // A favouriteStatus of "true" marks an ad slot added by withAdSlots. The text card is
            // hidden, and showNativeAd renders the cached native ad if it has loaded, then starts
            // loading the next one.
            if (statuses.get(position).favouriteStatus.equals("true")) {
                fbAddsLL.setVisibility(View.VISIBLE);
                card.setVisibility(View.GONE);
                AdManager.showNativeAd(context, fbAddsLL);
            } else {
                fbAddsLL.setVisibility(View.GONE);
                card.setVisibility(View.VISIBLE);
                // Html.fromHtml(String, int) exists only from API 24; older devices use the
                // one-argument form. Flags value 0 selects legacy parsing.
                tvSms.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(statuses.get(position).smsText, 0) : Html.fromHtml(statuses.get(position).smsText));

                // The favourite flag is "Y" or "N", compared case-insensitively; any other value
                // leaves the icon tint unchanged.
                if (statuses.get(position).favourite.equalsIgnoreCase("N")) {
                    favouriteIcon.setColorFilter(context.getResources().getColor(R.color.color_transprent));
                } else if (statuses.get(position).favourite.equalsIgnoreCase("Y")) {
                    favouriteIcon.setColorFilter(context.getResources().getColor(R.color.color_transprent11));
                }

                // Toggles the favourite: sets the new tint, updates the database row through
                // setFavourite, then replaces the entry at this position with a new StatusItem
                // carrying the new flag. favouriteStatus becomes "no", which is not "true", so the
                // entry still renders as a status, not an ad.
                favouriteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // These fields are read before the entry is removed, so the replacement
                        // can be built from them.
                        String smsId = statuses.get(position).smsId;
                        String catID = statuses.get(position).categoryName;
                        String smsText = statuses.get(position).smsText;
                        if (statuses.get(position).favourite.equalsIgnoreCase("N")) {
                            favouriteIcon.setColorFilter(context.getResources().getColor(R.color.color_transprent11));
                            statusDb.setFavourite(statuses.get(position).smsId, "Y");
                            // Removing and re-adding at the same index keeps the list size and
                            // order, so the positions of other pages stay valid.
                            statuses.remove(position);

                            StatusItem st = new StatusItem();
                            st.smsId = smsId;
                            st.categoryName = catID;
                            st.smsText = smsText;
                            st.favourite = "Y";
                            st.favouriteStatus = "no";
                            statuses.add(position, st);
                            Toast.makeText(context, "Add to Favourite", Toast.LENGTH_SHORT).show();

                        } else if (statuses.get(position).favourite.equalsIgnoreCase("Y")) {
                            favouriteIcon.setColorFilter(context.getResources().getColor(R.color.color_transprent));
                            statusDb.setFavourite(statuses.get(position).smsId, "N");
                            statuses.remove(position);

                            StatusItem st = new StatusItem();
                            st.smsId = smsId;
                            st.categoryName = catID;
                            st.smsText = smsText;
                            st.favourite = "N";
                            st.favouriteStatus = "no";
                            statuses.add(position, st);
                            Toast.makeText(context, "Remove from Favourite", Toast.LENGTH_SHORT).show();

                        }
                    }
                });


                copyIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The stored smsText is copied as is, so any HTML markup in it is copied
                        // too, unlike the rendered text in the TextView.
                        android.content.ClipData clip = android.content.ClipData.newPlainText("label", statuses.get(position).smsText);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Status copied to clipboard", Toast.LENGTH_SHORT).show();
                    }
                });


                shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares the stored text through the system chooser, with the app name as
                        // the subject.
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, statuses.get(position).smsText);
                        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));
                    }
                });


            }
            container.addView(layout);
            return layout;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            RelativeLayout layout = (RelativeLayout) object;
            container.removeView(layout);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its key by reference equality with the view returned from
            // instantiateItem.
            RelativeLayout layout = (RelativeLayout) object;
            return view == layout;
        }


    }
}
