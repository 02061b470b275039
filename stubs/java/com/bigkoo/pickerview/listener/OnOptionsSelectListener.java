// Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener of Android-PickerView 4.x
// (com.contrarywind:Android-PickerView), which no registry here serves. Only the member the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called when the options picker is confirmed, with the selected position of each wheel (0 for a
 * wheel that is not shown).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
