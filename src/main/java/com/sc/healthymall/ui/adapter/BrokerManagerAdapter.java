/*
 * Renders one applicant per row with name, prefixed application time and avatar. The pass and
 * reject buttons are exposed as child clicks, so the screen decides each application from the
 * clicked row's position.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.BrokerManagerBean;

import java.util.List;

public class BrokerManagerAdapter extends BaseQuickAdapter<BrokerManagerBean, BaseViewHolder> {

    public BrokerManagerAdapter(int layoutResId, @Nullable List<BrokerManagerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokerManagerBean item) {
        helper.setText(R.id.tv_userName, item.getTruename());
        helper.setText(R.id.tv_apply_time, "申请时间：" + item.getAddtime());
        String tou_img = item.getTou_img();
        // Avatar paths without "http" are treated as relative and get the fixed image host
        // prepended; full URLs are loaded unchanged.
        if (!tou_img.contains("http")) {
            tou_img = "http://img.example"+tou_img;
        }
        GlideApp.with(mContext)
                .load(tou_img)
                .error(R.color.light_gray)
                .error(R.color.light_gray)
                .into((ImageView) helper.getView(R.id.iv_head));
        helper.addOnClickListener(R.id.btn_pass);
        helper.addOnClickListener(R.id.btn_reject);
    }

}
