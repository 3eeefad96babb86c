/*
 * Receives what the dropdown popups report: a reset, a single tapped option, the grouped selection
 * map, a quota choice with its typed range, or the list of checked types.
 */
package com.qualalix.hzj.widget.popup;

import com.qualalix.hzj.model.LoanOption;

import java.util.List;
import java.util.Map;

public interface OptionCallback {
    void onReset();

    void onItemClick(LoanOption option);

    void onConfirmMore(Map<String, List<String>> checkedMap);

    void onConfirmQuota(LoanOption option, float quotaMin, float quotaMax);

    void onConfirmType(List<LoanOption> checkedData);
}
