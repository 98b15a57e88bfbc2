/*
 * Shows a list of other apps read from a JSON string supplied by AppConfig, each row with a name
 * and an icon, and opens an app's store URL when tapped. onCreateView parses the JSON into MoreApp
 * objects, then hands that same list to MoreAppAdapter and to the click listener, so list
 * positions line up. If parsing fails, a toast is shown and no adapter is set, leaving the list
 * empty. A banner ad is loaded whether or not parsing succeeds.
 */
package com.gardavia.kudi.status.shayari.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gardavia.kudi.status.shayari.AdManager;
import com.gardavia.kudi.status.shayari.AppConfig;
import com.gardavia.kudi.status.shayari.R;
import com.gardavia.kudi.status.shayari.model.MoreApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MoreAppsFragment extends Fragment {

	AppConfig appConfig;
	/**
	 * Expected to be a JSON array of objects with AppName, IconUrl and PlayStoreUrl keys.
	 */
	String jsonData;
	Context context;

	ArrayList<MoreApp> apps;

	ListView listView;
	TextView titleView;
	MoreAppAdapter adapter;
	ImageView menuIcon;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.more_aapp, container, false);
		setHasOptionsMenu(true);
		context = getActivity();

		titleView = (TextView) view.findViewById(R.id.tvTitle);
		menuIcon = (ImageView) view.findViewById(R.id.img_menu);

		titleView.setTypeface(AdManager.loadTypeface(context));
		titleView.setText("More Apps");

		listView = (ListView) view.findViewById(R.id.listview1);

		appConfig = new AppConfig(context);
		jsonData = appConfig.getMoreApp();
		Log.e("moreapp111 ", jsonData);

		apps = new ArrayList<MoreApp>();
		try {
			// getString throws if any entry lacks a key, which ends the loop; since the adapter is
			// set only after the loop, no entries are shown at all in that case.
			JSONArray array = new JSONArray(jsonData);
			for (int i = 0; i < array.length(); i++) {

				MoreApp app = new MoreApp();
				app.setAppName(array.getJSONObject(i).getString("AppName"));
				app.setIconUrl(array.getJSONObject(i).getString("IconUrl"));
				app.setPlayStoreUrl(array.getJSONObject(i).getString("PlayStoreUrl"));
				apps.add(app);
			}

			// The adapter keeps this same list object, so clicked positions index the entries it
			// draws.
			adapter = new MoreAppAdapter(context, apps);
			listView.setAdapter(adapter);

		} catch (JSONException e) {
			// Any parse failure of the stored text lands here and shows the same message.
			Log.e("JSON", "Please check your internet connection", e);
			Toast.makeText(context, "Please check your internet connection",
					Toast.LENGTH_SHORT).show();
		}

		LinearLayout adcontainer = (LinearLayout) view
				.findViewById(R.id.linear_banner);
		AdManager.loadBannerAd(context, adcontainer);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long id) {
				// Reads the field directly because MoreApp has no getter for the store URL.
				Uri uri = Uri.parse(apps.get(i).playStoreUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}
		});

		return view;
	}

	public class MoreAppAdapter extends BaseAdapter implements ListAdapter {

		private ArrayList<MoreApp> apps;
		private Context context;

		public MoreAppAdapter(Context context, ArrayList<MoreApp> apps) {
			this.apps = apps;
			this.context = context;
		}

		@Override
		public int getCount() {
			return apps.size();
		}

		@Override
		public Object getItem(int i) {
			return apps.get(i);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the click handler relies on position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			// Rows are recycled; the text and icon are set on every call so a reused row never
			// keeps another app's data.
			if (view == null) {
				LayoutInflater vi = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				view = vi.inflate(R.layout.more_app_list, null);
			}

			TextView description = (TextView) view
					.findViewById(R.id.tv_appname);
			ImageView iv_app = (ImageView) view.findViewById(R.id.iv_app);

			description.setText(apps.get(position).getAppName());

			String url = apps.get(position).getIconUrl();
			// loads the app icon from its URL into the image view
			Glide.with(context).load(url).into(iv_app);

			return view;

		}
	}

	/**
	 * This and onResume only call the superclass.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
