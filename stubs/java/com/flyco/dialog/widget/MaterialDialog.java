// Stand-in for FlycoDialog's MaterialDialog (library not served by any registry): a real dialog
// with an optional title, a content text and two buttons that call the given listeners.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;

public class MaterialDialog extends Dialog {
    private final TextView title;
    private final TextView content;
    private final Button left;
    private final Button right;
    private BaseAnimatorSet showAnim;

    public MaterialDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 20);
        title = new TextView(context);
        title.setText("Alert");
        title.setTextSize(20);
        content = new TextView(context);
        content.setTextSize(16);
        LinearLayout buttons = new LinearLayout(context);
        left = new Button(context);
        right = new Button(context);
        buttons.addView(left);
        buttons.addView(right);
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        setContentView(root);
    }

    public MaterialDialog isTitleShow(boolean show) {
        title.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public MaterialDialog content(String text) {
        content.setText(text);
        return this;
    }

    public MaterialDialog btnText(String... texts) {
        left.setText(texts[0]);
        right.setText(texts[1]);
        return this;
    }

    public MaterialDialog showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        return this;
    }

    public MaterialDialog dismissAnim(BaseAnimatorSet anim) {
        // the dialog closes at once
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (showAnim != null) {
            showAnim.playOn(getWindow().getDecorView());
        }
    }

    public void setOnBtnLeftClickL(final OnBtnLeftClickL listener) {
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onBtnLeftClick();
            }
        });
    }

    public void setOnBtnRightClickL(final OnBtnRightClickL listener) {
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onBtnRightClick();
            }
        });
    }
}
