// Stand-in for BaseRecyclerViewAdapterHelper (2.x API): RecyclerView touch listener calling onSimpleItemClick for a
// tap on a data row outside its registered child views.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, View itemView, View child, int position) {
        if (child == null) {
            onSimpleItemClick(adapter, itemView, position);
        }
    }
}
