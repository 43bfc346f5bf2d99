/*
 * Plugs Glide into the banner library, which calls displayImage once per slide with whatever path
 * object it was given.
 */
package com.sc.healthymall.utils;

import android.content.Context;
import android.widget.ImageView;

import com.sc.healthymall.R;
import com.sc.healthymall.app.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner's pictures with Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // While the picture loads, and if loading fails, the view is filled with the light gray
        // color.
        GlideApp.with(context)
                .load(path)
                .error(R.color.light_gray)
                .placeholder(R.color.light_gray)
                .into(imageView);
    }
}
