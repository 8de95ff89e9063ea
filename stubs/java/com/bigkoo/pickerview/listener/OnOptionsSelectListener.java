// Stand-in for Android-PickerView (com.bigkoo.pickerview): receives the options picked.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The picked index in each of up to three linked lists (0 for lists not shown); v may be null. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
