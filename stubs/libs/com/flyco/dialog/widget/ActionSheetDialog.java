/*
 * Builds the sheet's views only once, in onCreate, from the fields that the chained setters fill,
 * so a setter called after the dialog was first shown does not change it.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * Stand-in for FlycoDialog (com.flyco.dialog), which no registry here serves: a sheet at the
 * bottom of the screen with an optional title over a list of items, and a cancel row under it. A
 * tapped item goes to the OnOperItemClickL with its position (the listener closes the sheet
 * itself); cancel closes it. The sheet is not animated, so animateView is not used.
 */
public class ActionSheetDialog extends Dialog {

    private final String[] mItems;
    private OnOperItemClickL mOnOperItemClickL;

    private boolean mTitleShow = true;
    private String mTitle = "提示";
    private float mTitleTextSize = 14;
    private int mTitleTextColor = 0xFF8F8F8F;
    private int mItemTextColor = 0xFF303030;
    private float mItemTextSize = 17;
    private LayoutAnimationController mLayoutAnimation;
    private String mCancelText = "取消";
    private float mCancelTextSize = 17;
    private int mCancelTextColor = 0xFF303030;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Context context = getContext();
        int dp10 = dp2px(10);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(roundRect());
        if (mTitleShow) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp10, dp10, dp10, dp10);
            title.setText(mTitle);
            title.setTextSize(mTitleTextSize);
            title.setTextColor(mTitleTextColor);
            panel.addView(title);
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setGravity(Gravity.CENTER);
                item.setTextColor(mItemTextColor);
                item.setTextSize(mItemTextSize);
                return item;
            }
        });
        list.setLayoutAnimation(mLayoutAnimation);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        panel.addView(list);

        TextView cancel = new TextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(dp10, dp2px(14), dp10, dp2px(14));
        cancel.setBackground(roundRect());
        cancel.setText(mCancelText);
        cancel.setTextSize(mCancelTextSize);
        cancel.setTextColor(mCancelTextColor);
        cancel.setOnClickListener(v -> dismiss());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp10, dp10, dp10, dp10);
        root.addView(panel);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp10;
        root.addView(cancel, cancelParams);

        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private GradientDrawable roundRect() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp2px(5));
        return bg;
    }

    private int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float size) {
        mTitleTextSize = size;
        return this;
    }

    public ActionSheetDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        mItemTextColor = color;
        return this;
    }

    /** In sp. */
    public ActionSheetDialog itemTextSize(float size) {
        mItemTextSize = size;
        return this;
    }

    /** Plays on the list of items when it is first laid out; null for none. */
    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        mLayoutAnimation = animation;
        return this;
    }

    public ActionSheetDialog cancelText(String text) {
        mCancelText = text;
        return this;
    }

    /** The cancel text's colour. */
    public ActionSheetDialog cancelText(int color) {
        mCancelTextColor = color;
        return this;
    }

    /** In sp. */
    public ActionSheetDialog cancelTextSize(float size) {
        mCancelTextSize = size;
        return this;
    }
}
