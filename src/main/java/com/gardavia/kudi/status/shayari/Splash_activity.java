/*
 * The start screen fetches a keyword and value list, stores the recognized entries through
 * AppConfig, then opens MainActivity and finishes. MainActivity is opened when the list is stored,
 * when parsing fails, when the request errors, and at once when no connection is reported. A null
 * or empty body, or a false status, leaves the splash screen shown. onCreate also starts ad
 * loading and a HomeKeyWatcher whose home callback clears AdManager.adCooldown.
 */
package com.gardavia.kudi.status.shayari;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash_activity extends android.support.v7.app.AppCompatActivity {

    private static int splashDelay = 3000;
    AppConfig appConfig;

    private void fetchAppList(final Context context) {
        boolean isConnected = AdManager.isNetworkAvailable(context);
        if (isConnected == true) {
            // A GET to AdManager.keywordUrl, sent through the process-wide queue. The listener and
            // error listener run on the main thread.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, AdManager.keywordUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A null or empty body ends here without storing anything or opening
                            // MainActivity.
                            if (response != null) {
                                if (response.equals("")) {
                                    return;
                                }

                                try {
                                    JSONObject obj = new JSONObject(response);

                                    // getString throws JSONException when status or message is
                                    // absent. That goes to the catch below, which still opens
                                    // MainActivity.
                                    String status = obj.getString("status");
                                    String message = obj.getString("message");

                                    if (status == "false") {
                                        return;
                                    }
                                    // A status of false in any letter case stops here, with
                                    // nothing stored and the splash screen still shown.
                                    if (status.equalsIgnoreCase("false")) {
                                        return;
                                    }
                                    JSONArray jsonArray = obj.getJSONArray("data");
                                    Log.e("onResponse_msg", "" + jsonArray);

                                    // Each entry needs KEYWORD and VALUE, or the catch runs.
                                    // Keywords are matched ignoring case and unknown ones are
                                    // skipped. A later duplicate overwrites an earlier one because
                                    // each setter commits at once. For example, an entry with
                                    // KEYWORD kversion and VALUE 2.1 becomes the version that
                                    // MainActivity compares on start.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if (jsonArray.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KVersion")) {
                                            appConfig.setVersion(jsonArray.getJSONObject(i).getString("VALUE"));
                                        } else if (jsonArray.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KGoogleBannerID")) {
                                            appConfig.setBannerId(jsonArray.getJSONObject(i).getString("VALUE"));
                                        } else if (jsonArray.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KShareLink")) {
                                            appConfig.setShareLink(jsonArray.getJSONObject(i).getString("VALUE"));
                                        } else if (jsonArray.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KMoreApp")) {
                                            appConfig.setMoreApp(jsonArray.getJSONObject(i).getString("VALUE"));
                                        } else if (jsonArray.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KGoogleFullAdsID")) {
                                            appConfig.setFullAdsId(jsonArray.getJSONObject(i).getString("VALUE"));
                                        } else if (jsonArray.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KFbNative")) {
                                            appConfig.setFbNative(jsonArray.getJSONObject(i).getString("VALUE"));
                                        } else if (jsonArray.getJSONObject(i).getString("KEYWORD").equalsIgnoreCase("KPrivacy")) {
                                            appConfig.setPrivacy(jsonArray.getJSONObject(i).getString("VALUE"));
                                        }
                                    }
                                    // Opened only after every entry has been stored, so
                                    // MainActivity reads the new values.
                                    openMainActivity();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    openMainActivity();
                                }

                            }


                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("TAG", "AppList Error: " + error.getMessage());
                            // A network or server error still moves on to MainActivity, using
                            // whatever values were stored earlier.
                            openMainActivity();
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    // The override returns an empty map, so no parameters are supplied.
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }
            };

            // Queued with this tag on the single queue that RequestManager keeps for the process.
            RequestManager.getInstance(context).addToRequestQueue(stringRequest, "AsyncCallShowAppList");
        } else {
            openMainActivity();
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(Splash_activity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_activity);

        // appConfig must be set before fetchAppList, because its callbacks write through it.
        appConfig = new AppConfig(this);
        fetchAppList(this);
        AdManager.loadInterstitialAd(this);
        AdManager.loadNativeAd(this);
        HomeKeyWatcher homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setListener(new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onHomePressed() {
                AdManager.adCooldown = false;
            }

            @Override
            public void onRecentAppsPressed() {

            }
        });
        // register works here only because setListener above has already created the receiver.
        homeKeyWatcher.register();
    }
}
