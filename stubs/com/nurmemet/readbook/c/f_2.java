package com.nurmemet.readbook.c;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the txt reader library's page style (the library is served by no registry, so the
 * imported short name stays): text size, text colour and page padding in pixels for the device.
 */
public class f_2 {
    public final float textSize;
    public final int textColor = 0xFF333333;
    public final int padding;

    public f_2(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        textSize = 18 * metrics.scaledDensity;
        padding = (int) (16 * metrics.density);
    }
}
