/*
 * Lists outgoing transfers with the recipient name, time and an amount shown with a leading minus,
 * plus an action button whose look and label depend on status.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.TransferBean;

import java.util.List;

public class DisbursementAdapter extends BaseQuickAdapter<TransferBean, BaseViewHolder> {

    public DisbursementAdapter(int layoutResId, @Nullable List<TransferBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferBean item) {
        helper.setText(R.id.tv_accountName, item.getIncome_name())
                .setText(R.id.tv_time, item.getAddtime())
                .setText(R.id.tv_sum, "-"+item.getAccounts());
        // The button reports taps whatever the status, so the click handler has to check the
        // item's status itself.
        helper.addOnClickListener(R.id.btn_sure);

        Button btn = helper.getView(R.id.btn_sure);
        // Status "1" gives the orange, actionable style; any other value, null included, gives the
        // gray finished style.
        if ("1".equals(item.getStatus())) {
            btn.setBackgroundResource(R.drawable.shape_orange_button);
            btn.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            btn.setText("确认");
        } else {
            btn.setBackgroundResource(R.drawable.shape_gray_layout);
            btn.setTextColor(mContext.getResources().getColor(R.color.gray));
            btn.setText("已完成");
        }
    }

}
