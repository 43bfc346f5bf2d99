/*
 * Binds product grid items: name, activity price with a currency sign, and an image loaded from
 * the fixed host, with light gray shown while loading or on failure.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.GoodsListBean;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public GoodsListAdapter(int layoutResId, @Nullable List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        helper.setText(R.id.tv_goods_name, item.getPro_name());
        helper.setText(R.id.tv_goods_price, "￥" + item.getActivity_price());
        // Unlike the adapters that check for "http", this path is prefixed unconditionally.
        String url = "http://img.example" + item.getImg();
        GlideApp.with(mContext)
                .load(url)
                .error(R.color.light_gray)
                .placeholder(R.color.light_gray)
                .into((ImageView) helper.getView(R.id.iv_goods_icon));
    }

}
