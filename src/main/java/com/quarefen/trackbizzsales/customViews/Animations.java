package com.quarefen.trackbizzsales.customViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.OvershootInterpolator;

import com.github.clans.fab.FloatingActionMenu;
import com.quarefen.trackbizzsales.R;

/**
 * Shows (expand) or hides (collapse) a panel with a short fade; the visibility is set at once,
 * since callers test it right after. Also sets up a screen's floating menu (setUpMenu).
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

    /**
     * The floating menu as the other screens set it up: its button toggles it, a touch outside
     * closes it, it shows after 400 ms, and its icon scales between add and close.
     */
    public static void setUpMenu(final FloatingActionMenu menu) {
        menu.setOnMenuButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menu.toggle(true);
            }
        });
        menu.hideMenuButton(false);
        menu.setClosedOnTouchOutside(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                menu.showMenuButton(true);
            }
        }, 400);

        final AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleY", 1.0f, 0.2f);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(150);
        scaleOutY.setDuration(150);
        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                menu.getMenuIconView().setImageResource(menu.isOpened() ? R.mipmap.ic_add : R.mipmap.ic_close);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        menu.setIconToggleAnimatorSet(set);
    }
}
