/*
 * RecyclerView and text-styling helpers: one turns off item animations, the other colors every
 * case-insensitive occurrence of a phrase inside a text.
 */
package com.qualalix.hzj.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyViewUtils {

    /**
     * 取消默认动画效果
     */
    public static void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator == null) {
            return;
        }

        // Zero durations make add, change, move and remove updates apply at once.
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        // Without change animations an item change rebinds the existing holder instead of
        // cross-fading between two.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * 强调字段
     *
     * @param wholeText     整段文本
     * @param emphasisText  强调的文本
     * @param emphasisColor 强调的颜色
     */
    public static Spannable getColorEmphasis(String wholeText, String emphasisText, int emphasisColor) {
        Spannable spannable = new SpannableString(wholeText);
        // Quoting makes characters such as "." or "(" in emphasisText match literally.
        Pattern pattern = Pattern.compile(Pattern.quote(emphasisText), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(wholeText);
        // Each non-overlapping match gets its own span; example: "Ab ab" with "ab" colors ranges
        // 0–2 and 3–5.
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(emphasisColor), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
