package com.quarefen.trackbizzsales.customViews;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Shows (expand) or hides (collapse) a panel with a short fade; the visibility is set at once,
 * since callers test it right after.
 */
public class Animations {

    public static void expand(View v) {
        v.setVisibility(View.VISIBLE);
        fade(v, 0f, 1f);
    }

    public static void collapse(View v) {
        fade(v, 1f, 0f);
        v.setVisibility(View.GONE);
    }

    private static void fade(View v, float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(300);
        v.startAnimation(animation);
    }
}
