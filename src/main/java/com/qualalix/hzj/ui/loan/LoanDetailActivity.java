/*
 * Shows the detail page for one loan product. It reads a LoanItem and an optional HomeMenu from
 * the intent, requests the product detail by id, and fills the banner, header fields, the info
 * list and the detail sections. When the detail arrives, a second request fetches the client
 * manager's mobile, which enables a consult button that dials the number and records the
 * consultation. If the user is logged in, the favorite state is fetched; it drives a toggle whose
 * click listener setCollectionStatus rebuilds after every change. onCreate relies on both fields
 * having already been filled from the intent.
 */
package com.qualalix.hzj.ui.loan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.LoanDetailAdapter;
import com.qualalix.hzj.adapter.LoanInfoAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.CollectionBody;
import com.qualalix.hzj.api.body.ConsultBody;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityLoanDetailBinding;
import com.qualalix.hzj.model.ClientManager;
import com.qualalix.hzj.model.CollectionStatus;
import com.qualalix.hzj.model.HomeMenu;
import com.qualalix.hzj.model.LoanAdapterItem;
import com.qualalix.hzj.model.LoanDetail;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.model.NameCodePairWithSubName;
import com.qualalix.hzj.network.RxSchedulers;
import com.qualalix.hzj.ui.loan.calc.input.LoanCalcActivity;
import com.qualalix.hzj.util.LoanUtils;
import com.qualalix.hzj.util.MyStringUtils;
import com.qualalix.hzj.util.UserUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class LoanDetailActivity extends BaseActivity<ActivityLoanDetailBinding> {

  private LoanDetailAdapter mDetailAdapter;
  private LoanInfoAdapter mInfoAdapter;
  /**
   * Product passed in by startActivity. Its id is the key for the detail, collection and quota
   * requests, and null leaves the page unloaded.
   */
  private LoanItem mLoanItem;
  /**
   * Optional menu entry that opened the page. It sets the fallback title and decides whether the
   * next button is enabled.
   */
  private HomeMenu mHomeMenu;

  @Override
  protected void initExtra(@NonNull Intent intent) {
    super.initExtra(intent);
    // The keys must match those written in startActivity. The instanceof checks leave a field null
    // when the extra is missing or of another type.
    Serializable serializable1 = intent.getSerializableExtra("SERIALIZABLE");
    if (serializable1 instanceof LoanItem) {
      mLoanItem = (LoanItem) serializable1;
    }
    Serializable serializable2 = intent.getSerializableExtra("SERIALIZABLE2");
    if (serializable2 instanceof HomeMenu) {
      mHomeMenu = (HomeMenu) serializable2;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    // When both extras are present, the menu title is set first and then replaced by the product
    // type title below.
    if (mHomeMenu != null) {
      setTitle(mHomeMenu.getName() + "详情");
      mViewBinding.btnNext.setEnabled(LoanUtils.isCredit(mHomeMenu.getCode()));
    }
    if (mLoanItem != null) {
      setTitle(mLoanItem.getProduct_type_name() + "详情");
      // The payment calculator link is shown only for mortgage product types.
      setVisibleOrGone(mViewBinding.tvCalcLoanPayment, LoanUtils.isMortgage(mLoanItem.getProduct_type_code()));
      getLoanDetail(mLoanItem.getId());
      // Logged-out users still get setCollectionStatus(false), so the collect button gets a
      // listener that routes them to login.
      if (UserUtils.isUserLogin()) {
        isCollection(mLoanItem.getId());
      } else {
        setCollectionStatus(mLoanItem.getId(), false);
      }
    }
  }

  @Override
  public String getActionBarTitle() {
    return "";
  }

  /**
   * menu may be null. Bundle accepts a null serializable, and initExtra then leaves mHomeMenu
   * null.
   */
  public static void startActivity(@NonNull LoanItem item, @Nullable HomeMenu menu) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("SERIALIZABLE", item);
    bundle.putSerializable("SERIALIZABLE2", menu);
    ActivityUtils.startActivity(bundle, LoanDetailActivity.class);
  }

  /**
   * Sets the banner height to 0.75 of the screen width before any image loads; for example, 1080
   * px gives 810 px, truncated by the int cast. It also attaches both lists and wires the buttons,
   * so it must run before setupData fills the adapters.
   */
  private void initView() {
    // 设置图片高度
    mViewBinding.ivBanner.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * 0.75f);
    // 详情
    mDetailAdapter = new LoanDetailAdapter();
    mViewBinding.rvDetail.setLayoutManager(new LinearLayoutManager(mActivity));
    mViewBinding.rvDetail.setAdapter(mDetailAdapter);
    // 三栏
    mInfoAdapter = new LoanInfoAdapter();
    mViewBinding.rvLoanInfo.setLayoutManager(new LinearLayoutManager(mActivity));
    mViewBinding.rvLoanInfo.setAdapter(mInfoAdapter);
    // 计算贷款额度和房贷计算器
    mViewBinding.btnCalLoanQuota.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the quota calculator only with a product and a logged-in user. checkLogin decides
        // the second part.
        if (mLoanItem != null && UserUtils.checkLogin()) {
          Bundle bundle = new Bundle();
          bundle.putString("STRING", mLoanItem.getId());
          ActivityUtils.startActivity(bundle, LoanQuotaCalcActivity.class);
        }
      }
    });
    mViewBinding.tvCalcLoanPayment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityUtils.startActivity(LoanCalcActivity.class);
      }
    });
    // 下一步
    mViewBinding.btnNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Passes mLoanItem as it is, so this runs even when no item was supplied.
        LoanUtils.startCreditActivity(mLoanItem);
      }
    });
  }

  /**
   * Shows progress on start and hides it on completion. Only a non-null first item fills the page,
   * and only then is the manager lookup started, so the consult button depends on this request
   * succeeding.
   */
  private void getLoanDetail(String id) {
    ApiService.getLoanApi()
        .getLoanDetail(id)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<LoanDetail>() {
          @Override
          public void onStart(Disposable d) {
            showLoadingProgress();
          }

          @Override
          public void onComplete() {
            hideLoadingProgress();
          }

          @Override
          public void onApiSuccess(ApiItemsResult<LoanDetail> apiResult) {
            LoanDetail detail = apiResult.getFirstItem();
            if (detail != null) {
              setupData(detail);
              // Chained after setupData because the manager id comes from the detail and the
              // consult record needs the detail id.
              getManagerMobile(detail);
            }
          }
        });
  }

  /**
   * Runs quietly: the overridden start, complete and error callbacks do nothing. A failed or empty
   * answer leaves tvConsult untouched, with no listener set here.
   */
  private void getManagerMobile(LoanDetail detail) {
    ApiService.getLoanApi()
        .getManagerMobile(detail.getClient_manager_id())
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<ClientManager>() {
          @Override
          public void onApiSuccess(ApiItemsResult<ClientManager> apiResult) {
            ClientManager manager = apiResult.getFirstItem();
            if (manager != null) {
              String mobile = manager.getMobile();
              // The consult view is shown and made clickable only for a non-empty mobile. null and
              // "" are both skipped.
              if (!TextUtils.isEmpty(mobile)) {
                setVisibleOrGone(mViewBinding.tvConsult, true);
                mViewBinding.tvConsult.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Dial first, then record the consult with the same number. A logged-out click
                    // does neither.
                    if (UserUtils.checkLogin()) {
                      PhoneUtils.dial(mobile);
                      saveConsult(detail, mobile);
                    }
                  }
                });
              }
            }
          }

          @Override
          public void onApiError(ApiException apiException) {

          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onStart(Disposable d) {

          }
        });
  }

  /**
   * Header ranges are built by string concatenation, so min 10 and max 50 show as "10~50万". Terms
   * use months and periods use days in the same pattern.
   */
  private void setupData(@NonNull LoanDetail info) {
    // 图片
    Glide.with(mActivity).load(info.getProduct_image_url()).into(mViewBinding.ivBanner);
    // 贷款名称
    List<String> names = new ArrayList<>();
    // Only non-null parts are collected, so a missing org or product name adds no empty segment to
    // the "|" join.
    if (info.getOrg_name() != null) {
      names.add(info.getOrg_name());
    }
    if (info.getProduct_name() != null) {
      names.add(info.getProduct_name());
    }
    // The title line is built by MyStringUtils.join with "|" as the separator over whichever names
    // were collected.
    String name = MyStringUtils.join("|", names);
    mViewBinding.tvLoadName.setText(name);
    // 产品特点
    mViewBinding.tvDesc.setText(info.getProduct_characteristic());
    // 可贷额度
    mViewBinding.tvQuota.setText(info.getLoan_quota_min() + "~" + info.getLoan_quota_max() + "万");
    // 贷款期限
    mViewBinding.tvLoanTerm.setText(info.getLoan_term_min() + "~" + info.getLoan_term_max() + "个月");
    // 按揭类型
    setVisibleOrGone(mViewBinding.layoutMortgage, true);
    // 房屋类型
    setVisibleOrGone(mViewBinding.layoutHouseType, false);
    // 贷款周期
    setVisibleOrGone(mViewBinding.layoutLoanPeriod, true);
    // 首付比例
    setVisibleOrGone(mViewBinding.layoutDownPaymentRatio, false);
    // 更新第三栏区域
    {
      List<NameCodePairWithSubName> pairs = info.getLoan_info_json();
      // Only a non-empty list is filtered. The final step drops null entries and the house-type
      // and down-payment codes, whose own layouts are hidden above.
      if (CollectionUtils.isNotEmpty(pairs)) {
        Optional<NameCodePairWithSubName> op;

        // 查询出“房屋类型”的值
        op = StreamSupport.stream(pairs).filter(it -> it != null && LoanUtils.isHouseType(it.getCode())).findFirst();
        if (op != null && op.isPresent()) {
          NameCodePairWithSubName value = op.get();
        }

        // 查询出“首付比例”的值
        op = StreamSupport.stream(pairs).filter(it -> it != null && LoanUtils.isDownPayment(it.getCode())).findFirst();
        if (op != null && op.isPresent()) {
          NameCodePairWithSubName value = op.get();
        }

        // 剔除两个特殊的数据
        pairs = StreamSupport.stream(pairs)
            .filter(it -> it != null && !LoanUtils.isHouseType(it.getCode()) && !LoanUtils.isDownPayment(it.getCode()))
            .collect(Collectors.toList());
      }

      // 按揭类型
      mViewBinding.tvMortgage.setText(info.getMortgage_type_name());
      // 贷款周期
      mViewBinding.tvLoanPeriod.setText(info.getLoan_period_min() + "~" + info.getLoan_period_max() + "天");
      // 贷款利率
      mViewBinding.tvLoanRate.setText(info.getLoan_rate() + "%");

      // The adapter gets the filtered list, or the original list when that was null or empty.
      mInfoAdapter.setNewInstance(pairs);
      // The shadow under the info list is hidden whenever no rows remain.
      mViewBinding.shadow.setVisibility(CollectionUtils.isEmpty(pairs) ? View.GONE : View.VISIBLE);
    }
    // 详情
    List<LoanAdapterItem> items = new ArrayList<>();
    // Sections are added in a fixed order. The view type picks list, grid or plain-text rendering
    // in LoanDetailAdapter.
    items.add(new LoanAdapterItem(LoanAdapterItem.VIEW_TYPE_LIST, "申请条件", info.getApplication_requirement()));
    items.add(new LoanAdapterItem(LoanAdapterItem.VIEW_TYPE_GRID, "所需材料", info.getMaterial_requested()));
    items.add(new LoanAdapterItem(LoanAdapterItem.VIEW_TYPE_GRID, "还款方式", info.getWay_of_repayment()));
    items.add(new LoanAdapterItem(LoanAdapterItem.VIEW_TYPE_TEXT, "办理流程", info.getHanding_procedures()));
    items.add(new LoanAdapterItem(LoanAdapterItem.VIEW_TYPE_TEXT, "产品介绍", info.getProduct_introduce()));
    mDetailAdapter.setNewInstance(items);
  }

  /**
   * Records which manager was contacted, under which number, for which product. The callbacks are
   * empty, so the outcome is not shown to the user.
   */
  private void saveConsult(@NonNull LoanDetail detail, String mobile) {
    ConsultBody body = new ConsultBody(detail.getClient_manager_name(), detail.getClient_manager_id(), mobile, detail.getId());
    ApiService.getLoanApi()
        .saveConsult(body)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<Object>() {
          @Override
          public void onApiSuccess(ApiItemsResult<Object> apiResult) {

          }

          @Override
          public void onStart(Disposable d) {

          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * Only a non-null status updates the button. Otherwise no collection listener is set by this
   * request, and nothing shows progress.
   */
  private void isCollection(String id) {
    CollectionBody body = new CollectionBody(id);
    ApiService.getCollectionApi()
        .isCollected(body)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<CollectionStatus>() {
          @Override
          public void onApiSuccess(ApiItemsResult<CollectionStatus> apiResult) {
            CollectionStatus status = apiResult.getFirstItem();
            if (status != null) {
              setCollectionStatus(id, status.isResult());
            }
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onStart(Disposable d) {

          }
        });
  }

  /**
   * Shows progress during the call and flips the button to collected only on API success.
   */
  private void addCollection(String id) {
    CollectionBody body = new CollectionBody(id);
    ApiService.getCollectionApi()
        .addCollection(body)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<Object>() {
          @Override
          public void onStart(Disposable d) {
            showLoadingProgress();
          }

          @Override
          public void onComplete() {
            hideLoadingProgress();
          }

          @Override
          public void onApiSuccess(ApiItemsResult<Object> apiResult) {
            // Rebinding the listener here turns the next click into a cancel.
            setCollectionStatus(id, true);
          }
        });
  }

  private void cancelCollection(String id) {
    CollectionBody body = new CollectionBody(id);
    ApiService.getCollectionApi()
        .cancelCollection(body)
        .compose(RxSchedulers.ioMain())
        .compose(bindUntilDestroy())
        .subscribe(new ApiItemsObserver<Object>() {
          @Override
          public void onStart(Disposable d) {
            showLoadingProgress();
          }

          @Override
          public void onComplete() {
            hideLoadingProgress();
          }

          @Override
          public void onApiSuccess(ApiItemsResult<Object> apiResult) {
            setCollectionStatus(id, false);
          }
        });
  }

  /**
   * Sets the label and top drawable and replaces the click listener, which captures this collected
   * value. The toggle direction is therefore fixed until the next call.
   */
  private void setCollectionStatus(String id, boolean collected) {
    mViewBinding.tvCollect.setText(collected ? "已收藏" : "未收藏");
    int resId = collected ? R.drawable.collect : R.drawable.uncollect;
    mViewBinding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);

    mViewBinding.tvCollect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Login is checked on every click, not only when the button was bound.
        if (!UserUtils.isUserLogin()) {
          UserUtils.gotoLogin();
          return;
        }
        // Each branch updates the state only after its own request succeeds, so a failed request
        // leaves the label and listener unchanged.
        if (collected) {
          cancelCollection(id);
        } else {
          addCollection(id);
        }
      }
    });
  }


}
