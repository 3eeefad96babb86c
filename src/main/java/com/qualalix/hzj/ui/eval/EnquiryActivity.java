/*
 * Collects a property's details for a valuation request, either as a new entry or as an edit of an
 * EnquiryResult passed in the "SERIALIZABLE" extra. Each text field, picker and the region and
 * community choices write into one shared EnquiryBody and push it through a MutableLiveData whose
 * observer enables the next button only when the body passes the add or update check. Pressing
 * next sends the body to the add or update endpoint, then fetches the saved house by id. On
 * success it posts a HouseChangeEvent, opens EvalDetailActivity with the result and closes this
 * screen.
 */
package com.qualalix.hzj.ui.eval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.qualalix.hzj.R;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.EnquiryBody;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityEnquiryInputBinding;
import com.qualalix.hzj.model.CommunityItem;
import com.qualalix.hzj.model.EnquiryResult;
import com.qualalix.hzj.model.NameCodePair;
import com.qualalix.hzj.model.RegionItem2;
import com.qualalix.hzj.model.dict.Structure;
import com.qualalix.hzj.model.dict.Towards;
import com.qualalix.hzj.model.event.HouseChangeEvent;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.util.HouseUtils;
import com.qualalix.hzj.util.MyStringUtils;
import com.qualalix.hzj.util.RegionUtils;
import com.qualalix.hzj.widget.SimpleTextWatcher;
import com.qualalix.hzj.widget.picker.MyOptionsPickerBuilder;
import com.qualalix.hzj.widget.picker.MyRegionPickerDialog;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加房产: 房产信息录入
 */
public class EnquiryActivity extends BaseActivity<ActivityEnquiryInputBinding> {

    /**
     * Non-null means edit mode: it selects the update check for enabling next, the update call on
     * next, the edit title and the prefilled, partly locked form.
     */
    private EnquiryResult mEnqResult;
    /**
     * The single request body that every watcher and picker writes into. It is assigned after
     * initView installs the listeners, which touch it only once the user or setupData changes a
     * value.
     */
    private EnquiryBody mBody;
    /**
     * Always carries the same mBody instance; each post or set makes the observer re-evaluate the
     * next button.
     */
    private MutableLiveData<EnquiryBody> mLiveData;
    /**
     * Current region selection, used to seed the region dialog so it opens on the previous choice.
     */
    private RegionItem2 mProvince;
    private RegionItem2 mCity;
    /**
     * Stays null until the region dialog returns a choice, which keeps community search blocked
     * until then. It also stays null in edit mode, where initLocation does not set it.
     */
    private RegionItem2 mDistrict;

    /**
     * Request code matched in onActivityResult to recognise the community search reply.
     */
    private static final int REQUEST_SEARCH_COMMUNITY = 100;

