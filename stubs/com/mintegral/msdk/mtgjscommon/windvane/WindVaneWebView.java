package com.mintegral.msdk.mtgjscommon.windvane;

import android.content.Context;
import android.webkit.WebView;

/** Ad SDK stand-in (not rebuilt): the web view that shows ad templates, a plain WebView. */
public class WindVaneWebView extends WebView {

    public WindVaneWebView(Context context) {
        super(context);
    }
}
