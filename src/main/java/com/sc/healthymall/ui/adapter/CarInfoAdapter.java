/*
 * Binds cart lines: product image, price, quantity and name, with decrease, increase and checkbox
 * taps sent out as child clicks. The checkbox state is taken from the bean's check flag on every
 * bind, so the screen changes selection by updating the bean and refreshing the row rather than by
 * relying on the view.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.CarInfoBean;

import java.util.List;

public class CarInfoAdapter extends BaseQuickAdapter<CarInfoBean, BaseViewHolder> {

    public CarInfoAdapter(int layoutResId, @Nullable List<CarInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInfoBean item) {
        String img = item.getImg();
        // Only a non-empty path lacking "http" gets the image host prefix; empty values and full
        // URLs reach Glide as they are.
        if (!TextUtils.isEmpty(img) && !img.contains("http")) {
            img = "http://img.example" + img;
        }
        GlideApp.with(mContext)
                .load(img)
                .error(R.color.light_gray)
                .placeholder(R.color.light_gray)
                .into(((ImageView) helper.getView(R.id.iv_goods)));
        ((TextView) helper.getView(R.id.tv_price)).setText("￥" + item.getActivity_price());
        helper.setText(R.id.tv_amount, item.getNum());
        helper.setText(R.id.tv_goods_content, item.getPro_name());
        helper.addOnClickListener(R.id.btn_decrease);
        helper.addOnClickListener(R.id.btn_increase);
        CheckBox cb = helper.getView(R.id.cb);
        helper.addOnClickListener(R.id.cb);
        // Both states are set explicitly because a recycled row would otherwise keep the previous
        // item's tick.
        if (item.isCheck()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
    }

}
