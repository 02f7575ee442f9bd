// A stand-in of Android-PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView 4.x), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
