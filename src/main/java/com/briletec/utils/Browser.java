package com.briletec.utils;

import android.content.Context;

public class Browser {

    /** Opens the url in the app that handles it, usually the browser. */
    public static void open(Context context, String url) {
        UrlUtils.openUrl(context, url);
    }
}
