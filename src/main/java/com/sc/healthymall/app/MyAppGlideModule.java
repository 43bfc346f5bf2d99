/*
 * Subclass of Glide's AppGlideModule that overrides nothing, so every default setting stays.
 */
package com.sc.healthymall.app;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {

}
