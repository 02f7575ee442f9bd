// A stand-in of Android-PickerView's BasePickerView (com.contrarywind:Android-PickerView 4.x), which no registry serves:
// a dialog with the wheels (NumberPickers) under a cancel and a submit button, tagged "cancel" and "submit".
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class BasePickerView {
    protected final Context context;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** The row of wheels. */
    protected abstract View createWheels();

    /** Hands the chosen values to the listener. */
    protected abstract void onSubmit(View submit);

    protected NumberPicker wheel(LinearLayout row, String tag) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setTag(tag);
        wheel.setWrapSelectorWheel(false);
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Builds the view on the first show only and shows it as a Dialog pinned to the bottom. By
     * default, the library instead adds its layout, with WheelView wheels rather than
     * NumberPickers, to the activity's decor view.
     */
    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setTag("cancel");
            cancel.setOnClickListener(v -> dismiss());
            Button submit = new Button(context);
            submit.setText("确定");
            submit.setTag("submit");
            submit.setOnClickListener(v -> {
                onSubmit(v);
                dismiss();
            });
            buttons.addView(cancel);
            buttons.addView(submit);
            root.addView(buttons);
            root.addView(createWheels());
            dialog = new Dialog(context);
            dialog.setContentView(root);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
