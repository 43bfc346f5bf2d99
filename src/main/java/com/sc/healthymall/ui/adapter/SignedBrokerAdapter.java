/*
 * Lists broker applications: each SingedBrokerBean row shows the true name, a labeled application
 * time and an avatar fetched with Glide. The avatar path handling matches the group member list,
 * prefixing the server host only to paths that lack "http".
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.SingedBrokerBean;

import java.util.List;

public class SignedBrokerAdapter extends BaseQuickAdapter<SingedBrokerBean, BaseViewHolder> {

    public SignedBrokerAdapter(int layoutResId, @Nullable List<SingedBrokerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingedBrokerBean item) {
        helper.setText(R.id.tv_userName,item.getTruename());
        helper.setText(R.id.tv_apply_time,"申请时间："+item.getAddtime());

        String imgPath = item.getTou_img();
        //relative paths get the server host prepended
        if (!TextUtils.isEmpty(imgPath) && imgPath !=null){
            // A path of "/head/7.png" gains the host, while any string containing "http" loads
            // unchanged; null and empty paths skip both checks and reach Glide as they are.
            if (!imgPath.contains("http")){
                imgPath = "http://mall.example"+imgPath;
            }
        }
        GlideApp.with(mContext)
                .load(imgPath)
                .error(R.color.light_gray)
                .error(R.color.light_gray)
                .into((ImageView) helper.getView(R.id.iv_head));

    }
}