    @Override
    protected void initExtra(Intent intent) {
        super.initExtra(intent);
        Serializable serializable = intent.getSerializableExtra("SERIALIZABLE");
        if (serializable instanceof EnquiryResult) {
            mEnqResult = (EnquiryResult) serializable;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLocation();
        if (mEnqResult != null) {
            setTitle("编辑房产");
        }

        initView();

        mBody = new EnquiryBody();
        initDataObserver(mBody);

        // mBody and mLiveData must exist before setupData, because setting the field texts fires
        // the watchers from initView, which write into mBody and post to mLiveData. The last
        // postValue re-evaluates the button once initData has filled the body.
        if (mEnqResult != null) {
            mBody.initData(mEnqResult);
            setupData(mEnqResult);
            mLiveData.postValue(mBody);
        }
    }

    /**
     * The observer is tied to this activity's lifecycle, so values are delivered only while the
     * screen is at least started. postValue hands the value to the main thread, and several posts
     * before delivery collapse into the last one; setValue delivers at once and must run on the
     * main thread.
     */
    private void initDataObserver(EnquiryBody data) {
        mLiveData = new MutableLiveData<>();
        mLiveData.observe(this, new Observer<EnquiryBody>() {
            @Override
            public void onChanged(EnquiryBody data) {
                // Adding and editing validate the same body with different checks.
                mViewBinding.btnNext.setEnabled(mEnqResult == null ? data.isNewParamsOk() : data.isUpdateParamsOk());
            }
        });
        mLiveData.setValue(data);
    }

    /**
     * In edit mode only province and city are rebuilt from the record's codes and names, and the
     * district is left null. Otherwise the RegionUtils defaults are used.
     */
    private void initLocation() {
        if (mEnqResult != null) {
            mProvince = new RegionItem2();
            mProvince.setCode(mEnqResult.getProvince_code());
            mProvince.setName(mEnqResult.getProvince_name());
            mCity = new RegionItem2();
            mCity.setCode(mEnqResult.getCity_code());
            mCity.setName(mEnqResult.getCity_name());
        } else {
            mProvince = RegionUtils.getDefaultProvince();
            mCity = RegionUtils.getDefaultCity();
        }
    }

    private void initView() {
        // The listener also fires when setupData checks the toggle, so records with extra info
        // open with that section expanded and the up arrow shown.
        mViewBinding.btnToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mViewBinding.layoutMoreInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                buttonView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isChecked ? R.drawable.arrow_up : R.drawable.arrow_down, 0);
            }
        });
        // Each watcher copies the raw field text into the matching body field and re-posts the
        // body. Text set by setupData triggers them too.
        mViewBinding.etFloorNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setLocated_floor(s.toString());
                mLiveData.postValue(mBody);
            }
        });
        mViewBinding.etTotalFloorNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setTotal_floor(s.toString());
                mLiveData.postValue(mBody);
            }
        });
        mViewBinding.etArea.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setFloor_area(s.toString());
                mLiveData.postValue(mBody);
            }
        });
        mViewBinding.etBuildingNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setBuilding_num(s.toString());
                mLiveData.postValue(mBody);
            }
        });
        mViewBinding.etRoomNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBody.setHouse_num(s.toString());
                mLiveData.postValue(mBody);
            }
        });
        mViewBinding.layoutChooseHouseTowards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arrays.asList over values() keeps declaration order, so the picker row index
                // equals the enum ordinal used by list.get in the callback; the same holds for
                // Structure below.
                showTowardsPicker(Arrays.asList(Towards.values()));
            }
        });
        mViewBinding.layoutChooseHouseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHouseTypePicker();
            }
        });
        mViewBinding.layoutChooseHouseStructure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStructuresPicker(Arrays.asList(Structure.values()));
            }
        });
        mViewBinding.layoutChooseBuildingYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuildingYearPicker(mActivity);
            }
        });
        mViewBinding.layoutChooseYearCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearCountPicker(Arrays.asList(HouseUtils.sRightsYears));
            }
        });
        mViewBinding.layoutChooseRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionPicker();
            }
        });
        mViewBinding.layoutCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Community search needs a district code, so without one the tap does nothing. The
                // search screen receives the code under "STRING" and replies through
                // onActivityResult.
                if (mDistrict != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("STRING", mDistrict.getCode());
                    Intent intent = new Intent(mActivity, SearchCommunityActivity.class);
                    intent.putExtras(bundle);
                    ActivityUtils.startActivityForResult(mActivity, intent, REQUEST_SEARCH_COMMUNITY);
                }
            }
        });
        mViewBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the same body; only the endpoint and its follow-up differ.
                if (mEnqResult != null) {
                    updateHouse(mBody);
                } else {
                    addRealEstate(mBody);
                }
            }
        });
    }

    /**
     * Fills the form from an existing record and disables the region and community rows, so those
     * two cannot change while editing. The house type is shown only when bedrooms, sitting rooms
     * and bathrooms are all present, and property years are shown with "年" appended, matching what
     * the year-count picker displays.
     */
    private void setupData(EnquiryResult data) {
        String region = MyStringUtils.joinSeparator(data.getProvince_name(), data.getCity_name(), data.getDistrict_name());
        mViewBinding.tvChooseRegion.setText(region);
        ViewUtils.setViewEnabled(mViewBinding.layoutChooseRegion, false);
        setTextNull2Length0(mViewBinding.tvCommunity, data.getCommunity_name());
        ViewUtils.setViewEnabled(mViewBinding.layoutCommunity, false);
        setTextNull2Length0(mViewBinding.etBuildingNum, data.getBuilding_num());
        setTextNull2Length0(mViewBinding.etRoomNum, data.getHouse_num());
        setTextNull2Length0(mViewBinding.etFloorNum, data.getLocated_floor());
        setTextNull2Length0(mViewBinding.etTotalFloorNum, data.getTotal_floor());
        setTextNull2Length0(mViewBinding.etArea, data.getFloor_area());
        if (data.getHouse_toward() != null) {
            setTextNull2Length0(mViewBinding.tvHouseTowards, data.getHouse_toward().getName());
        }
        if (data.getHouse_type_bedrooms() != null && data.getHouse_type_sittingrooms() != null && data.getHouse_type_bathrooms() != null) {
            mViewBinding.tvHouseType.setText(MyStringUtils.joinSeparator(data.getHouse_type_bedrooms(), data.getHouse_type_sittingrooms(), data.getHouse_type_bathrooms()));
        }
        if (data.getHouse_structure() != null) {
            setTextNull2Length0(mViewBinding.tvHouseStructure, data.getHouse_structure().getName());
        }
        if (data.getProperty_years() != null) {
            setTextNull2Length0(mViewBinding.tvYearCount, data.getProperty_years() + "年");
        }
        setTextNull2Length0(mViewBinding.tvBuildingYear, data.getBuild_year());
        mViewBinding.btnNext.setText("估价");
        if (data.isMoreInfoNotEmpty()) {
            mViewBinding.btnToggle.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the community search reply is handled, and a null data intent is ignored, leaving
        // the previous choice in place.
        if (REQUEST_SEARCH_COMMUNITY == requestCode && data != null) {
            Serializable serializable = data.getSerializableExtra("SERIALIZABLE");
            if (serializable instanceof CommunityItem) {
                CommunityItem result = (CommunityItem) serializable;
                mViewBinding.tvCommunity.setText(null2Length0(result.getName()));
                // Both the community number and name go into the body. setValue re-evaluates the
                // button at once instead of waiting for a posted update.
                mBody.setCommunity_num(result.getNumber());
                mBody.setCommunity_name(result.getName());
                mLiveData.setValue(mBody);
            }
        }
    }

    /**
     * options1 is the chosen row's index in list, so the list given to build must be the one
     * passed here. For example, the third row reads list.get(2), shows its name and stores its
     * code.
     */
    private void showTowardsPicker(final List<Towards> list) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Towards towards = list.get(options1);
                if (towards != null) {
                    setTextNull2Length0(mViewBinding.tvHouseTowards, towards.getName());
                    mBody.setHouse_toward(towards.getCode());
                    mLiveData.postValue(mBody);
                }
            }
        }).build(list).show();
    }

    private void showHouseTypePicker() {

        final List<NameCodePair> roomList = HouseUtils.getRoomList();
        final List<NameCodePair> hallList = HouseUtils.getHallList();
        final List<NameCodePair> toiletList = HouseUtils.getToiletList();

        // Three independent columns index roomList, hallList and toiletList in that order. The
        // names are shown; the codes go into the body.
        OptionsPickerView pickerView = new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                NameCodePair bedroom = roomList.get(options1);
                NameCodePair hall = hallList.get(options2);
                NameCodePair toilet = toiletList.get(options3);
                setTextNull2Length0(mViewBinding.tvHouseType, MyStringUtils.joinSeparator(bedroom.getName(), hall.getName(), toilet.getName()));
                mBody.setHouse_type_bedrooms(bedroom.getCode());
                mBody.setHouse_type_sittingrooms(hall.getCode());
                mBody.setHouse_type_bathrooms(toilet.getCode());
                mLiveData.postValue(mBody);
            }
        }).build();
        // Unlike the single-column pickers, which pass their list to build, this one supplies its
        // three lists through setNPicker after building.
        pickerView.setNPicker(roomList, hallList, toiletList);
        pickerView.show();
    }

    private void showStructuresPicker(final List<Structure> list) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Structure structure = list.get(options1);
                if (structure != null) {
                    setTextNull2Length0(mViewBinding.tvHouseStructure, structure.getName());
                    mBody.setHouse_structure(structure.getCode());
                    mLiveData.postValue(mBody);
                }
            }
        }).build(list).show();
    }

    /**
     * The flags array turns on only the first of the time picker's columns (year, month, day,
     * hour, minute, second), so the user picks just a year. Both formats then read only the year
     * from the date.
     */
    private void showBuildingYearPicker(Context activity) {
        new TimePickerBuilder(activity, new OnTimeSelectListener() {
            // storedFormat gives the stored value and shownFormat the shown one. A date in 2008
            // stores "2008" and shows "2008年".
            private final SimpleDateFormat storedFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            private final SimpleDateFormat shownFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());

            @Override
            public void onTimeSelect(Date date, View v) {
                String show = shownFormat.format(date);
                mViewBinding.tvBuildingYear.setText(show);
                mBody.setBuild_year(storedFormat.format(date));
                mLiveData.postValue(mBody);
            }
        }).setType(new boolean[]{true, false, false, false, false, false}).build().show();
    }

    /**
     * Entries come from HouseUtils.sRightsYears. A choice such as "70" shows as "70年" while the
     * body stores "70", the same display form setupData uses when prefilling this label.
     */
    private void showYearCountPicker(final List<String> list) {
        new MyOptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String result = list.get(options1);
                if (result == null) return;
                setTextNull2Length0(mViewBinding.tvYearCount, result + "年");
                mBody.setProperty_years(result);
                mLiveData.postValue(mBody);
            }
        }).build(list).show();
    }

    /**
     * Opens only when RegionUtils has provinces loaded, otherwise a toast reports the data
     * problem. The dialog is seeded with the current province, city and district, where the
     * district is null until a first choice.
     */
    private void showRegionPicker() {
        if (CollectionUtils.isNotEmpty(RegionUtils.getProvinces())) {
            new MyRegionPickerDialog(RegionUtils.getProvinces(), new MyRegionPickerDialog.OnSelectListener() {
                @Override
                public void onSelect(RegionItem2 prov, RegionItem2 city, RegionItem2 district) {
                    // The chosen three become the seeds for the next opening, and a non-null
                    // mDistrict unlocks community search. The body gets all codes and names, while
                    // the label joins each item's picker text.
                    mProvince = prov;
                    mCity = city;
                    mDistrict = district;
                    mBody.setProvince_code(prov.getCode());
                    mBody.setProvince_name(prov.getName());
                    mBody.setCity_code(city.getCode());
                    mBody.setCity_name(city.getName());
                    mBody.setDistrict_code(district.getCode());
                    mBody.setDistrict_name(district.getName());
                    mLiveData.setValue(mBody);
                    String location = MyStringUtils.joinSeparator(prov.getPickerViewText(), city.getPickerViewText(), district.getPickerViewText());
                    mViewBinding.tvChooseRegion.setText(location);
                }
            }, mProvince, mCity, mDistrict).show(getSupportFragmentManager(), "");
        } else {
            RegionUtils.toastProvinceDataErr();
        }
    }

    /**
     * The response's first item is the new house id. A non-empty id sets next, so onComplete
     * leaves the progress showing for queryHouse, which hides it itself. An empty id ends with the
     * progress hidden and the form still open.
     */
    private void addRealEstate(final EnquiryBody body) {
        ApiService.getHouseApi().addRealEstate(body)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<String>() {
                    // set when a follow-up request keeps the progress shown
                    boolean next = false;

                    @Override
                    public void onComplete() {
                        if (!next) hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<String> apiResult) {
                        String result = apiResult.getFirstItem();
                        if (!TextUtils.isEmpty(result)) {
                            next = true;
                            queryHouse(result);
                        }
                    }
                });
    }

    /**
     * Only success matters here: the id to re-query is read from the body, not from the response.
     * An empty id ends with the progress hidden and no follow-up request.
     */
    private void updateHouse(final EnquiryBody body) {
        ApiService.getHouseApi().updateHouse(body)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Object>() {
                    // set when a follow-up request keeps the progress shown
                    boolean next;

                    @Override
                    public void onComplete() {
                        if (!next) hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Object> apiResult) {
                        String result = body.getId();
                        if (!TextUtils.isEmpty(result)) {
                            next = true;
                            queryHouse(result);
                        }
                    }
                });
    }

    /**
     * Final step of both saves: onStart shows the progress again and onComplete hides it
     * unconditionally. A non-null result is broadcast as HouseChangeEvent on the default EventBus
     * and passed to EvalDetailActivity under "SERIALIZABLE", then this screen finishes. A null
     * result leaves the form open.
     */
    private void queryHouse(String houseId) {
        ApiService.getHouseApi().queryHouse(houseId)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<EnquiryResult>() {
                    @Override
                    public void onComplete() {
                        hideLoadingProgress();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        showLoadingProgress();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<EnquiryResult> apiResult) {
                        EnquiryResult result = apiResult.getFirstItem();
                        if (result != null) {
                            EventBus.getDefault().post(new HouseChangeEvent());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("SERIALIZABLE", result);
                            ActivityUtils.startActivity(bundle, EvalDetailActivity.class);
                            finish();
                        }
                    }
                });
    }

    @Override
    public String getActionBarTitle() {
        return "添加房产";
    }
}
