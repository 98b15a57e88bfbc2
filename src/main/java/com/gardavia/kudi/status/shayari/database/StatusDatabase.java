/*
 * Reads status categories and status texts from a SQLite database bundled with the app, and
 * updates a status's favourite flag. Each query method opens the database, runs raw SQL, copies
 * each cursor row into a StatusItem, closes the cursor and returns the list. The db field is
 * overwritten by every call and holds no state between them. The favourite flow is shared by three
 * methods: setFavourite writes the flag, and getFavouriteCategories and getFavouriteStatuses keep
 * only rows whose flag is 'Y'.
 */
package com.gardavia.kudi.status.shayari.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.gardavia.kudi.status.shayari.model.StatusItem;

import java.util.ArrayList;

public class StatusDatabase extends SQLiteAssetHelper{
 /**
  * Last handle opened by any method; every method reassigns it before use.
  */
 private SQLiteDatabase db;

	private Context context;
	public static String smsIdColumn = "smsId";
	/**
	 * Both tables use the column name cat_id, so this and categoryIdColumn hold the same text and
	 * the favourites join depends on that.
	 */
	public static String statusCatIdColumn = "cat_id";
	public static String smsColumn = "sms";
	public static String favouriteColumn = "favourite";
	public static String categoryIdColumn = "cat_id";
	public static String categoryNameColumn = "cat_name";

	public StatusDatabase(Context context) {
		// Opens the asset-shipped file under this name at schema version 9 through
		// SQLiteAssetHelper.
		super(context, "panjabi_status.sqlite", null, 9);
		this.context = context;
	}

	/**
	 * Fills only categoryName and categoryId; an empty category table gives an empty list.
	 */
	public ArrayList<StatusItem> getCategories() {
		ArrayList<StatusItem> statuses = new ArrayList<StatusItem>();
		db = getReadableDatabase();
		String sql = "select * from punjabistatus_category";

		Cursor c = db.rawQuery(sql, null);
		if (c != null) {
			while (c.moveToNext()) {
				StatusItem status = new StatusItem();
				status.categoryName = c.getString(c
						.getColumnIndex(categoryNameColumn));
				status.categoryId = c
						.getString(c.getColumnIndex(categoryIdColumn));
				statuses.add(status);
				Log.e("ARRAY", status.toString());
			}
			c.close();
		}
		return statuses;
	}

	/**
	 * Fills smsText, smsId and favourite from the row; favouriteStatus is set to "no" whatever the
	 * stored flag is.
	 */
	public ArrayList<StatusItem> getStatusesByCategory(String categoryId) {
		ArrayList<StatusItem> statuses = new ArrayList<StatusItem>();
		db = getReadableDatabase();
		String sql = "select * from punjabi_status " + " WHERE  "
				+ statusCatIdColumn + " = ?";
		// categoryId is bound as a parameter, so its text is matched literally; a null id becomes
		// the text "null" via String.valueOf.
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(categoryId) });
		if (c != null) {
			while (c.moveToNext()) {
				StatusItem status = new StatusItem();
				status.smsText = c.getString(c.getColumnIndex(smsColumn));
				status.smsId = c.getString(c.getColumnIndex(smsIdColumn));
				status.favourite = c.getString(c.getColumnIndex(favouriteColumn));
				status.favouriteStatus = "no";
				statuses.add(status);
			}
			c.close();
		}
		return statuses;
	}

	/**
	 * Writes fav into the favourite column of rows matching smsId; the favourite queries match
	 * only 'Y'. The id is placed straight into the WHERE text, e.g. "12" gives smsId=12.
	 */
	public void setFavourite(String smsId, String fav) {
		db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(favouriteColumn, fav);
		this.db.update("punjabi_status", values, smsIdColumn + "=" + smsId,
				null);
	}

	public ArrayList<StatusItem> getFavouriteCategories() {
		ArrayList<StatusItem> statuses = new ArrayList<StatusItem>();
		db = getReadableDatabase();
		// The WHERE on punjabi_status.favourite drops categories with no matching status, so the
		// left join behaves like an inner join; distinct collapses a category with two 'Y'
		// statuses into one row.
		String sql = "select distinct " + " punjabistatus_category." + categoryIdColumn + " , "
				+ categoryNameColumn + "  from punjabistatus_category "
				+ "left join punjabi_status on  punjabistatus_category."
				+ categoryIdColumn + "  =  punjabi_status."
				+ statusCatIdColumn + " " + " WHERE  "
				+ " punjabi_status."
				+ favouriteColumn + " = " + "'Y'";
		Cursor c = db.rawQuery(sql, null);
		if (c != null) {
			while (c.moveToNext()) {
				StatusItem status = new StatusItem();
				status.categoryName = c.getString(c
						.getColumnIndex(categoryNameColumn));
				status.categoryId = c
						.getString(c.getColumnIndex(categoryIdColumn));
				statuses.add(status);
			}
			c.close();
		}
		return statuses;
	}
    /**
     * Same row mapping as getStatusesByCategory, but limited to 'Y' rows and favouriteStatus is
     * left unset.
     */
    public ArrayList<StatusItem> getFavouriteStatuses(String categoryId) {
            ArrayList<StatusItem> statuses = new ArrayList<StatusItem>();
            db = getReadableDatabase();
            String sql = "select * from punjabi_status " + " WHERE  "
            		+ statusCatIdColumn + " = ?" + " AND  "
            		+ favouriteColumn + " = " + "'Y'";
            Cursor c = db.rawQuery(sql, new String[] { String.valueOf(categoryId) });
            if (c != null) {
                    while (c.moveToNext()) {
                    		StatusItem status = new StatusItem();
                            status.smsText = c.getString(c.getColumnIndex(smsColumn));
                            status.smsId = c.getString(c.getColumnIndex(smsIdColumn));
                            status.favourite = c.getString(c.getColumnIndex(favouriteColumn));
                            statuses.add(status);
                            Log.e("ARRAY", status.favourite);
                    }
                    c.close();
            }
            return statuses;
    }

}
