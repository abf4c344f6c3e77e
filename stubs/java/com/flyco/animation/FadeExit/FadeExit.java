// Stand-in for FlycoAnimation's FadeExit (library not served by any registry).
package com.flyco.animation.FadeExit;

import com.flyco.animation.BaseAnimatorSet;

public class FadeExit extends BaseAnimatorSet {
    public FadeExit() {
        super(1f, 0f);
    }
}
