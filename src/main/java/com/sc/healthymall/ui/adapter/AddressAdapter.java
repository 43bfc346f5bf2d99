/*
 * Fills one address row per AddressBean and registers three child views (delete, default checkbox
 * and edit) so that the hosting screen handles their taps through one child-click listener and
 * tells them apart by view id.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // The address line joins province, city, area and street with no separator. The checkbox
        // is ticked only when is_default equals "1"; any other value, null included, leaves it
        // unticked.
        helper.setText(R.id.tv_name, item.getConsignee())
                .setText(R.id.tv_tel, item.getMobile())
                .setText(R.id.tv_address, item.getProvince_name()+item.getCity_name()+item.getArea_name()+item.getAddr())
                .setChecked(R.id.cb_default, "1".equals(item.getIs_default()));
        helper.addOnClickListener(R.id.btn_del);
        helper.addOnClickListener(R.id.cb_default);
        helper.addOnClickListener(R.id.btn_edi);
    }

}
