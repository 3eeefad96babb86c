package com.deadline.statebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for StateButton (com.deadline.statebutton): no registry here serves it. Written from the
 * app's use: a button declared in layouts whose look follows its enabled state, half transparent
 * while disabled.
 */
public class StateButton extends AppCompatButton {

    private static final float DISABLED_ALPHA = 0.5f;

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // android:enabled from the layout is applied by View without going through setEnabled.
        setAlpha(isEnabled() ? 1f : DISABLED_ALPHA);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
