/*
 * The main screen is a navigation drawer whose items swap fragments into one content frame, open
 * the store page, share the app or open a privacy link. onCreate builds the drawer, sets a font on
 * the menu titles, compares the stored online version with the installed one and shows the home
 * status list. Fragment swaps go through showFragment, which posts the transaction to a Handler.
 * homeSelected makes the next back press return to the home list. Otherwise, back either shows a
 * rate-or-exit dialog or needs a second press within two seconds.
 */
package com.gardavia.kudi.status.shayari;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardavia.kudi.status.shayari.fragment.MoreAppsFragment;
import com.gardavia.kudi.status.shayari.fragment.StatusListFragment;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    NavigationView navigationView;
    /**
     * currentFragment, homeSelected, titleView and menuIcon are static, so they are shared across
     * instances of the activity. onCreate resets homeSelected and reassigns both views each time
     * it runs.
     */
    public static Fragment currentFragment;
    public static boolean homeSelected;
    AppConfig appConfig;
    Handler mainHandler;
    Context context;
    static TextView titleView;
    public static ImageView menuIcon;
    /**
     * packageName, prefs and prefsEditor are filled only in onBackPressed, which runs before it
     * calls showExitDialog.
     */
    private static String packageName;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    Handler delayHandler;
    private static FragmentManager fragmentManager;

    private void applyFont(MenuItem item) {
        // The font is loaded from assets on every call, which means once for each menu item styled
        // in onCreate.
        Typeface font = Typeface.createFromAsset(this.getAssets(), "Alice-Regular.ttf");
        SpannableString mNewTitle = new SpannableString(item.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(mNewTitle);
    }

    private void checkUpdate() {
        // An empty string means the splash screen stored no version, and in that case no
        // comparison is made.
        String onlineVersion = appConfig.getVersion();
        PackageManager manager = context.getPackageManager();
        String currentVersion = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            currentVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("KVersion", onlineVersion);

        if (!onlineVersion.equals("") && !onlineVersion.equals(null)) {

            // Versions are compared as floats. For example, a stored "1.3" against an installed
            // "1.2" gives 1.3 > 1.2 and shows the dialog, while an equal or lower value does
            // nothing.
            if (Float.valueOf(onlineVersion) > Float.valueOf(currentVersion)) {
                showUpdateDialog();
            }
        }
    }

    private void showUpdateDialog() {
        final Dialog updateDialog = new Dialog(context);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard hidden while the dialog is open.
        updateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        updateDialog.setContentView(R.layout.popuplistview);

        TextView tv_dname = (TextView) updateDialog.findViewById(R.id.tv_dname);
        tv_dname.setTypeface(AdManager.loadTypeface(context));
        TextView tv_dtitle = (TextView) updateDialog.findViewById(R.id.tv_dtitle);
        tv_dtitle.setTypeface(AdManager.loadTypeface(context));
        final TextView tv_update = (TextView) updateDialog.findViewById(R.id.iv_update);
        tv_update.setTypeface(AdManager.loadTypeface(context));
        TextView tv_later = (TextView) updateDialog.findViewById(R.id.iv_later);
        tv_later.setTypeface(AdManager.loadTypeface(context));

        updateDialog.setCancelable(true);
        updateDialog.show();

        tv_later.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The market: URI opens the Play Store app. When no activity handles it, the catch
                // falls back to the web details page on play.google.com.
                final Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName())));
                }
                // Reached after either launch path, so the dialog closes once the store page has
                // been requested.
                updateDialog.dismiss();
            }
        });
    }

    private void shareApp() {
        try {
            // Sharing goes ahead only when AdManager.isNetworkAvailable returns true. Otherwise a
            // toast asks the user to check the connection.
            boolean isConnected = AdManager.isNetworkAvailable(context);
            if (isConnected) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String strShareMessage = "\nLet me recommend you this application\n\n";
                strShareMessage += "https://play.google.com/store/apps/details?id="
                        + getPackageName() + "\n\n";
                intent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        getResources().getString(R.string.app_name));
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                        strShareMessage);
                // The text holds the Play Store web link for this package, and the subject is the
                // app name.
                startActivity(Intent.createChooser(intent, "choose one"));
            } else {
                Toast.makeText(context, "Please check your connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * title is a string resource id. Its text is shown in the toolbar title and also used as the
     * tag of the replaced fragment.
     */
    public void showFragment(final int title, final Fragment fragment) {
        final String titleText = getString(title);
        // The swap runs as a message on mainHandler rather than at once, so it happens after the
        // current callback returns. mainHandler must exist before the first call, and onCreate
        // creates it before showing the home list.
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                titleView.setText(titleText);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, fragment, titleText);
                // commitAllowingStateLoss lets the replace go through even after the activity
                // state was saved. In that case the change is not kept in the saved state.
                fragmentTransaction.commitAllowingStateLoss();
            }
        };

        if (mPendingRunnable != null) {
            mainHandler.post(mPendingRunnable);
        }
    }

    /**
     * Called from onBackPressed only when the apprater flag is unset and a connection is reported.
     * RATE NOW opens the store page and sets dontshowagain, so later back presses skip this
     * dialog. NOT NOW finishes cntxt, which must be an Activity for the cast to work.
     */
    public void showExitDialog(final Context cntxt, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(cntxt);
        builder.setMessage(msg);
        builder.setTitle("Really Want to Exit?");
        builder.setCancelable(true);

        builder.setPositiveButton("RATE NOW",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            cntxt.startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="
                                            + packageName)));
                        } catch (ActivityNotFoundException e) {
                            cntxt.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                    + packageName)));
                        }
                        // prefsEditor is created in onBackPressed just before this dialog is
                        // shown.
                        if (prefsEditor != null) {
                            prefsEditor.putBoolean("dontshowagain", true);
                            prefsEditor.commit();
                        }
                        dialog.dismiss();

                    }
                });

        builder.setNegativeButton("NOT NOW",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        ((Activity) cntxt).finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Set to true by a first back press in the press-twice-to-exit path and cleared two seconds
     * later. A second press inside that window runs the default back handling.
     */
    boolean backPressed = false;
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Runnable runnable;
        int id = item.getItemId();
        // Set for every item and cleared only for the home item. After share, rate, privacy,
        // favourites or more apps, the next back press therefore returns to the home list.
        homeSelected = true;
        if (id == R.id.nav_camera) {
            currentFragment = new StatusListFragment("home");
            showFragment(R.string.app_name, currentFragment);
            homeSelected = false;
        } else if (id == R.id.nav_gallery) {
            // The interstitial call is made first, and the fragment swap is posted 200 ms later on
            // a new Handler. The swap itself then goes through showFragment's own post.
            AdManager.showInterstitialAd(context);
            runnable = new Runnable() {
                @Override
                public void run() {
                    currentFragment = new StatusListFragment("fov");
                    showFragment(R.string.MyFavourite, currentFragment);

                }
            };
            delayHandler = new Handler();
            delayHandler.postDelayed(runnable, 200);

        } else if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_rate) {
            try {
                final Uri marketUri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                // Same store launch, flags and web fallback as the update dialog.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }

        } else if (id == R.id.nav_plicy) {
            // Without a stored privacy link, this item only closes the drawer.
            if (!appConfig.getPrivacy().equals(null) && !appConfig.getPrivacy().equals("")) {
                Intent goToPrivacy = new Intent(Intent.ACTION_VIEW);
                goToPrivacy.setData(Uri.parse(appConfig.getPrivacy()));
                startActivity(goToPrivacy);
            }
        } else if (id == R.id.nav_more) {
            AdManager.showInterstitialAd(context);
            runnable = new Runnable() {
                @Override
                public void run() {
                    currentFragment = new MoreAppsFragment();
                    showFragment(R.string.moreapp, currentFragment);

                }
            };
            delayHandler = new Handler();
            delayHandler.postDelayed(runnable, 200);

        }

        // The drawer is closed for every item, including share and rate, which start other
        // activities.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The first back press after leaving home shows the home list again and checks its drawer
        // item, instead of exiting.
        if (homeSelected) {
            homeSelected = false;
            currentFragment = new StatusListFragment("home");
            showFragment(R.string.app_name, currentFragment);
            navigationView.setCheckedItem(R.id.nav_camera);
            return;
        }

        packageName = context.getPackageName();
        // apprater is a separate preferences file from AppConfig's default one. Its dontshowagain
        // flag is set by the RATE NOW button.
        prefs = context
                .getSharedPreferences("apprater", 0);
        prefsEditor = prefs.edit();

        boolean exit = prefs.getBoolean("dontshowagain", false);
        // Once the user has chosen RATE NOW, back always uses the press-twice-to-exit path.
        if (exit) {
            if (backPressed == true) {
                super.onBackPressed();
                return;
            }

            backPressed = true;
            Toast.makeText(context, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Clears the flag after 2000 ms. Presses 1.5 s apart exit the activity, while presses
            // 2.5 s apart only show the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);

            return;
        }

        boolean isConnected = AdManager.isNetworkAvailable(context);
        // When a connection is reported, the rate-or-exit dialog appears on each such back press.
        // When it is not, the same two-second double press as above applies.
        if (isConnected == true) {
            showExitDialog(context, getResources().getString(R.string.alert_dialog_msg));
        } else {
            if (backPressed == true) {
                super.onBackPressed();
                return;
            }

            backPressed = true;
            Toast.makeText(context, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        homeSelected = false;

        context = this;
        appConfig = new AppConfig(context);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.containmainnn);
        // A transparent scrim leaves the content undimmed, and onDrawerSlide moves the content
        // aside instead.
        drawer.setScrimColor(Color.TRANSPARENT);
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawer, 0, 0) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The content moves by the visible part of the drawer. For example, a 300 px wide
                // drawer at offset 0.5 shifts it 150 px to the right.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                contentLayout.setTranslationX(moveFactor);
            }
        };
        drawer.addDrawerListener(toggle);
        // Needs context and appConfig from the lines above. It runs on every creation, so the
        // update dialog can appear each time the activity is created.
        checkUpdate();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        mainHandler = new Handler();
        // These static views are reassigned here, before showFragment's posted runnable sets the
        // title text.
        titleView = (TextView) findViewById(R.id.tvTitle);
        menuIcon = (ImageView) findViewById(R.id.img_menu);
        titleView.setTypeface(AdManager.loadTypeface(context));

        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            //for applying a font to subMenu ...
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFont(subMenuItem);
                }
            }
            //the method we have create in activity
            applyFont(mi);
        }

        fragmentManager = MainActivity.this.getSupportFragmentManager();
        currentFragment = new StatusListFragment("home");
        // The initial home list leaves homeSelected false, so a back press from here goes to the
        // exit logic.
        showFragment(R.string.app_name, currentFragment);

        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon toggles the drawer on the start edge.
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated options menu visible.
        return true;
    }
}
