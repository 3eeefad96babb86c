package com.qualalix.hzj.widget.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts half the space on every side of each item, so neighbours are a whole space apart. Callers
 * pad the list itself by the other half to get the same space at its edges.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {
    private final int mHalf;

    public GridDecoration(int space) {
        mHalf = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalf, mHalf, mHalf, mHalf);
    }
}
