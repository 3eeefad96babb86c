package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView (com.contrarywind.interfaces), which no registry here serves:
 * an item that gives its own text in a picker column.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
