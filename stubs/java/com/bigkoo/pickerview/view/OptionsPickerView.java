// A stand-in of Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView 4.x), which no registry
// serves: one or two wheels (tags "options1", "options2") over the caller's lists. Like the real picker it keeps the
// lists it is given, so items the caller adds after setPicker() or show() appear too.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private int selected1;
    private NumberPicker wheel1, wheel2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
        refresh();
    }

    public void setSelectOptions(int option1) {
        selected1 = option1;
        if (wheel1 != null) refresh();
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        wheel1 = wheel(row, "options1");
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, second(newVal), 0));
        if (options2 != null) wheel2 = wheel(row, "options2");
        refresh();
        row.post(this::refresh); // the caller may still be adding items
        return row;
    }

    private List<T> second(int i) {
        return options2 == null || i >= options2.size() ? null : options2.get(i);
    }

    private void refresh() {
        if (wheel1 == null) return;
        fill(wheel1, options1, wheel1.getValue() > 0 ? wheel1.getValue() : selected1);
        fill(wheel2, second(wheel1.getValue()), wheel2 == null ? 0 : wheel2.getValue());
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        if (wheel == null) return;
        int n = items == null ? 0 : items.size();
        String[] names = new String[Math.max(n, 1)];
        names[0] = "";
        for (int i = 0; i < n; i++) names[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(selected, names.length - 1)));
    }

    @Override
    protected void onSubmit(View submit) {
        // The third index is always 0, because this stub shows at most two wheels. The library's
        // picker also takes a third list through a three-list setPicker.
        listener.onOptionsSelect(wheel1 == null ? selected1 : wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0, submit);
    }
}
