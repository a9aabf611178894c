/*
 * Dialog that loads a URL into the WebView of the cs_float_webview layout; the tv_cs_float_close
 * view dismisses it.
 */
package com.cs.csgamesdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.cs.csgamesdk.util.ResourceUtil;

/** A dialog showing a web page, with a close button. */
public class CSFloatWebview extends Dialog {

    public CSFloatWebview(Context context, String url) {
        super(context);
        // The content is set first because the findViewById calls below search it. Ids are
        // resolved by name through ResourceUtil.
        setContentView(ResourceUtil.getLayoutId(context, "cs_float_webview"));
        ((WebView) findViewById(ResourceUtil.getId(context, "wv_cs_float"))).loadUrl(url);
        findViewById(ResourceUtil.getId(context, "tv_cs_float_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
