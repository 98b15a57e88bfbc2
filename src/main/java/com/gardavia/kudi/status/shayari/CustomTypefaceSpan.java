/*
 * A span that draws and measures its text with a given Typeface object rather than one looked up
 * by family name. MainActivity wraps each navigation menu title in it.
 */
package com.gardavia.kudi.status.shayari;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }


    private static void applyTypeface(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) oldStyle = 0;
        else oldStyle = old.getStyle();

        // Style bits that the old paint had but the new face lacks are imitated. For example, an
        // old BOLD|ITALIC paint over a plain face gets fake bold and a -0.25 skew.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) paint.setFakeBoldText(true);
        if ((fake & Typeface.ITALIC) != 0) paint.setTextSkewX(-0.25f);
        paint.setTypeface(tf);
    }


    @Override
    public void updateDrawState(TextPaint drawstate) {
        applyTypeface(drawstate, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
