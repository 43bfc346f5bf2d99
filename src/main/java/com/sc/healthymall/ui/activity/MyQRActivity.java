/*
 * Builds a poster of the user's QR code and shows it full screen. postReg sends the user id and
 * gets back the code text, a background image path and layout numbers; the QR code is scaled from
 * a reference size to the screen and drawn onto the background by makeQr. The finished poster,
 * mBitmap, is used by two actions. The share menu item hands it to WechatShareTools through
 * ShareDialogFragment's callback. A long press saves it as a JPEG, asking first for storage
 * permission on Android 6.0 and later. onRestart sends the request again, so the poster is rebuilt
 * each time the screen comes back.
 */
package com.sc.healthymall.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.sc.healthymall.bean.QrBean;
import com.sc.healthymall.net.Api;
import com.sc.healthymall.share.WechatShareTools;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.fragment.ShareDialogFragment;
import com.sc.healthymall.ui.weight.MyImageView;
import com.sc.healthymall.utils.DialogUtils;
import com.sc.healthymall.utils.QRCode;
import com.sc.healthymall.utils.RxDataTool;
import com.sc.healthymall.utils.SPUtils;
import com.sc.healthymall.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

public class MyQRActivity extends BaseActivity implements ShareDialogFragment.OnDialogListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_qr_bg)
    MyImageView ivQrBg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;

    /**
     * QR image whose pixel width comes from the server's width ratio; makeQr draws it unscaled.
     */
    private Bitmap qrBitmap;
    /**
     * Downloaded background; it stays null when there is no image or it has not loaded, and the
     * share item checks it.
     */
    private Bitmap bgBitmap;
    /**
     * Screen size in pixels, read in initViews; it is both the poster size and the base for
     * scaling the server's numbers.
     */
    private int mWith;
    private int mHeight;
    private String image;
    /**
     * Hold the server's raw offsets at first, then are overwritten in onNext with screen-pixel
     * offsets.
     */
    private float mLeft;
    private float mTop;
    /**
     * Reference width and height that the server's offsets and QR width are measured against.
     */
    private float mBgLeft;
    private float mBgTop;
    private float mWide;

    /**
     * Final composited poster; sharing and saving both use it, and it is null until makeQr first
     * runs.
     */
    private Bitmap mBitmap;

    private int REQUEST_CODE_SAVE_IMG  = 1;

    /**
     * Static, so all instances share it; each save resets it before use.
     */
    private static boolean isSuccess;
    String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_myqr;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar,tvTitleName,true,getString(R.string.myqr));
        mWith = getScreenWidths(this);
        mHeight = getScreenHeights(this);
    }

    @Override
    protected void initData() {
        postReg();
        // Returning true consumes the long press, so no click follows it.
        ivQrBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
              showListDialog();
              return true;
            }
        });
    }

    //获取二维码信息
    private void postReg() {
        // The dialog is dismissed on every path through onNext, onError and onComplete.
        Dialog dialog = DialogUtils.createLoadingDialog(this);
        dialog.show();
        String userId = (String) SPUtils.get(this, "userId", "");
        //参数
        Map<String, String> params = new HashMap<>(1);
        params.put("user_id", userId);
        String strParams = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strParams);
        Api.getApiService()
                .postreg(body)
                .compose(this.<QrBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QrBean>() {
                    @Override
                    public void onNext(QrBean bean) {

                        String data = bean.getData();
                        // Empty code text stops here, so no QR code is drawn and any earlier
                        // poster stays.
                        if(TextUtils.isEmpty(data)){
                            showToast("获取二维码信息失败");
                            dialog.dismiss();
                            return;
                        }
                        String lefts = bean.getLefts();
                        String ups = bean.getUps();
                        String left_bl = bean.getLefts_bl();
                        String up_bl = bean.getUps_bl();
                        String kuan = bean.getKuan();
                        mLeft = RxDataTool.stringToFloat(lefts);
                        mTop = RxDataTool.stringToFloat(ups);
                        mBgLeft = RxDataTool.stringToFloat(left_bl);
                        mBgTop = RxDataTool.stringToFloat(up_bl);
                        mWide = RxDataTool.stringToFloat(kuan);
                        //二维码宽度比例，四舍五入保留3位小数
                        float qrWith = (float)(Math.round((mWide/mBgLeft)*1000)) / 1000;
                        // Example: kuan 300 and lefts_bl 750 give a ratio of 0.4, so on a 1080 px
                        // wide screen the QR code is 432 px wide.
                        float mWdith  =   mWith * qrWith;
                        qrBitmap = QRCode.createQRCode(data, (int)mWdith);

                        // Example: lefts 150 over lefts_bl 750 on a 1080 px screen gives 216 px;
                        // ups 900 over ups_bl 1334 on a 1920 px screen gives about 1295 px.
                        mLeft = mWith * (mLeft / mBgLeft);
                        mTop = mHeight * (mTop / mBgTop);
                        image = bean.getImg();
                        if (!TextUtils.isEmpty(image)) {
                            // A path without "http" is treated as relative to the shop host and
                            // gets its prefix.
                            if (!image.contains("http")) {
                                image = "http://shop.example" + image;
                            }
                            // Glide loads asynchronously, so makeQr runs later from one of these
                            // callbacks, with or without a background.
                            GlideApp.with(MyQRActivity.this)
                                    .load(image)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            bgBitmap = drawableToBitmap(resource);
                                            makeQr(bgBitmap, mTop, mLeft);
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            // bgBitmap still holds its earlier value here: null on
                                            // the first load, or the last background after a
                                            // restart.
                                            makeQr(bgBitmap, mTop, mLeft);
                                        }
                                    });
                        } else {
                            makeQr(bgBitmap, mTop, mLeft);
                        }

                        // Dismissed as soon as the response is handled, which can be before the
                        // background finishes loading and the poster appears.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("获取二维码信息失败");
                        dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        // Also reached when the screen is destroyed before the answer arrives.
                        dialog.dismiss();
                    }

                });
    }


    //Drawable转换为bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap; any other drawable is drawn onto a new
        // bitmap of its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Sharing is offered only once a background has loaded; other items go straight to the
        // superclass.
        if(item.getItemId() == R.id.item_share){
            if (bgBitmap != null) {
                ShareDialogFragment shareDialog = new ShareDialogFragment();
                shareDialog.show(getFragmentManager(),"share");
            } else {
                showToast("获取二维码信息失败");
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 分享二维码图片
     */
    private void shareQr(String flag) {
        WechatShareTools.init(this,"YOUR_WECHAT_APP_ID");
        // Flag "1" shares to a friend; any other flag shares to Zone.
        if("1".equals(flag)){
            WechatShareTools.shareImage(mBitmap, WechatShareTools.SharePlace.Friend);
        }else {
            WechatShareTools.shareImage(mBitmap, WechatShareTools.SharePlace.Zone);
        }
    }

    @Override
    public void onDialogClick(String flag) {
        shareQr(flag);
    }

    /**
     * 拼接二维码至背景图
     *
     * @param top
     * @param left
     */
    private void makeQr(Bitmap bgBitmap, float top, float left) {
        // The blank screen-sized bitmap goes only into the parameter, which shadows the field, so
        // the bgBitmap field stays null.
        if (bgBitmap == null) {
            bgBitmap = Bitmap.createBitmap(mWith, mHeight, Bitmap.Config.ARGB_8888);
        }
        // The output is always screen-sized. The background is stretched over the whole screen, as
        // the QR's offsets and size are scaled from the reference size to the screen.
        mBitmap = Bitmap.createBitmap(mWith, mHeight, bgBitmap.getConfig());
        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, mWith, mHeight), paint);
        // Drawn on top of the background at screen-pixel offsets, at its own size.
        canvas.drawBitmap(qrBitmap, left, top, paint);
        ivQrBg.setImageBitmap(mBitmap);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state shows a new loading dialog and builds a fresh poster.
        postReg();
    }

    /**
     * 获取屏幕宽度(像素)
     */
    public static int getScreenWidths(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度(像素)
     */
    public static int getScreenHeights(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    /**
     * 保存图片
     * @param context
     * @param bmp
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // No poster yet (still loading, or the server gave none): there is nothing to save.
        if (bmp == null) {
            showToast("获取二维码信息失败");
            return;
        }
        // 首先保存图片
        String storePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mallpics";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name comes from the current time in milliseconds, so each save writes a new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Quality 100 is the JPEG maximum. isSuccess reflects only this save's compress result; the
        // gallery insert and scan below run either way.
        isSuccess = false;
        // Try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Copies the file into the media store as a further entry; a failure here is only
            // printed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the written file so it shows up in the gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        if(isSuccess){
            ToastUtils.show("保存成功");
        }else {
            ToastUtils.show("保存失败，请重试");
        }
    }
    /**
     * 保存弹窗
     */
    private void showListDialog() {
        // With a single entry, which is always 0, so onClick does not check it.
        final String[] items = {"保存"};
        AlertDialog.Builder listDialog = new AlertDialog.Builder(MyQRActivity.this);
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //android 6.0以上申请权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (EasyPermissions.hasPermissions(MyQRActivity.this, mPermissionList)) {
                        saveImageToGallery(MyQRActivity.this, mBitmap);
                    } else {
                        // Once the permission is granted, onPermissionsGranted saves the image.
                        EasyPermissions.requestPermissions(MyQRActivity.this, "保存图片需要文件的权限", REQUEST_CODE_SAVE_IMG, mPermissionList);
                    }
                }else {
                    saveImageToGallery(MyQRActivity.this, mBitmap);
                }

            }
        });
        listDialog.show();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求结果传递给 EasyPermission 库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the save request is handled; it saves the current poster, which may still be null.
        if (requestCode == REQUEST_CODE_SAVE_IMG) {
            saveImageToGallery(this, mBitmap);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_SAVE_IMG) {
            Toast.makeText(this, "您拒绝了「图片保存」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

}
