/*
 * Renders logistics tracking entries, one row per LogisticsBean.DataBean, each showing a time and
 * its message text.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsBean.DataBean, BaseViewHolder> {
    public LogisticsAdapter(int layoutResId, @Nullable List<LogisticsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean.DataBean item) {
        helper.setText(R.id.tv_time,item.getTime());
        // The message view takes the bean's context field, a string from the data, not an Android
        // Context.
        helper.setText(R.id.tv_msg,item.getContext());
    }
}
