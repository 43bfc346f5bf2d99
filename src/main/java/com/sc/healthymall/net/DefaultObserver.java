package com.sc.healthymall.net;

import android.app.Activity;
import android.app.Dialog;

import com.sc.healthymall.R;
import com.sc.healthymall.app.App;
import com.sc.healthymall.bean.BaseResponse;
import com.sc.healthymall.utils.DialogUtils;
import com.sc.healthymall.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sorts a server answer: status 200 goes to onSuccess, any other to onFail (which toasts the msg); a
 * transport or parse failure goes to onError (which toasts netFail). Shows a loading dialog meanwhile
 * unless told not to.
 */
public abstract class DefaultObserver<T extends BaseResponse> implements Observer<T> {
    private Dialog loadingDialog;

    public DefaultObserver(Activity activity) {
        this(activity, true);
    }

    public DefaultObserver(Activity activity, boolean showLoading) {
        if (showLoading && activity != null) {
            loadingDialog = DialogUtils.createLoadingDialog(activity);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(T response) {
        dismissLoading();
        if (response.getStatus() == 200) {
            onSuccess(response);
        } else {
            onFail(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        ToastUtils.show(App.getAppContext().getString(R.string.netFail));
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    public abstract void onSuccess(T response);

    public void onFail(T response) {
        ToastUtils.show(response.getMsg());
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
