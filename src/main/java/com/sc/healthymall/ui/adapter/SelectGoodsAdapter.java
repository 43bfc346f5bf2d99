/*
 * Lists selectable goods, each row with name, an activity price in yuan, a monthly sales count and
 * a product image loaded through Glide.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.SelectGoodsBean;

import java.util.List;

public class SelectGoodsAdapter extends BaseQuickAdapter<SelectGoodsBean, BaseViewHolder> {
    public SelectGoodsAdapter(int layoutResId, @Nullable List<SelectGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectGoodsBean item) {
        helper.setText(R.id.tv_goods_name,item.getPro_name());
        helper.setText(R.id.tv_goods_price,"￥"+item.getActivity_price());
        helper.setText(R.id.tv_sales,"月销量"+item.getNums());

        String imgPath = item.getImg();
        // Unlike the avatar adapters, the host is prepended with no check, so img must be a
        // server-relative path; "/p/1.jpg" becomes the host followed by "/p/1.jpg".
        imgPath = "http://mall.example" + imgPath ;

        GlideApp.with(mContext)
                .load(imgPath)
                .error(R.color.light_gray)
                .placeholder(R.color.light_gray)
                .into((ImageView) helper.getView(R.id.iv_goods_icon));

    }
}
