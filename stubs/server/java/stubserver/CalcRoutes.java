// Stand-in for the app's backend ("hzj-api"), which can't be had: loan rates, the repayment plan,
// the decoration-loan quota estimate and credit applications (api-spec §5.9).
//
// Quota rule (#42; the app gives none, so this is the stand-in's own; amounts in 元 unless said):
//   spare = max(0, monthly_income − monthly_pay)                  the monthly income left after debts
//   quota = spare × 36 × 0.5                                      half of three years' spare income
//         + latest_half_year_avg_daily_assets × 0.5               half of the average daily assets
//         + social_security_base × min(pay_social_security_month, 60) × 0.05
//   × 1.1 when undergraduate, × 1.2 when has_business_license, × 0.8 when report_flow_months_num < 6;
//   capped at decorate_area × 3000 (the decoration's cost) and at the product's loan_quota_max (万),
//   rounded down to 0.1 万. Below the product's loan_quota_min it is refused.
//   periods = min(36, the product's loan_term_max) months; monthly_re_pay = quota × 10000 / periods.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.ApiServer.check;
import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.route;
import static stubserver.Store.num;
import static stubserver.Store.str;

final class CalcRoutes {
    /** The LoanQuotaCalcBody fields the quota needs, with the name shown when one is missing. */
    private static final Map<String, String> QUOTA_FIELDS = new LinkedHashMap<>();

    static {
        String[] kv = {"product_id", "产品", "district_code", "所在区域", "decorate_area", "装修面积", "decorate_type", "装修类型",
                "house_loan_bank", "房贷银行", "monthly_income", "月收入", "monthly_pay", "月还款额", "latest_half_year_avg_daily_assets",
                "近半年日均资产", "social_security_base", "社保基数", "pay_social_security_month", "社保缴纳月数",
                "report_flow_months_num", "流水月数", "phone", "手机号"};
        for (int i = 0; i < kv.length; i += 2) QUOTA_FIELDS.put(kv[i], kv[i + 1]);
    }

    private CalcRoutes() {
    }

    static void register(Store s) {
        // #44 rates of a rate way (LPR / FIXED) for a term of 1..30 years
        route("GET", "loan-calculator/loan-rate-dict", false, r -> {
            int years = years(r.q("periods"));
            JsonObject t = s.tables.getAsJsonObject("rates");
            List<Map<String, String>> out = new ArrayList<>();
            if ("LPR".equals(r.q("loan_rate_mod"))) {
                double base = num(t, years <= 5 ? "lpr_1y" : "lpr_5y");
                for (JsonElement e : t.getAsJsonArray("lpr_steps_bp")) {
                    int bp = e.getAsInt();
                    out.add(rate("LPR" + (bp == 0 ? "" : (bp > 0 ? "+" : "") + bp + "基点"), base + bp / 100.0));
                }
            } else if ("FIXED".equals(r.q("loan_rate_mod"))) {
                double base = num(t, years <= 1 ? "base_1y" : years <= 5 ? "base_5y" : "base_over5y");
                for (JsonElement e : t.getAsJsonArray("multipliers")) {
                    double m = e.getAsDouble();
                    String name = m == 1 ? "" : m < 1 ? trim(m * 10) + "折" : trim(m) + "倍";
                    out.add(rate("基准利率" + name, base * m));
                }
            } else throw fail("400", "利率方式只能是LPR或固定利率");
            return out;
        });
        // #43 equal installment ("20", the default) or equal principal ("10")
        route("POST", "loan-calculator/loan-amount/repay-plan", false, r -> {
            Double amount = r.number("loan_amount"), total = r.number("total_amount"), ratio = r.number("loan_ratio"), rate = r.number("interest_rate");
            if (amount == null && total != null && ratio != null) amount = total * ratio / 10;
            check(amount != null && amount > 0, "请输入贷款金额");
            check(rate != null && rate >= 0 && rate < 36, "请选择贷款利率");
            String mode = r.s("repay_mode") == null ? "20" : r.s("repay_mode");
            check(mode.equals("10") || mode.equals("20"), "还款方式不正确");
            return plan(amount, years(r.s("periods")), rate, mode.equals("20"));
        });
        // #42 the quota estimate (rule at the top of this file), kept under its quota_id
        route("POST", "loanApply/quota-calculate", true, r -> {
            QUOTA_FIELDS.forEach((k, name) -> r.need(k, "请填写" + name));
            AccountRoutes.mobile(r.s("phone"));
            JsonObject p = ProductRoutes.product(s, r.s("product_id"));
            double spare = Math.max(0, r.number("monthly_income") - r.number("monthly_pay"));
            double quota = spare * 36 * 0.5 + r.number("latest_half_year_avg_daily_assets") * 0.5
                    + r.number("social_security_base") * Math.min(r.number("pay_social_security_month"), 60) * 0.05;
            if (r.bool("undergraduate")) quota *= 1.1;
            if (r.bool("has_business_license")) quota *= 1.2;
            if (r.number("report_flow_months_num") < 6) quota *= 0.8;
            quota = Math.min(quota, r.number("decorate_area") * 3000);
            double wan = Math.min(Math.floor(quota / 1000) / 10, num(p, "loan_quota_max"));
            check(wan > 0 && wan >= num(p, "loan_quota_min"), "根据您填写的信息，暂不满足该产品的申请条件");
            int periods = (int) Math.min(36, num(p, "loan_term_max"));
            JsonObject q = r.body.deepCopy();
            q.addProperty("quota_id", s.nextId());
            q.addProperty("user_id", r.user.id);
            q.addProperty("loan_quota", trim(wan));
            q.addProperty("periods", String.valueOf(periods));
            q.addProperty("monthly_re_pay", f2(wan * 10000 / periods));
            q.addProperty("create_ts", s.now());
            s.quotas.add(q);
            Map<String, String> out = new LinkedHashMap<>();
            for (String k : List.of("quota_id", "periods", "loan_quota", "monthly_re_pay")) out.put(k, str(q, k));
            return out;
        });
        // #45 checked against the SMS code sent to the phone; kept, counted, and told in an APPOINTMENT message
        route("POST", "loanApply/apply-loan", true, r -> {
            String phone = AccountRoutes.mobile(r.s("phone"));
            String code = r.need("verification_code", "请输入验证码");
            check(code.equals(s.sms.get(phone)), "验证码错误");
            check(r.s("province_code") != null && r.s("city_code") != null && r.s("district_code") != null, "请选择装修所在区域");
            r.need("decorate_range", "请选择装修用途");
            check(r.s("has_credit_card") != null, "请选择是否有信用卡");
            JsonObject p = ProductRoutes.product(s, r.need("product_id", "缺少产品编号"));
            String quotaId = r.s("quota_id");
            check(quotaId == null || s.quotas.stream().anyMatch(q -> quotaId.equals(str(q, "quota_id")) && r.user.id.equals(str(q, "user_id"))),
                    "额度测算记录不存在");
            JsonObject a = r.body.deepCopy();
            if (r.s("gender") != null) a.addProperty("gender", AccountRoutes.gender(r.s("gender")));
            a.addProperty("id", s.nextId());
            a.addProperty("user_id", r.user.id);
            a.addProperty("status", "SUBMITTED");
            a.addProperty("create_ts", s.now());
            s.applications.add(a);
            p.addProperty("apply_num", (int) num(p, "apply_num") + 1);
            s.message(r.user, "APPOINTMENT", "LOAN_APPLY", "预约申请", "您已成功预约" + str(p, "org_name") + "「" + str(p, "product_name")
                    + "」，客户经理将尽快与您联系", str(a, "id"), null, s.url("img/product_" + str(p, "id") + ".png"));
            return null;
        });
    }

