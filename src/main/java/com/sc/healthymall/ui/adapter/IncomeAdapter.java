/*
 * Lists incoming transfers with the payer's name, time and an amount with a leading plus, plus a
 * status label.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.TransferBean;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<TransferBean, BaseViewHolder> {

    public IncomeAdapter(int layoutResId, @Nullable List<TransferBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferBean item) {
        helper.setText(R.id.tv_accountName, item.getExpenditure_name())
                .setText(R.id.tv_time, item.getAddtime())
                .setText(R.id.tv_sum, "+"+item.getAccounts());
        TextView tv = helper.getView(R.id.tv_status);
        String status = item.getStatus();
        // The label text comes from status1, while its colour comes from status: "1" gets the
        // accent colour and anything else the primary colour, so the two fields have to agree for
        // the label to match its colour.
        tv.setText(item.getStatus1());
        if ("1".equals(status)) {
            tv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }

}
