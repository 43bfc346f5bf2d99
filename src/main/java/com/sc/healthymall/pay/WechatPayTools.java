/*
 * Pays through WeChat in two steps. First a signed XML unified order sent to the WeChat Pay API
 * returns a prepay_id; then a second signed PayReq is handed to the installed WeChat app.
 * wechatPayUnifyOrder checks that the app is installed, runs unifyOrderAndPay on a new thread and
 * hands its prepay_id or exception message to post, which calls the listener on the main looper.
 * sign and nonce serve both signatures, and xmlValue reads fields from the reply.
 */
package com.sc.healthymall.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sc.healthymall.interfaces.OnRequestListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 微信支付：统一下单取得 prepay_id，再交给微信客户端付款
 */
public class WechatPayTools {
    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    public static void wechatPayUnifyOrder(final Context context, final String appId, final String mchId, final String apiKey,
                                           final WechatModel model, final OnRequestListener listener) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
        // When WeChat is missing, onError runs at once on the calling thread and no network
        // request is made.
        if (!api.isWXAppInstalled()) {
            listener.onError("未安装微信");
            return;
        }
        // Created on the caller's side and bound to the main looper, so listener callbacks always
        // run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    post(handler, listener, null, unifyOrderAndPay(api, appId, mchId, apiKey, model));
                } catch (Exception e) {
                    // A null exception message becomes "支付失败". For example, a reply lacking both
                    // prepay_id and return_msg throws IllegalStateException(null) and ends here.
                    post(handler, listener, e.getMessage() == null ? "支付失败" : e.getMessage(), null);
                }
            }
        }).start();
    }

    /**
     * 统一下单取得 prepay_id，签名后交给微信客户端；返回 prepay_id，失败时抛出带原因的异常
     */
    private static String unifyOrderAndPay(IWXAPI api, String appId, String mchId, String apiKey, WechatModel model)
            throws Exception {
        // TreeMap keeps the keys sorted, which gives the parameter order that sign needs and the
        // XML reuses.
        TreeMap<String, String> order = new TreeMap<>();
        order.put("appid", appId);
        order.put("mch_id", mchId);
        order.put("nonce_str", nonce());
        order.put("body", model.getBody());
        order.put("detail", model.getDetail());
        order.put("out_trade_no", model.getOut_trade_no());
        order.put("total_fee", model.getTotal_fee());
        order.put("spbill_create_ip", "127.0.0.1");
        order.put("trade_type", "APP");
        // Computed before "sign" is added, so the signature covers every other parameter but not
        // itself.
        order.put("sign", sign(order, apiKey));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : order.entrySet()) {
            // Each value is wrapped in CDATA, so characters such as & or < in body or detail do
            // not break the XML.
            xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue())
                    .append("]]></").append(e.getKey()).append('>');
        }
        xml.append("</xml>");
        Request request = new Request.Builder().url(UNIFIED_ORDER_URL)
                .post(RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), xml.toString())).build();
        // A blocking execute, which is allowed because this runs on the background thread.
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        String prepayId = xmlValue(answer, "prepay_id");
        if (prepayId == null) {
            throw new IllegalStateException(xmlValue(answer, "return_msg"));
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = mchId;
        req.prepayId = prepayId;
        // The app-side signature uses its own lower-case key names, not the PayReq field names,
        // and a timestamp in seconds.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonce();
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        TreeMap<String, String> pay = new TreeMap<>();
        pay.put("appid", req.appId);
        pay.put("partnerid", req.partnerId);
        pay.put("prepayid", req.prepayId);
        pay.put("package", req.packageValue);
        pay.put("noncestr", req.nonceStr);
        pay.put("timestamp", req.timeStamp);
        req.sign = sign(pay, apiKey);
        if (!api.sendReq(req)) {
            throw new IllegalStateException("调起微信支付失败");
        }
        return prepayId;
    }

    /**
     * A null error selects onSuccess with result; any non-null error selects onError, whatever
     * result holds.
     */
    private static void post(Handler handler, final OnRequestListener listener, final String error, final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onSuccess(result);
                } else {
                    listener.onError(error);
                }
            }
        });
    }

    private static String nonce() {
        // A random UUID without its four hyphens gives 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 参数按键名排序拼接，再拼上 key=商户密钥，MD5 后转大写
     */
    private static String sign(TreeMap<String, String> params, String apiKey) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(apiKey);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
            // %02X on a byte prints it as unsigned, so -1 becomes "FF"; the 16 MD5 bytes give 32
            // upper-case characters.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static String xmlValue(String xml, String tag) {
        // Matches the first element with this tag, with or without a CDATA wrapper. For example,
        // <prepay_id><![CDATA[abc]]></prepay_id> yields "abc", and an absent tag yields null.
        Matcher m = Pattern.compile("<" + tag + ">(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</" + tag + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}
