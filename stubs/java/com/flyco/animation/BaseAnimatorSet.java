// Stand-in for FlycoAnimation's BaseAnimatorSet (library not served by any registry): the
// animation a dialog plays as it shows or closes, here a plain fade of the dialog's window.
package com.flyco.animation;

import android.view.View;

public class BaseAnimatorSet {
    private final float from;
    private final float to;

    protected BaseAnimatorSet(float from, float to) {
        this.from = from;
        this.to = to;
    }

    public void playOn(View view) {
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(200).start();
    }
}
