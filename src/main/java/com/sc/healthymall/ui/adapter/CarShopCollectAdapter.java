/*
 * Binds favourite vehicles with an optional selection checkbox. The bean's visible flag shows or
 * removes the box, and its select flag sets the tick. Taps are reported as child clicks, so the
 * screen toggles the bean and rebinds the row.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.CarShopCollectBean;

import java.util.List;

public class CarShopCollectAdapter extends BaseQuickAdapter<CarShopCollectBean, BaseViewHolder> {

    public CarShopCollectAdapter(int layoutResId, @Nullable List<CarShopCollectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarShopCollectBean item) {
        helper.setText(R.id.tv_product_name,item.getPro_name());
        // The original-price and down-payment views both show the guidance price.
        helper.setText(R.id.tv_original_price,item.getGuidance_price());
        helper.setText(R.id.tv_time, item.getActivitys());
        GlideApp.with(mContext)
                .load("http://img.example"+item.getImg())
                .error(R.color.background)
                .into((ImageView) helper.getView(R.id.iv_car_icon));
        helper.setText(R.id.tv_down_payment,item.getGuidance_price());
        helper.addOnClickListener(R.id.cb_select);
        CheckBox cb = helper.getView(R.id.cb_select);
        if (item.isVisible()) {
            cb.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE frees the checkbox's space while selection is hidden.
            cb.setVisibility(View.GONE);
        }
        // Tick and visibility are reset on every bind since rows are recycled.
        if (item.isSelect()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
    }

}
