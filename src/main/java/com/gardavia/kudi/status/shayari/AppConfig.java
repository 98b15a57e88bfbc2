/*
 * Keeps a fixed set of string settings in the app's default SharedPreferences, with one key per
 * setting. Each getter returns an empty string when nothing has been stored. Each setter writes
 * through commit, so the value is on disk before the call returns. Splash_activity fills these
 * values from a fetched keyword list, and MainActivity reads the version and privacy entries from
 * them.
 */
package com.gardavia.kudi.status.shayari;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppConfig {

    /**
     * These key names are the same as the KEYWORD values that Splash_activity matches before it
     * calls the setter for each one.
     */
    private String versionKey = "KVersion";
    private String bannerIdKey = "KGoogleBannerID";
    private String fullAdsIdKey = "KGoogleFullAdsID";
    private String shareLinkKey = "KShareLink";
    private String moreAppKey = "KMoreApp";
    private String fbNativeKey = "KFbNative";
    private String privacyKey = "KPrivacy";

    private SharedPreferences prefs;

    public AppConfig(Context context) {
        // Every AppConfig built from any context of this app opens the same default preferences
        // file. An instance made in the splash screen and one made in MainActivity therefore see
        // the same values.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getPrivacy() {
        String version = prefs.getString(privacyKey, "");
        return version;
    }

    public void setPrivacy(String version) {
        prefs.edit().putString(privacyKey, version).commit();
    }

    public String getVersion() {
        String version = prefs.getString(versionKey, "");
        return version;
    }

    public void setVersion(String version) {
        prefs.edit().putString(versionKey, version).commit();
    }

    public String getBannerId() {
        String version = prefs.getString(bannerIdKey, "");
        return version;
    }

    public void setBannerId(String version) {
        prefs.edit().putString(bannerIdKey, version).commit();
    }

    public String getFullAdsId() {
        String version = prefs.getString(fullAdsIdKey, "");
        return version;
    }

    public void setFullAdsId(String version) {
        prefs.edit().putString(fullAdsIdKey, version).commit();
    }

    public String getMoreApp() {
        String version = prefs.getString(moreAppKey, "");
        return version;
    }

    public void setShareLink(String version) {
        prefs.edit().putString(shareLinkKey, version).commit();
    }

    public String getFbNative() {
        String version = prefs.getString(fbNativeKey, "");
        return version;
    }

    public void setMoreApp(String version) {
        prefs.edit().putString(moreAppKey, version).commit();
    }

    public void setFbNative(String version) {
        prefs.edit().putString(fbNativeKey, version).commit();
    }
}
