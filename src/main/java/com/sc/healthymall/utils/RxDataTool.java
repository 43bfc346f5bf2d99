package com.sc.healthymall.utils;

import android.text.TextUtils;

/**
 * Number conversions for server strings.
 */
public class RxDataTool {
    /**
     * The float the text holds, or 0 for empty or non-numeric text.
     */
    public static float stringToFloat(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
