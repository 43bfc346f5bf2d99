/*
 * Shows performance records, each row with a username, order title, order price and time; the
 * constructor passes no list, so rows appear only once data is handed to the base adapter.
 */
package com.sc.healthymall.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.PerformanceBean;

public class PerformanceAdapter extends BaseQuickAdapter<PerformanceBean.DataBean, BaseViewHolder> {
    public PerformanceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerformanceBean.DataBean item) {

        // The view named for an order number receives the username, not an order number.
        helper.setText(R.id.tv_orderNumber,item.getUsername());
        helper.setText(R.id.tv_order_title,item.getOrder_title());
        helper.setText(R.id.tv_order_price,item.getOrder_price());
        helper.setText(R.id.tv_time,item.getAdd_time());

    }
}
