/*
 * Starts the app from Splash_activity and polls for up to 20 seconds of wall time for the intent
 * it starts. MainActivity is then built from that intent. The run prints the title, every list
 * row, the texts of a showing dialog and every default shared preference, then saves a PNG of the
 * screen. Native graphics mode makes drawing the decor view into the bitmap produce real pixels.
 */
package com.gardavia.kudi.status.shayari;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the host: starts the app from its launcher activity, as a user does, and prints what the
 * screen shows. Not part of the test run; started by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        // The keyword.url system property, when set and non-empty, replaces AdManager.keywordUrl
        // before the splash starts.
        String url = System.getProperty("keyword.url");
        if (url != null && !url.isEmpty()) {
            AdManager.keywordUrl = url;
        }
        System.out.println("settings address: " + AdManager.keywordUrl);
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        Intent next = null;
        long deadline = System.currentTimeMillis() + 20000;
        // Each pass runs queued main-looper work and then sleeps 10 ms of real time so work on
        // other threads can progress. The loop ends at the first started intent or after 20
        // seconds.
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // If no intent was started, the run reports that and returns without failing.
        if (next == null) {
            System.out.println("the splash stays: MainActivity was not started");
            return;
        }
        // MainActivity is built from the splash's own intent, so it gets the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("toolbar title: " + ((TextView) main.findViewById(R.id.tvTitle)).getText());
        ListView list = main.findViewById(R.id.listview_main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh and cast to TextView, which assumes the adapter's rows are
            // TextViews.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  row " + i + ": " + ((TextView) row).getText());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and it is printed only if it is still showing.
        if (dialog != null && dialog.isShowing()) {
            StringBuilder texts = new StringBuilder();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("dialog:" + texts);
        }
        System.out.println("stored settings:");
        for (Map.Entry<String, ?> e : android.preference.PreferenceManager
                .getDefaultSharedPreferences(main).getAll().entrySet()) {
            System.out.println("  " + e.getKey() + " = " + e.getValue());
        }

        View root = main.getWindow().getDecorView();
        // The size comes from the laid-out decor view; a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/launch-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + png.getAbsolutePath());
    }

    /**
     * A depth-first walk that appends each TextView's text in brackets. The TextView check comes
     * first, so buttons and other TextView subclasses add their own text and are not walked into.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
