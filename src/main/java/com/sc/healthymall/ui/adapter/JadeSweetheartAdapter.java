/*
 * Binds one order per row: member, time, product, size and colour, unit price, quantity, order
 * number, order total, status text and brokerage. The thumbnail comes from a different fixed host
 * than the other adapters here use.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.JadeSweetheartBean;

import java.util.List;

public class JadeSweetheartAdapter extends BaseQuickAdapter<JadeSweetheartBean, BaseViewHolder> {

    public JadeSweetheartAdapter(int layoutResId, @Nullable List<JadeSweetheartBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JadeSweetheartBean item) {
        helper.setText(R.id.tv_userName, "会员：" + item.getUsername());
        helper.setText(R.id.tv_order_time, item.getAddtime());
        helper.setText(R.id.tv_order_name, item.getPro_name());
        // Trim drops the joining space when a part is empty: size "M" with colour "" gives "M",
        // and both empty give an empty string.
        helper.setText(R.id.tv_parameter, (item.getSize() + " " + item.getColor()).trim());
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
        helper.setText(R.id.tv_number, "x" + item.getNum());
        helper.setText(R.id.tv_orderNumber, "订单号：" + item.getOrder_no());
        helper.setText(R.id.tv_order_sum, "订单金额：￥" + item.getOrder_price());
        helper.setText(R.id.tv_order_status, item.getStatus1());
        helper.setText(R.id.tv_brokerage, "￥" + item.getBrokerage());


        // The thumb path is always prefixed, with no check for an absolute URL.
        GlideApp.with(mContext)
                .load("http://mall.example" + item.getThumb())
                .error(R.color.light_gray)
                .placeholder(R.color.light_gray)
                .into((ImageView)helper.getView(R.id.iv_icon));
    }

}
