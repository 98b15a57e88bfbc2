/*
 * Feeds a list view one row per StatusItem, each row a single TextView showing the item's
 * categoryName. A row is inflated and given the typeface from AdManager.loadTypeface only the
 * first time; later calls reuse it through convertView and only replace the text.
 */
package com.gardavia.kudi.status.shayari.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.gardavia.kudi.status.shayari.AdManager;
import com.gardavia.kudi.status.shayari.R;
import com.gardavia.kudi.status.shayari.model.StatusItem;

import java.util.ArrayList;

/**
 * Shows each entry's categoryName in the app's font. Keeps the list it is given, like
 * MoreAppsFragment.MoreAppAdapter.
 */
public class StatusListAdapter extends BaseAdapter implements ListAdapter {

	/**
	 * Held by reference, not copied, so getCount and getView read whatever the list holds when
	 * they are called.
	 */
	private ArrayList<StatusItem> statuses;
	private Context context;

	public StatusListAdapter(Context context, ArrayList<StatusItem> statuses) {
		this.statuses = statuses;
		this.context = context;
	}

	@Override
	public int getCount() {
		return statuses.size();
	}

	@Override
	public Object getItem(int i) {
		// Like ArrayList.get, this throws IndexOutOfBoundsException for a position outside 0 to
		// getCount() - 1.
		return statuses.get(i);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled convertView already has the typeface from when it was first inflated, so only
		// new rows set it.
		if (view == null) {
			// The TextView casts require the root of status_list_item to be a TextView; any other
			// root throws ClassCastException.
			view = LayoutInflater.from(context).inflate(R.layout.status_list_item, parent, false);
			((TextView) view).setTypeface(AdManager.loadTypeface(context));
		}
		((TextView) view).setText(statuses.get(position).categoryName);
		return view;
	}
}
