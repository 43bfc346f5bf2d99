package com.sc.healthymall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.base.BaseActivity;
import com.sc.healthymall.ui.weight.ClipViewLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪头像: shows the image whose Uri is the intent's data; 确定 writes the framed square to the cache
 * dir and returns its file Uri as the result's data (RESULT_OK).
 */
public class ClipImageActivity extends BaseActivity {

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.bt_ok)
    TextView bt_ok;
    @BindView(R.id.clipViewLayout)
    ClipViewLayout clipViewLayout;
    @BindView(R.id.bottom)
    RelativeLayout bottom;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "裁剪图片");
    }

    @Override
    protected void initData() {
        clipViewLayout.setImageSrc(getIntent().getData());
    }

    @OnClick({R.id.btn_cancel, R.id.bt_ok, R.id.clipViewLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.bt_ok:
                Bitmap bitmap = clipViewLayout.clip();
                if (bitmap == null) {
                    showToast("图片加载失败");
                    return;
                }
                File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    showToast("图片保存失败");
                    return;
                }
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The bytes of the image at uri as Base64 text (the form the upload endpoints take), or "" when it
     * can't be read.
     */
    static String toBase64(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | SecurityException e) {
            return "";
        }
    }
}
