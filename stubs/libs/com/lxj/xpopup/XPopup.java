package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the builder that ties a
 * popup to the view it opens below and to its dismiss callback.
 */
public class XPopup {

    public static class Builder {
        private View mAtView;
        private SimpleCallback mCallback;

        public Builder(Context context) {
        }

        /** The popup opens below this view. */
        public Builder atView(View view) {
            mAtView = view;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            mCallback = callback;
            return this;
        }

        /** Returns the given popup, set up; toggle() opens it. */
        public PartShadowPopupView asCustom(PartShadowPopupView popupView) {
            popupView.setPopupInfo(mAtView, mCallback);
            return popupView;
        }
    }
}
