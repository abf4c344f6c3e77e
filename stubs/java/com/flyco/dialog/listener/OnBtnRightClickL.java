// Stand-in for FlycoDialog's right-button listener (library not served by any registry).
package com.flyco.dialog.listener;

public interface OnBtnRightClickL {
    void onBtnRightClick();
}
