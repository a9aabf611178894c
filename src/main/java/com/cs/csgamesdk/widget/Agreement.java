/*
 * Fills the screen with a WebView and loads the protocol URL from PrivacyBean's data, chosen by
 * the intent's type extra.
 */
package com.cs.csgamesdk.widget;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.cs.csgamesdk.entity.PrivacyBean;

/** Shows a protocol page: extra "type" "yhxy" the user protocol, "ysxy" the privacy protocol. */
public class Agreement extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        PrivacyBean.Data data = PrivacyBean.getInstance().getData();
        // Any type other than "ysxy", including none, loads the user protocol; a null URL leaves
        // the page blank.
        String url = "ysxy".equals(getIntent().getStringExtra("type")) ? data.getPrivateProtocol() : data.getUserProtocol();
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
