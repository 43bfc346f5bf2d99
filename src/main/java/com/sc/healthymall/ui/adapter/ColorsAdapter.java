/*
 * Renders selectable colour chips, where the bean's checked flag picks an orange or gray
 * background, so selection is changed by updating beans and refreshing.
 */
package com.sc.healthymall.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.ColorsBean;

public class ColorsAdapter extends BaseQuickAdapter<ColorsBean,BaseViewHolder> {

    /**
     * No initial list is passed, so items must be supplied later before anything shows.
     */
    public ColorsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorsBean item) {
        helper.setText(R.id.tv_nature, item.getColor());
        TextView tv = helper.getView(R.id.tv_nature);
        if (item.isChecked()) {
            tv.setBackgroundResource(R.drawable.shape_size_color_orange_button);
        } else {
            tv.setBackgroundResource(R.drawable.shape_size_color_gray_button);
        }
    }

}
