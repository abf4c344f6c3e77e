// Stand-in for FlycoAnimation's FlipVerticalSwingEnter (library not served by any registry):
// the dialog fades in.
package com.flyco.animation.FlipEnter;

import com.flyco.animation.BaseAnimatorSet;

public class FlipVerticalSwingEnter extends BaseAnimatorSet {
    public FlipVerticalSwingEnter() {
        super(0f, 1f);
    }
}
