/*
 * Binds one row per bean from the first entry of its business list: time, member name and phone,
 * price, product name, agent id, activity text and image. Rows with an empty list keep blank
 * defaults. The order-type view both shows the agent id and reports taps as a child click.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.JadeLoverBean;

import java.util.List;

public class JadeLoverAdapter extends BaseQuickAdapter<JadeLoverBean, BaseViewHolder> {

    public JadeLoverAdapter(int layoutResId, @Nullable List<JadeLoverBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JadeLoverBean item) {
        List<JadeLoverBean.BusinessBean> business = item.getBusiness();
        // Per row: a row whose business list is empty shows empty values.
        String time = "";
        String truename = "";
        String mobile = "";
        String guidance_price = "";
        String proName = "";
        String agentId = "";
        String activitys = "";
        String image = "";
        // Only index 0 is read, and later entries in the business list are ignored. The first
        // entry's user and product objects are read without a null check, so they must be present
        // whenever the list is non-empty.
        if (business.size() > 0) {
            time = business.get(0).getAddtime();
            truename = business.get(0).getUser().getTruename();
            mobile = business.get(0).getUser().getMobile();
            guidance_price = business.get(0).getProduct().getGuidance_price();
            proName = business.get(0).getProduct().getPro_name();
            agentId = business.get(0).getAgent_id();
            activitys = business.get(0).getProduct().getActivitys();
            image = business.get(0).getProduct().getImg();
            // A non-empty relative image path gets the host prefix; an absolute URL is kept as it
            // is.
            if(!TextUtils.isEmpty(image)){
                if(!image.contains("http")){
                    image = "http://img.example"+image;
                }
            }
        }

        // The order-number and original-price views are cleared on every bind so that a recycled
        // row shows nothing from its previous item.
        helper.setText(R.id.tv_orderNumber, "");
        helper.setText(R.id.tv_order_time, time);
        helper.setText(R.id.tv_userName, "会员：" + truename);
        helper.setText(R.id.tv_tel, "电话：" + mobile);
        helper.setText(R.id.tv_brokerage, "￥" + guidance_price);
        helper.setText(R.id.tv_product_name, proName);
        helper.setText(R.id.tv_original_price, "");
        helper.setText(R.id.tv_order_type, agentId);

        helper.addOnClickListener(R.id.tv_order_type);
        helper.setText(R.id.tv_time, activitys);

        // Light gray is shown while the image loads and when the load fails.
        GlideApp.with(mContext)
                .load(image)
                .error(R.color.light_gray)
                .placeholder(R.color.light_gray)
                .into((ImageView) helper.getView(R.id.iv_car_icon));
    }

}
