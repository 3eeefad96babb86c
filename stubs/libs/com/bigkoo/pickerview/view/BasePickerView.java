package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a
 * dialog at the bottom of the screen with a bar (cancel on the left, submit on the right) over a
 * row of columns, one NumberPicker each. Submit reports the picks and closes it; cancel closes it.
 */
public abstract class BasePickerView {

    protected final PickerOptions mOptions;

    protected BasePickerView(PickerOptions options) {
        mOptions = options;
    }

    /** Adds the columns to the row. */
    protected abstract void addColumns(LinearLayout row);

    /** Reports the picks to the listener. */
    protected abstract void onSubmit(View v);

    public void show() {
        Context context = mOptions.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(mOptions.titleBgColor);
        TextView cancel = newButton(context, mOptions.cancelText, mOptions.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = newButton(context, mOptions.submitText, mOptions.submitColor);
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);

        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(mOptions.bgColor);
        addColumns(row);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(row);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static TextView newButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setTextSize(16);
        button.setText(text);
        button.setTextColor(color);
        return button;
    }

    protected static NumberPicker newColumn(LinearLayout row) {
        NumberPicker column = new NumberPicker(row.getContext());
        column.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }
}
