/*
 * Draws size options as selectable chips: each row shows a SizeBean's size text on an orange
 * background when checked and gray otherwise.
 */
package com.sc.healthymall.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.SizeBean;

public class SizeAdapter extends BaseQuickAdapter<SizeBean, BaseViewHolder> {
    public SizeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SizeBean item) {
        helper.setText(R.id.tv_nature,item.getSize());

        TextView tv_tile = helper.getView(R.id.tv_nature);
        // The checked flag lives in the bean, so a caller changing selection must update the beans
        // and notify the adapter; nothing here unchecks other sizes.
        if (item.isChecked()){
            tv_tile.setBackgroundResource(R.drawable.shape_size_color_orange_button);
        }else {
            tv_tile.setBackgroundResource(R.drawable.shape_size_color_gray_button);
        }
    }
}
