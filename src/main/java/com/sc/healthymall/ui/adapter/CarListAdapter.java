/*
 * Binds vehicle listings with name, down-payment text, activity text and an icon loaded from the
 * fixed image host, and marks the original-price view with strike-through.
 */
package com.sc.healthymall.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.CarListBean;

import java.util.List;

public class CarListAdapter extends BaseQuickAdapter<CarListBean, BaseViewHolder> {

    public CarListAdapter(int layoutResId, @Nullable List<CarListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean item) {
        helper.setText(R.id.tv_product_name,item.getPro_name());
        // The down-payment label is built from the guidance price field.
        helper.setText(R.id.tv_down_payment,"首付"+item.getGuidance_price());
        TextView tv = helper.getView(R.id.tv_original_price);
        // Strike-through is added to the paint's flags (anti-aliasing and the rest stay).
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_time,item.getActivitys());
        // The image path is always prefixed with the host, with no check for an already absolute
        // URL; the background colour stands in while loading and after a failed load.
        GlideApp.with(mContext)
                .load("http://img.example"+item.getImg())
                .error(R.color.background)
                .placeholder(R.color.background)
                .into((ImageView) helper.getView(R.id.iv_car_icon));
    }

}
