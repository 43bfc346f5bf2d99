/*
 * Binds one category per row from the nested classification element type, showing its type name
 * and a thumbnail fetched from the fixed image host.
 */
package com.sc.healthymall.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.ClassifyListBean;

import java.util.List;

public class ClassifyListAdapter extends BaseQuickAdapter<ClassifyListBean.ClassificationBean, BaseViewHolder> {

    public ClassifyListAdapter(int layoutResId, @Nullable List<ClassifyListBean.ClassificationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyListBean.ClassificationBean item) {
        helper.setText(R.id.tv_category_name, item.getType_name());
        // The thumb path is always prefixed; the light gray colour shows while loading and if the
        // load fails.
        GlideApp.with(mContext)
                .load("http://img.example" + item.getThumb())
                .placeholder(R.color.light_gray)
                .error(R.color.light_gray)
                .into((ImageView) helper.getView(R.id.iv_icon));
    }

}
