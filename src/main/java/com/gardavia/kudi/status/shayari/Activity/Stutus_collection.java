/*
 * Lists the statuses of one category in a RecyclerView, either all of them or only the favourites,
 * and hands that list to ShowWallpaper for paging. onCreate reads the category key, title and mode
 * from intent extras. loadStatuses then queries StatusDatabase, passes the rows through
 * withAdSlots and stores the result in the static sharedStatuses. This screen's adapter and
 * ShowWallpaper both index that one list. Tapping a card opens ShowWallpaper at that adapter
 * position, and onResume redraws the rows so favourite changes made in the pager appear on return.
 */
package com.gardavia.kudi.status.shayari.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardavia.kudi.status.shayari.AdManager;
import com.gardavia.kudi.status.shayari.R;
import com.gardavia.kudi.status.shayari.database.StatusDatabase;
import com.gardavia.kudi.status.shayari.model.StatusItem;

import java.util.ArrayList;

public class Stutus_collection extends AppCompatActivity {


    Context context;

    RecyclerView recyclerView;
    StatusDatabase statusDb;
    ArrayList<StatusItem> statuses;
    String category;
    ImageView backButton;
    TextView titleText;
    String favouriteFlag;
    /**
     * The list is static so ShowWallpaper can read it without passing it through the intent. Each
     * loadStatuses call replaces it, and it includes ad placeholder entries.
     */
    public static ArrayList<StatusItem> sharedStatuses = new ArrayList<>();
    CollectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sayri_collection);
        context = this;
        // This uses the same shared interstitial gate and 30-second cooldown as ShowWallpaper, so
        // opening either screen within the cooldown shows no interstitial.
        if (AdManager.adCooldown == false) {
            AdManager.showInterstitialAd(context);
            AdManager.resetAdCooldown();
            AdManager.adCooldown = true;
        }
        LinearLayout ll = findViewById(R.id.linear_banner);


        AdManager.loadBannerAd(context, ll);

        recyclerView = findViewById(R.id.recyclerView);
        backButton = findViewById(R.id.image_back);
        titleText = findViewById(R.id.tv_actionbar);
        // The title font is loaded from a bundled asset font file.
        Typeface typeface = AdManager.loadTypeface(context);
        titleText.setTypeface(typeface);
        statusDb = new StatusDatabase(context);
        Intent intent = getIntent();
        // The category key used by both database queries; if it is null or empty, loadStatuses
        // leaves the list empty.
        category = intent.getStringExtra("shayri");
        String categoryTitle = intent.getStringExtra("name_category_name");
        // Selects the query in loadStatuses: "home" loads the whole category and "fov" loads only
        // its favourites.
        favouriteFlag = intent.getStringExtra("is_fov");
        titleText.setText(categoryTitle);
        loadStatuses();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    public void onResume() {
        // Rebinds every row to pick up favourite flags changed in ShowWallpaper on the shared
        // list. adapter is assigned by loadStatuses during onCreate, which runs before the first
        // onResume.
        adapter.notifyDataSetChanged();
        super.onResume();
    }


    // When online, inserts an ad placeholder before every tenth status
    private ArrayList<StatusItem> withAdSlots(ArrayList<StatusItem> list) {
        ArrayList<StatusItem> newList = new ArrayList<>();


        // Connectivity is checked once per load, so ad slots appear or disappear only when the
        // list is rebuilt.
        if (AdManager.isNetworkAvailable(context)) {
            for (int i = 0; i < list.size(); i++) {
                StatusItem st = new StatusItem();
                // The placeholder goes before source items 9, 19, 29 and so on. For example, 25
                // statuses online become 27 entries: the placeholder lands at index 9 (after items
                // 0–8) and at index 20 (after 19 statuses and the first ad). Placeholders have
                // empty fields and favouriteStatus "true".
                if (i % 10 == 9) {
                    StatusItem fbStatus = new StatusItem();
                    fbStatus.smsId = "";
                    fbStatus.smsText = "";
                    fbStatus.favourite = "";
                    fbStatus.favouriteStatus = "true";
                    newList.add(fbStatus);
                }
                // Each status is copied into a new StatusItem with only id, text and favourite
                // taken from the source, and favouriteStatus "false" marks it as a real status.
                st.smsId = list.get(i).smsId;
                st.smsText = list.get(i).smsText;
                st.favourite = list.get(i).favourite;
                st.favouriteStatus = "false";
                newList.add(st);

            }
        } else {
            // Offline, the statuses are copied the same way with no placeholders, so every row
            // renders as a status.
            for (int i = 0; i < list.size(); i++) {
                StatusItem st = new StatusItem();
                st.smsId = list.get(i).smsId;
                st.smsText = list.get(i).smsText;
                st.favourite = list.get(i).favourite;
                st.favouriteStatus = "false";
                newList.add(st);

            }

        }


        return newList;
    }

    private void loadStatuses() {
        // Starting from an empty list means an unmatched mode or missing category still gives the
        // adapter zero rows.
        statuses = new ArrayList<>();
        if (category != null && !category.equals("")) {
            // Any mode other than "home" or "fov" keeps the empty list.
            if (favouriteFlag.equals("home")) {
                statuses = statusDb.getStatusesByCategory(category);
            } else if (favouriteFlag.equals("fov")) {
                statuses = statusDb.getFavouriteStatuses(category);
            }

        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The padded list becomes the shared one, and the adapter below is built on that same
        // instance. Positions passed to ShowWallpaper therefore index both screens alike.
        sharedStatuses = withAdSlots(statuses);

        adapter = new CollectionAdapter(context, sharedStatuses);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * The adapter has a single view type. Each row holds both a status card and an ad container,
     * and bindStatus chooses which one is visible.
     */
    public class CollectionAdapter extends RecyclerView.Adapter {
        Context context;
        ArrayList<StatusItem> statuses;


        public CollectionAdapter(Context context, ArrayList<StatusItem> statuses) {
            this.context = context;
            this.statuses = statuses;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView categoryText;
            public CardView card;
            public ImageView favouriteIcon, copyIcon, shareIcon;
            public LinearLayout adContainer;


            public ItemViewHolder(View view) {
                super(view);
                categoryText = view.findViewById(R.id.text_category);
                card = view.findViewById(R.id.card1);
                favouriteIcon = view.findViewById(R.id.iv_favoutite);
                copyIcon = view.findViewById(R.id.iv_copy);
                shareIcon = view.findViewById(R.id.iv_share);
                adContainer = view.findViewById(R.id.llAds);
            }
        }


        public ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {

            // Every row inflates sayricollection_datalist, whatever the viewType.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sayricollection_datalist, parent, false);

            return new ItemViewHolder(v);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindStatus((ItemViewHolder) holder, position);
        }

        /**
         * Rows are recycled, so each branch sets both the card and ad container visibility
         * explicitly. An ad row keeps whatever icon listeners a previous binding set, but its card
         * is hidden, so they cannot be tapped.
         */
        public void bindStatus(final ItemViewHolder holder, final int position) {
            if (statuses.get(position).favouriteStatus.equals("true")) {
                holder.card.setVisibility(View.GONE);
                holder.adContainer.setVisibility(View.VISIBLE);
                AdManager.showNativeAd(context, holder.adContainer);
            } else {
                // The tint is set only for "Y" or "N"; any other value keeps the tint left by the
                // row's previous binding.
                if (statuses.get(position).favourite.equalsIgnoreCase("N")) {
                    holder.favouriteIcon.setColorFilter(context.getResources().getColor(R.color.color_transprent));
                } else if (statuses.get(position).favourite.equalsIgnoreCase("Y")) {
                    holder.favouriteIcon.setColorFilter(context.getResources().getColor(R.color.color_transprent11));
                }
                holder.card.setVisibility(View.VISIBLE);
                holder.adContainer.setVisibility(View.GONE);

                holder.categoryText.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(statuses.get(position).smsText, 0) : Html.fromHtml(statuses.get(position).smsText));

                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ShowWallpaper.class);
                        // This is the adapter position, which counts ad placeholders, matching
                        // ShowWallpaper's indexing of the same shared list.
                        intent.putExtra("POS", position);
                        context.startActivity(intent);
                    }
                });


                // Same toggle as in ShowWallpaper: it updates the tint and the database row, then
                // swaps the entry at this position for a copy with the new flag, so a later rebind
                // shows the right tint. position is the value captured when this row was bound.
                holder.favouriteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String smsId = statuses.get(position).smsId;
                        String catID = statuses.get(position).categoryName;
                        String smsText = statuses.get(position).smsText;
                        if (statuses.get(position).favourite.equalsIgnoreCase("N")) {
                            holder.favouriteIcon.setColorFilter(context.getResources().getColor(R.color.color_transprent11));
                            statusDb.setFavourite(statuses.get(position).smsId, "Y");
                            // Removing and re-adding at the same index keeps the list size and
                            // order, so positions already handed to other rows and to
                            // ShowWallpaper stay valid.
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

                            holder.favouriteIcon.setColorFilter(context.getResources().getColor(R.color.color_transprent));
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


                holder.copyIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The stored smsText is copied as is, including any HTML markup, not the
                        // rendered text.
                        android.content.ClipData clip = android.content.ClipData.newPlainText("label", statuses.get(position).smsText);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Status copied to clipboard", Toast.LENGTH_SHORT).show();
                    }
                });


                holder.shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, statuses.get(position).smsText);
                        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_using)));
                    }
                });


            }

        }


        @Override
        public int getItemCount() {
            // The count includes ad placeholder rows.
            return statuses.size();
        }


    }
}
