/*
 * Extends the adapter view holder with a setText that shows null as an empty string and returns
 * this holder type for chaining.
 */
package com.qualalix.hzj.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyViewHolder extends BaseViewHolder {

    public MyViewHolder(View view) {
        super(view);
    }

    public MyViewHolder setText(@IdRes int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(StringUtils.null2Length0(text));
        return this;
    }
}
