package com.sc.healthymall.net;

import android.app.Activity;

import com.sc.healthymall.bean.BaseResponse;

/**
 * DefaultObserver for list pages: a refusal stays silent here, since the pages decide themselves
 * whether to show the msg (first page) or end loading more (later pages).
 */
public abstract class LoadMoreObserver<T extends BaseResponse> extends DefaultObserver<T> {
    public LoadMoreObserver(Activity activity) {
        super(activity);
    }

    public LoadMoreObserver(Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }

    @Override
    public void onFail(T response) {
    }
}
