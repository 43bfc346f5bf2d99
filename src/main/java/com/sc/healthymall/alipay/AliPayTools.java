/*
 * Builds a signed Alipay app-pay order string and hands it to the Alipay SDK. The business fields
 * become a JSON biz_content, and the top-level pairs are kept sorted. The raw joined pairs are
 * signed with the given RSA key, and the URL-encoded pairs plus the encoded sign form orderInfo.
 * PayTask.payV2 runs on a new thread, and its result is posted to the main thread for the
 * listener.
 */
package com.sc.healthymall.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.sc.healthymall.interfaces.OnRequestListener;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支付宝支付：签名订单信息，交给支付宝 SDK 付款，resultStatus 为 9000 时成功
 */
public class AliPayTools {

    public static void aliPay(final Activity activity, String appId, boolean isRsa2, String rsaPrivateKey,
                              AliPayModel model, final OnRequestListener listener) {
        // Bound to the main looper, so the listener runs on the main thread whichever thread
        // called aliPay.
        final Handler handler = new Handler(Looper.getMainLooper());
        final String orderInfo;
        try {
            Map<String, String> content = new HashMap<>();
            content.put("out_trade_no", model.getOut_trade_no());
            content.put("total_amount", model.getTotal_amount());
            content.put("subject", model.getSubject());
            content.put("body", model.getBody());
            content.put("product_code", "QUICK_MSECURITY_PAY");
            content.put("timeout_express", "30m");
            TreeMap<String, String> params = new TreeMap<>();
            params.put("app_id", appId);
            params.put("biz_content", new Gson().toJson(content));
            params.put("charset", "utf-8");
            params.put("method", "alipay.trade.app.pay");
            params.put("sign_type", isRsa2 ? "RSA2" : "RSA");
            params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            params.put("version", "1.0");
            StringBuilder plain = new StringBuilder();
            StringBuilder encoded = new StringBuilder();
            // TreeMap gives keys in ascending order: app_id, biz_content, charset, method,
            // sign_type, timestamp, version. Both strings are built in that same order.
            for (Map.Entry<String, String> e : params.entrySet()) {
                plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                // Only this string is encoded, so the space in the timestamp becomes "+" and each
                // ':' becomes "%3A" here, while the signed string keeps them raw. Every pair ends
                // with '&', so sign= follows directly after the loop.
                encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaPrivateKey, Base64.DEFAULT)));
            // Picked by isRsa2 just like sign_type, which is itself one of the signed pairs, so
            // the two always agree.
            Signature signature = Signature.getInstance(isRsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(plain.toString().getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, so no line breaks reach the order string.
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            orderInfo = encoded.append("sign=").append(URLEncoder.encode(sign, "UTF-8")).toString();
        } catch (Exception e) {
            listener.onError("订单签名失败");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Comparing from the literal is null-safe, so a missing resultStatus goes
                        // to onError.
                        if ("9000".equals(result.get("resultStatus"))) {
                            listener.onSuccess(result.get("result"));
                        } else {
                            listener.onError(result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }
}
