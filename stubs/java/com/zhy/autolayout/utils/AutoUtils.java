// Stand-in for AutoLayout's com.zhy.autolayout.utils.AutoUtils (not served by any registry).
// The layouts here are written in dp/sp, so there is no design size to scale from: sizes stay as laid out.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
