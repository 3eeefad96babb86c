/*
 * Bottom-sheet dialog for choosing a province, then a city, then a district from one shared list.
 * mSelectedRegionIndex (0, 1, 2) says which level the list shows. A tap at levels 0 and 1 records
 * the pick and loads the next level from the RegionUtils cache or, when absent, from the house API
 * behind a loading HUD, advancing the level only once the list is in. A district tap reports all
 * three picks through OnSelectListener and dismisses; header taps jump back, and destroying the
 * view cancels pending requests.
 */
package com.qualalix.hzj.widget.picker;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qualalix.hzj.R;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.model.RegionItem2;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.util.RegionUtils;
import com.qualalix.hzj.widget.MyViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyRegionPickerDialog extends DialogFragment {

    @BindView(R.id.rv_prov)
    RecyclerView rv;

    @BindView(R.id.tv_prov)
    TextView tv_prov;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_district)
    TextView tv_district;

    /**
     * Top-level list, shown first and again on each tap of the province header.
     */
    private List<RegionItem2> mProvinces;
    /**
     * Current level: 0 provinces, 1 cities, 2 districts; every tap is read against this value.
     */
    private int mSelectedRegionIndex;
    private OnSelectListener mOnSelectListener;
    private RegionAdapter mAdapter;
    private Unbinder unbinder;
    /**
     * Picks so far; null until chosen or passed in as an initial selection.
     */
    private RegionItem2 mProvince;
    private RegionItem2 mCity;
    private RegionItem2 mDistrict;
    private KProgressHUD mLoadingProgress;
    /**
     * Collects each city/district subscription so onDestroyView can cancel it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * For the fragment manager, which makes the dialog anew after a rotation or a restored process.
     */
    public MyRegionPickerDialog() {
    }

    /**
     * The lists, listener and initial picks live only in fields, not in fragment arguments.
     */
    public MyRegionPickerDialog(List<RegionItem2> provinceList, OnSelectListener listener, RegionItem2 province, RegionItem2 city, RegionItem2 district) {
        mProvinces = provinceList;
        mOnSelectListener = listener;
        mProvince = province;
        mCity = city;
        mDistrict = district;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_district_picker, container, false);
        // The unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A city or district request still running ends with the dialog, and so does its HUD.
        mDisposables.clear();
        hideLoadingProgress();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styled in onStart, once the dialog window exists: transparent background, full width,
        // content height, pinned to the bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = MATCH_PARENT;
            lp.height = WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts on the provinces; the blocks below replace that when initial picks
        // were passed in.
        initRecyclerView();
        // With a province and city, districts are shown at level 2; if the cache holds none (null
        // or empty, unlike a tap, which fetches only on null), the level stays 1 and the fetch's
        // changeRegionIndex brings it to 2.
        if (mProvince != null && mCity != null) {
            setRegion(tv_prov, mProvince);
            setRegion(tv_city, mCity);
            highLightTextView(tv_district);
            final List<RegionItem2> districtList = RegionUtils.getDistrictList(mCity);
            mAdapter.setNewData(districtList);
            if (CollectionUtils.isEmpty(districtList)) {
                mSelectedRegionIndex = 1;
                getDistricts(mCity);
            } else {
                mSelectedRegionIndex = 2;
            }
        }
        if (mProvince != null && mCity != null && mDistrict != null) {
            // highLightTextView writes the prompt into tv_district, so it must run before
            // setRegion puts the district name back.
            highLightTextView(tv_district);
            setRegion(tv_prov, mProvince);
            setRegion(tv_city, mCity);
            setRegion(tv_district, mDistrict);
            mAdapter.setSelectedItem(mDistrict);
            List<RegionItem2> districtList = RegionUtils.getDistrictList(mCity);
            mAdapter.setNewData(districtList);
            if (null != districtList) {
                // The scroll is posted so it runs after the RecyclerView has taken the new data.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        rv.scrollToPosition(districtList.indexOf(mDistrict));
                    }
                });
            }
            // While the districts are still fetched, the level stays 1 for the fetch to advance.
            if (CollectionUtils.isNotEmpty(districtList)) {
                mSelectedRegionIndex = 2;
            }
        }
    }

    private void initRecyclerView() {
        mAdapter = new RegionAdapter(mProvinces);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RegionItem2 regionBean = mAdapter.getItem(position);
                if (regionBean == null) {
                    return;
                }
                // Each tap acts on the current level; levels 0 and 1 store the pick, show its name
                // and prompt on the next header.
                switch (mSelectedRegionIndex) {
                    case 0:
                        mProvince = regionBean;
                        setRegion(tv_prov, regionBean);
                        highLightTextView(tv_city);
                        List<RegionItem2> cityList = RegionUtils.getCityList(regionBean);
                        // Only a null cache entry triggers a fetch; an empty cached list is shown
                        // as is and the level still advances.
                        if (null == cityList) {
                            getCities(regionBean);
                        } else {
                            mAdapter.setNewData(cityList);
                            // Cached data advances the level at once; a fetch advances it in
                            // onApiSuccess, so until the response arrives taps still act at this
                            // level.
                            changeRegionIndex();
                        }
                        break;
                    case 1:
                        mCity = regionBean;
                        setRegion(tv_city, regionBean);
                        highLightTextView(tv_district);
                        List<RegionItem2> districtList = RegionUtils.getDistrictList(regionBean);
                        if (null == districtList) {
                            getDistricts(regionBean);
                        } else {
                            mAdapter.setNewData(districtList);
                            changeRegionIndex();
                        }
                        break;
                    case 2:
                        mDistrict = regionBean;
                        setRegion(tv_district, regionBean);
                        // The province and city passed may be the initial ones if the user went
                        // straight to districts.
                        mOnSelectListener.onSelect(mProvince, mCity, mDistrict);
                        dismiss();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_close_dialog)
    void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.tv_prov)
    void onClickProvince() {
        // Back to level 0 with provinces listed; mProvince and mCity keep their values, only the
        // lower headers are cleared.
        mSelectedRegionIndex = 0;
        mAdapter.setNewData(mProvinces);
        highLightTextView(tv_prov);
        clearTextView(tv_city);
        clearTextView(tv_district);
    }

    @OnClick(R.id.tv_city)
    void onClickCity() {
        // Without a province the provinces stay listed, and so does their level.
        if (mProvince != null) {
            mSelectedRegionIndex = 1;
            List<RegionItem2> cityList = RegionUtils.getCityList(mProvince);
            mAdapter.setNewData(cityList);
            // With no cached cities the level drops back to 0, so getCities' changeRegionIndex
            // lands on 1.
            if (CollectionUtils.isEmpty(cityList)) {
                mSelectedRegionIndex = 0;
                getCities(mProvince);
            }
        }
        highLightTextView(tv_city);
        clearTextView(tv_district);
    }

    private void setRegion(TextView tv, RegionItem2 regionBean) {
        tv.setText(StringUtils.null2Length0(regionBean.getName()));
    }

    private void clearTextView(TextView tv) {
        tv.setText("");
    }

    /**
     * Resets all three headers to the normal color, then overwrites tv's text with the prompt and
     * gives it the primary color.
     */
    private void highLightTextView(TextView tv) {
        @ColorInt final int color = ColorUtils.getColor(R.color.textColorPrimaryDark);
        @ColorInt final int selectedColor = ColorUtils.getColor(R.color.colorPrimary);
        tv_prov.setTextColor(color);
        tv_city.setTextColor(color);
        tv_district.setTextColor(color);
        tv.setText("请选择");
        tv.setTextColor(selectedColor);
    }

    public void showLoadingProgress() {
        // Built once against the top activity and reused; show is skipped while it is visible, and
        // the label is cleared each time.
        if (mLoadingProgress == null) {
            mLoadingProgress = KProgressHUD.create(ActivityUtils.getTopActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }
        if (!mLoadingProgress.isShowing()) {
            mLoadingProgress.setLabel(null);
            mLoadingProgress.show();
        }
    }

    public void hideLoadingProgress() {
        if (mLoadingProgress != null && mLoadingProgress.isShowing()) {
            mLoadingProgress.dismiss();
        }
    }

    /**
     * Advances and wraps: 0 becomes 1, 1 becomes 2, 2 becomes 0.
     */
    private void changeRegionIndex() {
        mSelectedRegionIndex++;
        mSelectedRegionIndex %= 3;
    }

    /**
     * Fetches the province's cities by code on an IO thread and handles results on the main
     * thread; the HUD shows from subscription until completion.
     */
    private void getCities(final RegionItem2 province) {
        ApiService.getHouseApi().getCities(province.getCode())
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiItemsObserver<RegionItem2>() {

                    @Override
                    public void onStart(Disposable d) {
                        mDisposables.add(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionItem2> apiResult) {
                        // Caching first lets a later tap on the same province skip the request.
                        RegionUtils.putCityList(province, apiResult.getItems());
                        mAdapter.setNewData(apiResult.getItems());
                        changeRegionIndex();
                    }
                });
    }

    /**
     * Same flow as getCities for a city's districts, caching them under the city before advancing
     * the level.
     */
    private void getDistricts(final RegionItem2 city) {
        ApiService.getHouseApi().getDistricts(city.getCode())
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiItemsObserver<RegionItem2>() {

                    @Override
                    public void onStart(Disposable d) {
                        mDisposables.add(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionItem2> apiResult) {
                        RegionUtils.putDistrictList(city, apiResult.getItems());
                        mAdapter.setNewData(apiResult.getItems());
                        changeRegionIndex();
                    }
                });
    }

    /**
     * Lists region names and colors the selected one with the accent color; both colors are read
     * once, when the class is loaded.
     */
    private static class RegionAdapter extends BaseQuickAdapter<RegionItem2, MyViewHolder> {
        private static final int colorNormal = ColorUtils.getColor(R.color.textColorPrimaryDark);
        private static final int colorSelected = ColorUtils.getColor(R.color.textColorAccent);
        private RegionItem2 selectedItem;

        public RegionAdapter(List<RegionItem2> data) {
            super(R.layout.item_region, data);
        }

        public void setSelectedItem(RegionItem2 item) {
            selectedItem = item;
        }

        @Override
        protected void convert(MyViewHolder helper, RegionItem2 item) {
            if (item == null) {
                return;
            }
            // Matching by code rather than identity finds the pick even in a freshly fetched list;
            // TextUtils.equals also treats two null codes as equal.
            boolean selected = selectedItem != null && TextUtils.equals(item.getCode(), selectedItem.getCode());
            helper.setText(R.id.tv_name, item.getName())
                    .setTextColor(R.id.tv_name, selected ? colorSelected : colorNormal);
        }
    }

    /**
     * Called once a district is tapped, with the province, city and district picked.
     */
    public interface OnSelectListener {
        void onSelect(RegionItem2 province, RegionItem2 city, RegionItem2 district);
    }
}
