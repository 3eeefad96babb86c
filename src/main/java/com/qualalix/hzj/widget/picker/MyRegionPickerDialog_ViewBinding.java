/*
 * Binds the region picker dialog's views and click handlers for ButterKnife. The constructor looks
 * up each required view in source and stores it on the target's fields. It wraps the province,
 * city and close clicks in debouncing listeners that forward to the target's methods. unbind
 * reverses this by nulling the target's fields and detaching the listeners, and it can run only
 * once per binding.
 */
package com.qualalix.hzj.widget.picker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualalix.hzj.R;

public class MyRegionPickerDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MyRegionPickerDialog target;

    /**
     * Kept so unbind can detach listeners from these views after the target's fields are nulled;
     * the close view has no target field at all.
     */
    private View viewProv;
    private View viewCity;
    private View viewCloseDialog;

    public MyRegionPickerDialog_ViewBinding(final MyRegionPickerDialog target, View source) {
        this.target = target;

        // findRequiredView throws with this description when the id is absent, so the layout must
        // contain every id looked up here.
        View view = Utils.findRequiredView(source, R.id.tv_prov, "field 'tv_prov' and method 'onClickProvince'");
        target.tv_prov = Utils.castView(view, R.id.tv_prov, "field 'tv_prov'", TextView.class);
        viewProv = view;
        // The debouncing listener ignores a repeat click that arrives before the pending one is
        // released, so a quick double tap runs onClickProvince once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickProvince();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClickCity'");
        target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCity();
            }
        });
        target.tv_district = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tv_district'", TextView.class);
        // The recycler's id is rv_prov while the target field is rv.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_prov, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'onClickClose'");
        viewCloseDialog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        MyRegionPickerDialog target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_prov = null;
        target.tv_city = null;
        target.tv_district = null;
        target.rv = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // listener classes.
        viewProv.setOnClickListener(null);
        viewProv = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewCloseDialog.setOnClickListener(null);
        viewCloseDialog = null;
    }
}
