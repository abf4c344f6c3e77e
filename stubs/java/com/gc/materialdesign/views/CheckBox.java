// Stand-in for MaterialDesignLibrary's CheckBox (library not served by any registry): a real
// check box usable from XML, with the library's isCheck().
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {
    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCheck() {
        return isChecked();
    }
}
