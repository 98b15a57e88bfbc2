/*
 * Lists status categories, either all of them or only those holding favourite statuses, chosen by
 * the type string given to the constructor. onCreateView loads the list from StatusDatabase,
 * builds StatusListAdapter over it and, on a tap, starts Stutus_collection with the category id,
 * category name and the type string. A text view stands in for the list when there are no rows. A
 * banner ad is loaded above the list.
 */
package com.gardavia.kudi.status.shayari.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardavia.kudi.status.shayari.Activity.Stutus_collection;
import com.gardavia.kudi.status.shayari.AdManager;
import com.gardavia.kudi.status.shayari.R;
import com.gardavia.kudi.status.shayari.adapter.StatusListAdapter;
import com.gardavia.kudi.status.shayari.database.StatusDatabase;
import com.gardavia.kudi.status.shayari.model.StatusItem;

import java.util.ArrayList;

/**
 * Silences the lint check that asks fragments to use a no-argument constructor, since the only
 * constructor here takes the list type.
 */
@SuppressLint("ValidFragment")
public class StatusListFragment extends Fragment {

    /**
     * Expected to be "home" or "fov"; it is also forwarded as the is_fov extra.
     */
    String type;
    StatusListAdapter adapter;
    ListView listView;
    StatusDatabase database;
    Context context;
    /**
     * Each instance keeps its own list. The click handler reads this field, not the adapter.
     */
    public ArrayList<StatusItem> statusItems;
    TextView emptyView;


    /**
     * type must be non-null because onCreateView calls equals on it.
     */
    public StatusListFragment(String type) {
        this.type = type;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.homefragment, container, false);
        setHasOptionsMenu(true);

        context = getActivity();
        LinearLayout adcontainer = (LinearLayout) view.findViewById(R.id.linear_banner);
        AdManager.loadBannerAd(context, adcontainer);

        listView = (ListView) view.findViewById(R.id.listview_main);

        emptyView = (TextView) view.findViewById(R.id.no_events);
        emptyView.setTypeface(AdManager.loadTypeface(context));
        // With zero rows, e.g. "fov" when no status is marked 'Y', the list hides and this text
        // shows.
        listView.setEmptyView(emptyView);

        database = new StatusDatabase(context);
        // Stays empty when type matches neither value, so only the empty view appears.
        statusItems = new ArrayList<StatusItem>();

        // "home" lists all categories, "fov" only those holding favourites
        if (type.equals("home")) {
            statusItems = database.getCategories();
        } else if (type.equals("fov")) {
            statusItems = database.getFavouriteCategories();
        }

        adapter = new StatusListAdapter(context, statusItems);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes statusItems, which matches the rows because the adapter was
                // built from this same list.
                String shared_shyari_id = statusItems.get(position).categoryId;
                String shared_shyari_name = statusItems.get(position).categoryName;
                Intent intent_stutus_collection = new Intent(context,
                        Stutus_collection.class);
                intent_stutus_collection.putExtra("shayri", shared_shyari_id);
                intent_stutus_collection.putExtra("name_category_name", shared_shyari_name);
                // Carries the whole type string, "home" or "fov", rather than a boolean.
                intent_stutus_collection.putExtra("is_fov", type);
                startActivity(intent_stutus_collection);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
