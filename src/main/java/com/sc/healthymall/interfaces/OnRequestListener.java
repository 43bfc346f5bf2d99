/*
 * Reports a request's outcome; WechatPayTools calls exactly one method per attempt.
 */
package com.sc.healthymall.interfaces;

/**
 * 支付等异步请求的结果回调
 */
public interface OnRequestListener {
    void onSuccess(String str);

    void onError(String msg);
}
