package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the popup callback;
 * onDismiss() runs each time the popup closes.
 */
public class SimpleCallback {

    public void onDismiss() {
    }
}
