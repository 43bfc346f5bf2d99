/*
 * Binds favourite products with name, price, image and a selection checkbox. The bean's visible
 * flag shows or removes the checkbox, and its select flag sets the tick. Checkbox taps go out as
 * child clicks, so selection changes are made on the beans and the row is rebound.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.HealthShopColletBean;

import java.util.List;

public class HealthShopCollectAdapter extends BaseQuickAdapter<HealthShopColletBean, BaseViewHolder> {

    public HealthShopCollectAdapter(int layoutResId, @Nullable List<HealthShopColletBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthShopColletBean item) {
        helper.setText(R.id.tv_product_name, item.getPro_name());
        helper.setText(R.id.tv_price,item.getActivity_price());
        String img = item.getImg();
        // Only non-empty relative paths get the host prefix; absolute URLs and empty values go to
        // Glide unchanged.
        if(!TextUtils.isEmpty(img) && !img.contains("http")){
            img = "http://img.example"+img;
        }
        GlideApp.with(mContext)
                .load(img)
                .error(R.color.background)
                .placeholder(R.color.background)
                .into((ImageView) helper.getView(R.id.iv_icon));
        CheckBox cb = helper.getView(R.id.cb_select);
        helper.addOnClickListener(R.id.cb_select);
        // Visibility and tick are both set on each bind because views are reused across rows.
        if (item.isVisible()) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }
        if(item.isSelect()){
            cb.setChecked(true);
        }else{
            cb.setChecked(false);
        }
    }

}
