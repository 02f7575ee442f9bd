// A stand-in of Android-PickerView's OnOptionsSelectListener (com.contrarywind:Android-PickerView 4.x), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The indexes chosen in the first, second and third wheel (0 for a wheel that is not shown). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
