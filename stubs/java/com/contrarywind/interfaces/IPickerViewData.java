// Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (not served by any registry): an item's wheel label.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
