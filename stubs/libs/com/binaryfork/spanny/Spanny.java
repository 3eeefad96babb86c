package com.binaryfork.spanny;

import android.text.Spanned;
import android.text.SpannableStringBuilder;

/**
 * Stand-in for Spanny (com.binaryfork.spanny): no registry here serves it. Written from the app's
 * calls: a SpannableStringBuilder whose append(text, spans...) covers the appended text with each
 * span, and whose plain append returns the Spanny so calls chain.
 */
public class Spanny extends SpannableStringBuilder {

    public Spanny() {
        super();
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        super.append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }
}
