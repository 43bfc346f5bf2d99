package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.JadeSweetheartBean;

import java.util.List;

/**
 * Rows are order cards for this screen.
 */
public class JadeSweetheartAdapter extends BaseQuickAdapter<JadeSweetheartBean, BaseViewHolder> {

    public JadeSweetheartAdapter(int layoutResId, @Nullable List<JadeSweetheartBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JadeSweetheartBean item) {
        // The bound item is never read. Every row shows the same fixed text and the bundled
        // product image, whatever the data holds.
        helper.setText(R.id.tv_userName, "会员：李四");
        helper.setText(R.id.tv_order_time, "2012");
        helper.setText(R.id.tv_order_name, "凯迪拉克");
        helper.setText(R.id.tv_parameter, "大车");
        helper.setText(R.id.tv_price, "￥100");
        helper.setText(R.id.tv_number, "x1");
        helper.setText(R.id.tv_orderNumber, "订单号：123");
        helper.setText(R.id.tv_order_sum, "订单金额：￥100");
        helper.setText(R.id.tv_order_status, "已付款");
        helper.setText(R.id.tv_brokerage, "￥100");


        GlideApp.with(mContext)
                .load(R.mipmap.ic_product)
                .into((ImageView)helper.getView(R.id.iv_icon));
    }

}
