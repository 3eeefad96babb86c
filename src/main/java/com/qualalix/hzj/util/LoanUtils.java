/*
 * Groups loan helpers used by the screens. It checks loan type codes against LoanTypeEnum and two
 * info keys, and starts a credit application only for a logged-in user whose identity has been
 * verified. It also decides whether a filter panel has any real selection, and builds a 1-to-30
 * year list. The filter checks run over ChooseItem lists with java8 streams backported to Android,
 * and each returns true as soon as one matching item is found.
 */
package com.qualalix.hzj.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.model.LoanOption;
import com.qualalix.hzj.model.LoanTypeEnum;
import com.qualalix.hzj.model.NameCodePair;
import com.qualalix.hzj.model.UserInfo;
import com.qualalix.hzj.ui.loan.ApplyCreditActivity;
import com.qualalix.hzj.ui.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

import java8.util.Optional;
import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

public class LoanUtils {

    public static final String LOAN_INFO_HOUSE_TYPE = "house_type";
    public static final String LOAN_INFO_DOWN_PAYMENT = "first_pay";

    /**
     * The constant is compared first, so a null code returns false instead of throwing.
     */
    public static boolean isMortgage(String code) {
        return LoanTypeEnum.MORTGAGE.getCode().equals(code);
    }

    public static boolean isCredit(String code) {
        return LoanTypeEnum.CREDIT.getCode().equals(code);
    }

    public static boolean isShopping(String code) {
        return LoanTypeEnum.SHOPPING.getCode().equals(code);
    }

    public static boolean isHouseType(String code) {
        return LOAN_INFO_HOUSE_TYPE.equals(code);
    }

    public static boolean isDownPayment(String code) {
        return LOAN_INFO_DOWN_PAYMENT.equals(code);
    }

    /**
     * Stops quietly if checkLogin fails. A missing user or a false auth flag shows a toast and
     * opens the profile screen instead. Otherwise the loan item is passed to ApplyCreditActivity
     * under BundleUtils.SERIALIZABLE.
     */
    public static void startCreditActivity(LoanItem loanItem) {
        if (!UserUtils.checkLogin()) {
            return;
        }
        UserInfo userInfo = UserUtils.getUserInfo();
        if (userInfo == null || !userInfo.getAuth_flag()) {
            ToastUtils.showLong("请进行身份认证");
            ActivityUtils.startActivity(ProfileActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(BundleUtils.SERIALIZABLE, loanItem);
        ActivityUtils.startActivity(bundle, ApplyCreditActivity.class);
    }

    /**
     * True when at least one non-header item is chosen, has an option, and that option is not the
     * unlimited choice. Picking only the unlimited option counts as no filter.
     */
    public static boolean isFilterTypeNotEmpty(List<ChooseItem<LoanOption>> data) {
        Optional<ChooseItem<LoanOption>> result = StreamSupport.stream(data)
                .filter(new Predicate<ChooseItem<LoanOption>>() {
                    @Override
                    public boolean test(ChooseItem<LoanOption> item) {
                        return !item.isHeader()
                                && item.isChosen()
                                && item.getItem() != null
                                && !item.getItem().isUnlimited();
                    }
                })
                .findAny();
        return (result != null && result.isPresent());
    }

    /**
     * True if a loan type is selected or if either quota bound has been typed in.
     */
    public static boolean isFilterQuotaNotEmpty(List<ChooseItem<LoanOption>> loanTypes, String minQuota, String maxQuota) {
        return isFilterTypeNotEmpty(loanTypes)
                || !TextUtils.isEmpty(minQuota)
                || !TextUtils.isEmpty(maxQuota);
    }

    public static boolean isFilterTermNotEmpty(List<ChooseItem<LoanOption>> loanTerm) {
        // Unlike the type check, this one does not skip headers or null options, so every item
        // must have a non-null option or the call throws.
        Optional<ChooseItem<LoanOption>> result = StreamSupport.stream(loanTerm)
                .filter(item -> !item.getItem().isUnlimited() && item.isChosen())
                .findAny();
        return (result != null && result.isPresent());
    }

    /**
     * Looks only one level down: groups with no children are ignored, and any chosen non-header
     * child makes the result true.
     */
    public static boolean isFilterMoreNotEmpty(List<ChooseItem<LoanOption>> loanProperty) {
        Optional<ChooseItem<LoanOption>> result = StreamSupport.stream(loanProperty).filter(item -> CollectionUtils.isNotEmpty(item.getChildren()))
                .flatMap(item -> StreamSupport.stream(item.getChildren()))
                .filter(item -> !item.isHeader() && item.isChosen())
                .findAny();
        return (result != null && result.isPresent());
    }

    public static boolean isFilterSortNotEmpty(List<ChooseItem<LoanOption>> loanTypes) {
        return isFilterTypeNotEmpty(loanTypes);
    }

    /**
     * Builds a new list of 1 to 30 years on each call, whereas HouseUtils caches its lists.
     */
    public static List<NameCodePair> getLoanYears() {
        List<NameCodePair> result = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            result.add(new NameCodePair(i + "年", String.valueOf(i)));
        }
        return result;
    }
}
