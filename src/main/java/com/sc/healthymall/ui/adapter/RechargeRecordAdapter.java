/*
 * Lists recharge records, each row showing the add time, the status text as delivered and the
 * amount.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.RechargeRecordBean;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {
    public RechargeRecordAdapter(int layoutResId, @Nullable List<RechargeRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean item) {
        helper.setText(R.id.tv_time,item.getAddtime());
        helper.setText(R.id.tv_status,item.getStatus());
        // The amount label has no separator, so a jine of "50" reads "金额50".
        helper.setText(R.id.tv_sum,"金额"+item.getJine());

    }
}
