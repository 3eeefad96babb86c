package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for KProgressHUD (com.kaopiz.kprogresshud): no registry here serves it. Written from the
 * app's calls: a modal loading dialog over a dimmed window, showing a spinner (or the custom view
 * given) and an optional label on a rounded panel. isShowing() is true from show() to dismiss(),
 * also while a grace time still holds the dialog back; Back cancels it when cancellable.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showDialog = this::showDialog;
    private Dialog dialog;
    private TextView labelView;
    private View customView;
    private String label;
    private int labelColor = Color.WHITE;
    private int backgroundColor = 0xCC000000;
    private int widthDp;
    private int heightDp;
    private float cornerRadiusDp = 10;
    private boolean cancellable;
    private float dimAmount;
    private int graceTimeMs;
    private boolean showing;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The one style the app asks for, an endless spinner, is the only one there is.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCustomView(View view) {
        this.customView = view;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        if (labelView != null) {
            labelView.setText(label);
            labelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public KProgressHUD setLabel(String label, int color) {
        this.labelColor = color;
        if (labelView != null) {
            labelView.setTextColor(color);
        }
        return setLabel(label);
    }

    public KProgressHUD setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * Width and height of the panel in dp.
     */
    public KProgressHUD setSize(int width, int height) {
        this.widthDp = width;
        this.heightDp = height;
        return this;
    }

    public KProgressHUD setCornerRadius(float radiusDp) {
        this.cornerRadiusDp = radiusDp;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        if (dialog != null) {
            dialog.setCancelable(cancellable);
        }
        return this;
    }

    /**
     * The platform spinner turns at its own speed, so the speed asked for is not applied.
     */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * The dialog appears only after this many milliseconds, and not at all if dismissed before.
     */
    public KProgressHUD setGraceTime(int graceTimeMs) {
        this.graceTimeMs = graceTimeMs;
        return this;
    }

    public KProgressHUD show() {
        if (!showing) {
            showing = true;
            if (graceTimeMs > 0) {
                handler.postDelayed(showDialog, graceTimeMs);
            } else {
                showDialog();
            }
        }
        return this;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        showing = false;
        handler.removeCallbacks(showDialog);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private Dialog createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadiusDp * density);
        panel.setBackground(background);
        if (widthDp > 0 && heightDp > 0) {
            panel.setMinimumWidth((int) (widthDp * density));
            panel.setMinimumHeight((int) (heightDp * density));
        }
        panel.addView(customView != null ? customView : new ProgressBar(context));
        labelView = new TextView(context);
        labelView.setTextColor(labelColor);
        labelView.setPadding(0, (int) (8 * density), 0, 0);
        panel.addView(labelView);
        setLabel(label);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCancelable(cancellable);
        dialog.setOnCancelListener(d -> dismiss());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        return dialog;
    }
}
