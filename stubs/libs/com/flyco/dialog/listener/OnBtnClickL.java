package com.flyco.dialog.listener;

/**
 * Stand-in for FlycoDialog (com.flyco.dialog), which no registry here serves: a dialog button's
 * click listener.
 */
public interface OnBtnClickL {

    void onBtnClick();
}
