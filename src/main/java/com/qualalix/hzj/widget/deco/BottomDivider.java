/*
 * Draws a thin divider under each RecyclerView child except the last, from the child's left edge
 * to the parent's right edge.
 */
package com.qualalix.hzj.widget.deco;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.qualalix.hzj.R;

public class BottomDivider extends RecyclerView.ItemDecoration {
    private Paint dividerPaint = new Paint();

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();

        // The paint is set up again on every draw pass.
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(ConvertUtils.dp2px(0.5f));
        dividerPaint.setColor(ColorUtils.getColor(R.color.divider));

        // Stopping at childCount - 1 skips the last child; zero or one child draws nothing.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            float bottom = child.getBottom();
            c.drawLine(child.getLeft(), bottom, parent.getRight(), bottom, dividerPaint);
        }
    }
}
