package com.sc.healthymall.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sc.healthymall.R;
import com.sc.healthymall.bean.Event;
import com.sc.healthymall.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of every page: inflates and binds its layout once (the view is kept when a ViewPager detaches
 * the page), runs initViews, and runs lazyFetchData once, the first time the page is visible. Pages
 * that return true from isRegisterEventBus get app events in receiveEvent from onCreate to onDestroy.
 */
public abstract class BaseFragment extends RxFragment {
    private View rootView;
    private boolean dataFetched;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchDataIfVisible();
    }

    /**
     * A ViewPager's adapter tells its pages here when they come into view; other pages keep the
     * default hint, visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fetchDataIfVisible();
    }

    private void fetchDataIfVisible() {
        if (rootView != null && getUserVisibleHint() && !dataFetched) {
            dataFetched = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void lazyFetchData();

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        receiveEvent(event);
    }

    protected void receiveEvent(Event event) {
    }

    /**
     * Shows title in titleView (the toolbar keeps no title of its own); with showBack an up arrow
     * finishes the hosting screen.
     */
    protected void initToolBar(Toolbar toolbar, TextView titleView, boolean showBack, String title) {
        toolbar.setTitle("");
        titleView.setText(title);
        if (showBack) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
