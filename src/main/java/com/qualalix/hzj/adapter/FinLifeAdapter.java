/*
 * Shows news-style items in item_finlife, binding each one's title, creation time, read count and
 * cover image. Implementing LoadMoreModule lets the base adapter attach load-more paging to this
 * list.
 */
package com.qualalix.hzj.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.NewsItem;
import com.qualalix.hzj.widget.MyViewHolder;

public class FinLifeAdapter extends BaseQuickAdapter<NewsItem, MyViewHolder> implements LoadMoreModule {

    public FinLifeAdapter() {
        super(R.layout.item_finlife);
    }

    @Override
    protected void convert(MyViewHolder baseViewHolder, NewsItem item) {
        baseViewHolder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getCreate_ts())
                .setText(R.id.tv_read_count, item.getRead_number() + " 阅读");

        Glide.with(getContext())
                .load(item.getCover_path())
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4)))
                .into((ImageView)baseViewHolder.getView(R.id.iv_pic));
    }
}
