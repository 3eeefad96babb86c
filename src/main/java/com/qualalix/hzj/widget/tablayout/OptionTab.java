/*
 * Draws one filter-bar tab from an inflated layout with an arrow icon and a title, and keeps its
 * look in step with two flags. Each setter that changes a drawable, a colour or a flag stores it
 * and then calls update, which repaints both icon and title from the stored state, so these calls
 * can come in any order. The badge calls do nothing.
 */
package com.qualalix.hzj.widget.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.qualalix.hzj.databinding.LayoutOptionTabBinding;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A tab of the loan filter bar: a title and an arrow. Checked (its window open), the arrow points
 * up; checked or highlighted (its filter set), the title takes the checked colour.
 */
public class OptionTab extends BaseTabItem {
    private final LayoutOptionTabBinding mBinding;
    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;
    /**
     * Both colours are 0 until set, and 0 is a fully transparent colour, so the title is invisible
     * until setTextDefaultColor and setTextCheckedColor run.
     */
    private int mDefaultTextColor;
    private int mCheckedTextColor;
    private boolean mChecked;
    private boolean mHighLight;

    public OptionTab(Context context) {
        super(context);
        mBinding = LayoutOptionTabBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Loads both arrow drawables and sets the title; the colours are set apart, so this update
     * paints with whatever colours are stored so far.
     */
    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableRes);
        mBinding.title.setText(title);
        update();
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        update();
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        update();
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        update();
    }

    /**
     * Flips the checked state through setChecked, so the arrow and the title colour repaint.
     */
    public void reverseChecked() {
        setChecked(!mChecked);
    }

    public void setHighLight(boolean highLight) {
        mHighLight = highLight;
        update();
    }

    /**
     * The icon follows only mChecked, the title colour follows mChecked or mHighLight: unchecked
     * but highlighted shows the default arrow with the checked colour.
     */
    private void update() {
        mBinding.icon.setImageDrawable(mChecked ? mCheckedDrawable : mDefaultDrawable);
        mBinding.title.setTextColor(mChecked || mHighLight ? mCheckedTextColor : mDefaultTextColor);
    }

    // The filter bar shows no messages.
    @Override
    public void setMessageNumber(int number) {
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
    }

    /**
     * Sets only the text; icon and colour stay as they are.
     */
    @Override
    public void setTitle(String title) {
        mBinding.title.setText(title);
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        mDefaultDrawable = drawable;
        update();
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        mCheckedDrawable = drawable;
        update();
    }

    /**
     * Reads the title back from the view, so it is whatever initialize or setTitle set last.
     */
    @Override
    public String getTitle() {
        return mBinding.title.getText().toString();
    }
}
