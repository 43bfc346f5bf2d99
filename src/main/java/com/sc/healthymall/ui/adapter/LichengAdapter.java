/*
 * Binds each LichengBean to one list row, writing its licheng amount and its order text into two
 * TextViews; the base adapter calls convert once for each row it shows.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.bean.LichengBean;

import java.util.List;

public class LichengAdapter extends BaseQuickAdapter<LichengBean, BaseViewHolder> {
    public LichengAdapter(int layoutResId, @Nullable List<LichengBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LichengBean item) {
        String licheng = item.getLicheng();
        String lichengorder = item.getLichengorder();
        TextView tv_licheng = helper.getView(R.id.tv_licheng_num);
        TextView tv_order = helper.getView(R.id.tv_order);
        // The amount is shown as a gain by prefixing a plus sign, so a licheng of "20" displays as
        // "+20".
        tv_licheng.setText("+"+licheng);
        tv_order.setText(lichengorder);
    }
}
