package com.sc.healthymall.ui.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picked image filling a centred square frame (the rest dimmed); clip() returns what lies
 * inside the frame.
 */
public class ClipViewLayout extends View {
    private static final int MAX_SIDE = 2048;
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Loads the image at uri (a content or file Uri), scaled down to at most 2048 px a side.
     */
    public void setImageSrc(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        bitmap = decode(uri, options);
        invalidate();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * The square under the frame, at screen scale, or null while no image is shown.
     */
    public Bitmap clip() {
        Rect frame = frame();
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, imageMatrix(frame), null);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = frame();
        if (bitmap != null && !frame.isEmpty()) {
            canvas.drawBitmap(bitmap, imageMatrix(frame), null);
        }
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
    }

    /** The centred square, four fifths of the shorter side. */
    private Rect frame() {
        int side = Math.min(getWidth(), getHeight()) * 4 / 5;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** Scales the image to cover the frame and centres it on the view. */
    private Matrix imageMatrix(Rect frame) {
        float scale = Math.max(frame.width() / (float) bitmap.getWidth(), frame.height() / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        return matrix;
    }
}
