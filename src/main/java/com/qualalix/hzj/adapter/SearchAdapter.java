/*
 * Lists community search results and highlights the current search keywords in red within each
 * community name, with the street shown below.
 */
package com.qualalix.hzj.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.CommunityItem;
import com.qualalix.hzj.util.MyViewUtils;
import com.qualalix.hzj.widget.MyViewHolder;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<CommunityItem, MyViewHolder> {

    /**
     * Shared by all rows and read during convert to choose which part of each name to colour.
     */
    private String keywords;

    public SearchAdapter() {
        super(R.layout.search_recycle_item);
    }

    @Override
    protected void convert(MyViewHolder helper, CommunityItem item) {

        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_community_name, MyViewUtils.getColorEmphasis(item.getName(), keywords, ColorUtils.getColor(R.color.red)))
                .setText(R.id.tv_address, item.getStreet());
    }


    /**
     * The keywords are stored before the list is replaced, so the rebind that follows already
     * highlights against the new query.
     */
    public void setNewData(List<CommunityItem> newList, String keywords) {
        this.keywords = keywords;
        setNewInstance(newList);
    }
}
