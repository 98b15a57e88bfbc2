/*
 * Static helper that holds the ad and network state shared by the activities: an interstitial gate
 * with a 30-second cooldown, a banner loader, a cached native ad and a connectivity check. The
 * show methods follow a show-then-reload pattern. They display an instance that an earlier load
 * has made ready, then start loading a replacement. Ad unit ids are read from a new AppConfig on
 * each load. Because every field is static, the cooldown flag and the cached ads are shared across
 * all screens.
 */
package com.gardavia.kudi.status.shayari;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AdManager {

    public static Handler delayHandler;
    public static volatile InterstitialAd interstitialAd;

    static NativeAd nativeAd;
    static AdView bannerAdView;
    /**
     * Callers set this after showing an interstitial; the timer started by resetAdCooldown clears
     * it.
     */
    public static boolean adCooldown = false;
    static AppConfig adConfig;
    public static String lastAdId = "";
    public static String keywordUrl = "https://api.example/v1/user/keyword/PUNJABI_STATUS";
    public static boolean adsEnabled = false;
    public static boolean facebookAdFailed = false;

    public static Typeface loadTypeface(Context context) {
        // A new Typeface is created from the bundled asset on every call.
        return Typeface.createFromAsset(context.getAssets(), "Alice-Regular.ttf");
    }


    // Clears the interstitial cooldown after 30 seconds
    public static void resetAdCooldown() {
        // Each call creates a new Handler bound to the calling thread's Looper, so it must run on
        // a thread that has one, such as the main thread. Earlier pending runnables are not
        // cancelled; each one clears the flag 30000 ms after its own call.
        Runnable r = new Runnable() {
            public void run() {
                adCooldown = false;
            }
        };
        delayHandler = new Handler();
        delayHandler.postDelayed(r, 30000);
    }

    /**
     * An empty banner id skips loading and leaves the layout untouched. Otherwise a new AdView
     * replaces the layout's children when online, and offline the layout is only emptied. The view
     * is kept in a final local so the failure callback hides the view it was attached to, even if
     * a later call reassigns the static field.
     */
    public static void loadBannerAd(Context context, final LinearLayout layout) {
        adConfig = new AppConfig(context);
        String bannerId = adConfig.getBannerId();
        Log.e("bannerAdLoadGoogle" , bannerId);
        if(bannerId.equalsIgnoreCase("")) {
            return;
        }
        if (bannerId==""){
            return;
        }
        bannerAdView = new AdView(context);
        final AdView loadingAdView = bannerAdView;
        if (isNetworkAvailable(context)) {
            bannerAdView.setVisibility(View.VISIBLE);
            bannerAdView.setEnabled(true);
            bannerAdView.setAdSize(AdSize.BANNER);
            bannerAdView.setAdUnitId(bannerId);
            layout.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);
            layout.removeAllViews();
            layout.addView(bannerAdView);
            bannerAdView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    Log.i("Ads", "onAdLoaded");
                }

                @Override
                public void onAdClosed() {
                    Log.i("Ads", "onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i("Ads", "onAdFailedToLoad");
                    // On failure the layout is emptied and collapsed, so no blank banner area
                    // remains.
                    layout.removeAllViews();
                    layout.setVisibility(View.GONE);
                    loadingAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {
                    Log.i("Ads", "onAdLeftApplication");
                }

                @Override
                public void onAdOpened() {
                    Log.i("Ads", "onAdOpened");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            });
        } else {
            bannerAdView.setVisibility(View.GONE);
            layout.removeAllViews();
        }
    }

    /**
     * Tries checks in order. First, an active network that is connected or connecting counts as
     * online. Next, an active connected network leads to an HTTP request with a 3-second connect
     * timeout, where only a 200 response counts as online. With no active network, all networks
     * are scanned for a connected and available Wi-Fi or mobile one.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;

        } else if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && connectivityManager.getActiveNetworkInfo().isAvailable()) {
            return true;

        } else if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // This request blocks the calling thread until it connects and responds or fails. Any
            // IOException is logged and falls through to return false.
            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                urlc.setConnectTimeout(3000);
                urlc.connect();
                if (urlc.getResponseCode() == 200) {
                    return true;
                } else {
                    return false;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                for (NetworkInfo singleNetwork : allNetworkInfo) {
                    System.out.println("get network type :::" + singleNetwork.getTypeName());
                    if ((singleNetwork.getTypeName().equalsIgnoreCase("WIFI") || singleNetwork
                            .getTypeName().equalsIgnoreCase("MOBILE")) && singleNetwork.isConnected() && singleNetwork.isAvailable()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Renders the previously loaded native ad in the fixed 300-high template, replacing the
     * container's children. If none is ready, the container is left as it is. It then calls
     * loadNativeAd, which replaces the cached instance when online.
     */
    public static void showNativeAd(Context context, LinearLayout ll) {
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            ll.removeAllViews();
            ll.addView(NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300));
        }
        loadNativeAd(context);

    }

    /**
     * Offline, it shows the network-lost toast and keeps the old instance. Online, a new
     * InterstitialAd is created before the id is read, so with an empty id the field holds an
     * instance that never loads. Show calls then skip it until a later load. Any exception is
     * logged.
     */
    public static void loadInterstitialAd(final Context context) {
        try {
            if (!AdManager.isNetworkAvailable(context)) {
                Toast.makeText(context, context.getResources().getString(R.string.networklost), Toast.LENGTH_SHORT).show();
                return;
            } else {
                interstitialAd = new InterstitialAd(context);
                adConfig = new AppConfig(context);
                String adId = adConfig.getFullAdsId();
                Log.e("getPRE_KGoogleFullAdsID" , adId);
                if (!adId.isEmpty()) {
                    interstitialAd.setAdUnitId(adId);
                    AdRequest adRequest = new AdRequest.Builder().build();

                    interstitialAd.loadAd(adRequest);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showNativeAd. The previous instance is shown only when its isLoaded() check passes,
     * then a fresh one is set up for the next call.
     */
    public static void showInterstitialAd(Context context) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        loadInterstitialAd(context);

    }


    /**
     * Runs only when online: it creates a native ad with the id from AppConfig, registers a
     * listener that flags load errors, and starts loading. The listener renders nothing;
     * showNativeAd checks isAdLoaded on a later call.
     */
    public static void loadNativeAd(final Context context) {
        if (AdManager.isNetworkAvailable(context)) {
            adConfig = new AppConfig(context);
            String native_id = adConfig.getFbNative();
            nativeAd = new NativeAd(context, native_id);
            Log.e("getPRE_KFbNative" , native_id);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
            nativeAd.setAdListener(new NativeAdListener() {

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    facebookAdFailed = true;
                    Log.e("facebookNative", "Error");
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e("facebookNative", "Error");
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            nativeAd.loadAd();

        }
    }



}
