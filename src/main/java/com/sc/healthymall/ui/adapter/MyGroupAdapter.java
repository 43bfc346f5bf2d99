/*
 * Lists group members, each GroupBean row showing its mobile number as the name, a labeled
 * registration time and a Glide-loaded avatar; the details button is a child click handled by
 * whoever listens on the adapter.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.GroupBean;

import java.util.List;

public class MyGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {
    public MyGroupAdapter(int layoutResId, @Nullable List<GroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        helper.setText(R.id.tv_userName,item.getMobile());
        helper.setText(R.id.tv_register_time,"注册时间："+item.getAddtime());

        helper.addOnClickListener(R.id.btn_look_details);

        String imgPath = item.getTou_img();
        //relative paths get the server host prepended
        if (!TextUtils.isEmpty(imgPath) && imgPath !=null){
            // A path like "/upload/a.jpg" gets the host prepended, while a value containing "http"
            // anywhere loads unchanged; null or empty paths also pass through, and the default
            // head image covers failed loads.
            if (!imgPath.contains("http")){
                imgPath = "http://mall.example"+imgPath;
            }
        }
        GlideApp.with(mContext)
                .load(imgPath)
                .error(R.mipmap.ic_default_head)
                .placeholder(R.color.light_gray)
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
