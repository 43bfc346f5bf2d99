/*
 * Renders the items of an order being confirmed, one SureOrderBean.DataBean per row, with name,
 * total activity price, quantity, fixed policy and delivery texts, and a Glide thumbnail.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.SureOrderBean;

import java.util.List;

public class SureOrderAdapter extends BaseQuickAdapter<SureOrderBean.DataBean, BaseViewHolder> {
    public SureOrderAdapter(int layoutResId, @Nullable List<SureOrderBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SureOrderBean.DataBean item) {
        helper.setText(R.id.tv_goods_name,item.getPro_name());
        // The parameter text is cleared and the return-policy and delivery labels are constants,
        // so only name, price, quantity and image vary per item.
        helper.setText(R.id.tv_parameter,"");
        helper.setText(R.id.tv_price,"￥"+item.getActivity_priceall());
        helper.setText(R.id.tv_weight,"x"+item.getNum());
        helper.setText(R.id.tv_isresult,"不支持七天无理由退货");
        helper.setText(R.id.tv_expressage,"快递");

        // The thumb is appended to the server host without checking for an absolute URL, so it
        // must be a server-relative path.
        GlideApp.with(mContext)
                .load("http://mall.example"+item.getThumb())
                .error(R.color.light_gray)
                .placeholder(R.color.light_gray)
                .into((ImageView)helper.getView(R.id.iv_goods_icon));
    }
}
