/*
 * Shows one application per row with its status text, coloured by status: one fixed status literal
 * gets the accent colour, and every other value, null included, gets the primary colour.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.ApplicationBean;

import java.util.List;

public class ApplicationHistoryAdapter extends BaseQuickAdapter<ApplicationBean, BaseViewHolder> {

    public ApplicationHistoryAdapter(int layoutResId, @Nullable List<ApplicationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationBean item) {
        // The view named for the company shows the bean's business id as returned.
        helper.setText(R.id.tv_companyName, item.getBusiness_id());
        String status = item.getStatus();
        TextView tv_status = helper.getView(R.id.tv_status);
        tv_status.setText(status);
        // Colour is set in both branches because a recycled row would otherwise keep the colour of
        // the item it showed last.
        if ("待审核".equals(status)) {
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }

}
