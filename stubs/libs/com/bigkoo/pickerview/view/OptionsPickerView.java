package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a
 * picker with one to three columns. setPicker links them (the second column lists the entry of
 * the second-level list at the first pick, the third likewise); setNPicker makes them independent.
 * An item shows its getPickerViewText() when it is an IPickerViewData, else its toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    // Independent second and third columns (setNPicker).
    private List<T> mNOptions2;
    private List<T> mNOptions3;
    private boolean mLinked;

    private final int[] mSelected = new int[3];
    private final NumberPicker[] mColumns = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mLinked = true;
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        mLinked = false;
        mOptions1 = options1;
        mNOptions2 = options2;
        mNOptions3 = options3;
    }

    /** Picks index option1 in the first column (and the first entry of the others). */
    public void setSelectOptions(int option1) {
        mSelected[0] = option1;
        mSelected[1] = 0;
        mSelected[2] = 0;
        fill(0);
    }

    private int levels() {
        Object second = mLinked ? mOptions2 : mNOptions2;
        Object third = mLinked ? mOptions3 : mNOptions3;
        return second == null ? 1 : third == null ? 2 : 3;
    }

    /** The items of a column, given the picks in the columns before it. */
    private List<?> items(int level) {
        if (level == 0) return mOptions1;
        if (!mLinked) return level == 1 ? mNOptions2 : mNOptions3;
        if (level == 1) return at(mOptions2, mSelected[0]);
        return at(at(mOptions3, mSelected[0]), mSelected[1]);
    }

    private static <E> E at(List<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private static String text(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    protected void addColumns(LinearLayout row) {
        int levels = levels();
        for (int i = 0; i < 3; i++) {
            mColumns[i] = null;
        }
        for (int i = 0; i < levels; i++) {
            final int level = i;
            mColumns[i] = newColumn(row);
            mColumns[i].setWrapSelectorWheel(false);
            mColumns[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                mSelected[level] = newVal;
                if (mLinked && level + 1 < 3) {
                    // A new pick in a linked column starts the columns after it from their first entry.
                    for (int j = level + 1; j < 3; j++) {
                        mSelected[j] = 0;
                    }
                    fill(level + 1);
                }
            });
        }
        fill(0);
    }

    /** Shows the items of this column and the ones after it, keeping each pick in range. */
    private void fill(int from) {
        for (int level = from; level < 3; level++) {
            NumberPicker column = mColumns[level];
            if (column == null) continue;
            List<?> items = items(level);
            int size = items == null ? 0 : items.size();
            String[] texts = new String[Math.max(size, 1)];
            texts[0] = "";
            for (int i = 0; i < size; i++) {
                texts[i] = text(items.get(i));
            }
            mSelected[level] = Math.max(0, Math.min(mSelected[level], texts.length - 1));
            column.setDisplayedValues(null);
            column.setMinValue(0);
            column.setMaxValue(texts.length - 1);
            column.setDisplayedValues(texts);
            column.setValue(mSelected[level]);
        }
    }

    @Override
    protected void onSubmit(View v) {
        for (int level = 0; level < 3; level++) {
            if (mColumns[level] != null) {
                // Kept in range of the items under the picks before it.
                List<?> items = items(level);
                int last = items == null ? 0 : items.size() - 1;
                mSelected[level] = Math.max(0, Math.min(mColumns[level].getValue(), last));
            }
        }
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], v);
        }
    }
}