    private static int years(String periods) {
        try {
            int y = Integer.parseInt(periods == null ? "" : periods.trim());
            check(y >= 1 && y <= 30, "贷款年限须为1-30年");
            return y;
        } catch (NumberFormatException e) {
            throw fail("400", "贷款年限须为1-30年");
        }
    }

    private static Map<String, String> rate(String name, double rate) {
        return Map.of("name", name + "（" + f2(rate) + "%）", "rate", f2(rate));
    }

    /** The repayment plan of §5.9: P = amount 万 × 10000, r = rate / 100 / 12, n = years × 12. */
    static Map<String, Object> plan(double amountWan, int years, double rate, boolean equalInstallment) {
        double p = amountWan * 10000, r = rate / 100 / 12;
        int n = years * 12;
        double m = r == 0 ? p / n : p * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
        double rem = p;
        List<Map<String, String>> rows = new ArrayList<>();
        for (int k = 1; k <= n; k++) {
            double interest = rem * r, principal = equalInstallment ? m - interest : p / n;
            rem = k == n ? 0 : rem - principal;
            Map<String, String> row = new LinkedHashMap<>();
            row.put("number", String.valueOf(k));
            row.put("monthly_pay", f2(principal + interest));
            row.put("monthly_principal", f2(principal));
            row.put("monthly_interest", f2(interest));
            row.put("remain_principal", f2(rem));
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("loan_amount", f2(amountWan));
        out.put("periods", String.valueOf(years));
        out.put("monthly_pay", equalInstallment ? f2(m) : rows.get(0).get("monthly_pay"));
        out.put("total_interest", f2((equalInstallment ? m * n - p : (n + 1) * p * r / 2) / 10000));
        out.put("monthly_decrease", equalInstallment ? "0" : f2(p / n * r));
        out.put("repayment_monthly_plan", rows);
        return out;
    }

    static String f2(double v) {
        return String.format(Locale.ROOT, "%.2f", Math.abs(v) < 0.005 ? 0.0 : v);
    }

    /** 0.9 → "0.9", 9.0 → "9", 8.5 → "8.5". */
    private static String trim(double v) {
        return java.math.BigDecimal.valueOf(Math.round(v * 100) / 100.0).stripTrailingZeros().toPlainString();
    }
}
