// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which no registry here serves.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red badge on a tab: a number (99+ above 99), or a dot, or nothing.
 */
public class RoundMessageView extends FrameLayout {
    private final TextView mText;

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.RED);
        mText = new TextView(context);
        mText.setBackground(round);
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(10);
        mText.setGravity(Gravity.CENTER);
        mText.setVisibility(GONE);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMessageNumber(int number) {
        mText.setText(number > 99 ? "99+" : String.valueOf(number));
        mText.setMinWidth(0);
        mText.setMinHeight(0);
        mText.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public void setHasMessage(boolean hasMessage) {
        // A dot: no text, a small fixed size.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        mText.setText(null);
        mText.setMinWidth(size);
        mText.setMinHeight(size);
        mText.setVisibility(hasMessage ? VISIBLE : GONE);
    }
}
