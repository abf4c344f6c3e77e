// Stand-in for FlycoDialog's left-button listener (library not served by any registry).
package com.flyco.dialog.listener;

public interface OnBtnLeftClickL {
    void onBtnLeftClick();
}
