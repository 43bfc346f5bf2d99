/*
 * Resolves the three views that JadeSweetheartFragment's @BindView fields name and clears them on
 * unbind.
 */
package com.sc.healthymall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.weight.MultiStateView;

/**
 * Binds JadeSweetheartFragment's views; it has no click handlers.
 */
public class JadeSweetheartFragment_ViewBinding implements Unbinder {
  private JadeSweetheartFragment target;

  @UiThread
  public JadeSweetheartFragment_ViewBinding(JadeSweetheartFragment target, View source) {
    this.target = target;

    // These ids must match the fragment's @BindView annotations; each lookup throws, naming the
    // field, if source lacks that id or holds a different view type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JadeSweetheartFragment target = this.target;
    // A second unbind lands here and throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.multiStateView = null;
    target.swipeRefresh = null;
  }
}
