/*
 * Draws one bottom tab from an inflated layout that holds an icon, a title and a message view.
 * Drawables, colours and the checked flag are stored, and update repaints icon and title from them
 * after each change, so these setters can be called in any order. The badge calls go straight on
 * to the message view.
 */
package com.qualalix.hzj.widget.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.qualalix.hzj.databinding.LayoutMainTabBinding;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A bottom tab of the main screen: an icon over a title, with a message badge. Checked, it shows
 * the checked icon and the checked text colour.
 */
public class SpecialTab extends BaseTabItem {
    private final LayoutMainTabBinding mBinding;
    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;
    /**
     * Both colours are 0, a transparent colour, until their setters run.
     */
    private int mDefaultTextColor;
    private int mCheckedTextColor;
    private boolean mChecked;

    public SpecialTab(Context context) {
        super(context);
        mBinding = LayoutMainTabBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Loads both icons and sets the title; colours set later repaint through their own setters.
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
     * There is no highlight flag here: the title colour follows only mChecked.
     */
    private void update() {
        mBinding.icon.setImageDrawable(mChecked ? mCheckedDrawable : mDefaultDrawable);
        mBinding.title.setTextColor(mChecked ? mCheckedTextColor : mDefaultTextColor);
    }

    /**
     * Hands the count to the message view; how it is shown is up to that view.
     */
    @Override
    public void setMessageNumber(int number) {
        mBinding.messages.setMessageNumber(number);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        mBinding.messages.setHasMessage(hasMessage);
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

    @Override
    public String getTitle() {
        return mBinding.title.getText().toString();
    }
}
