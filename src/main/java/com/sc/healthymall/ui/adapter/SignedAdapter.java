/*
 * Lists signed companies, binding each SignedBean's corporate name, add time and company address
 * into three text views with no labels.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.SignedBean;

import java.util.List;

public class SignedAdapter extends BaseQuickAdapter<SignedBean, BaseViewHolder> {

    public SignedAdapter(int layoutResId, @Nullable List<SignedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignedBean item) {
        helper.setText(R.id.tv_companyName,item.getCorporate_name());
        helper.setText(R.id.tv_time,item.getAddtime());
        // Values are shown exactly as the bean returns them; no date parsing or address formatting
        // happens here.
        helper.setText(R.id.tv_address,item.getCompany_address());

    }
}
