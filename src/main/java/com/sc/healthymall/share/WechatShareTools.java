/*
 * Shares a bitmap to a WeChat chat or to Moments through the WeChat SDK.
 */
package com.sc.healthymall.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：图片分享给好友或朋友圈
 */
public class WechatShareTools {
    /**
     * Set only by init, so init must run before shareImage, which uses it.
     */
    private static IWXAPI api;

    public enum SharePlace {
        Friend, Zone
    }

    public static void init(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public static boolean shareImage(Bitmap bitmap, SharePlace place) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // Width is fixed at 120 and height keeps the aspect ratio. Multiplying before the integer
        // division keeps precision: 1080x1920 gives 120*1920/1080 = 213.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.getHeight() / bitmap.getWidth(), true);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time makes each request's transaction id distinct.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Friend maps to the chat scene; any other value, Zone included, maps to Moments.
        req.scene = place == SharePlace.Friend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return api.sendReq(req);
    }
}
