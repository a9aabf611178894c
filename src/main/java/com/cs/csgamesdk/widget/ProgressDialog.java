/*
 * Builds its layout in code, a ProgressBar beside a TextView, so no layout resource is needed. The
 * text is set later through setProgressDialogTitle.
 */
package com.cs.csgamesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text, shown while a request runs.
 */
public class ProgressDialog extends Dialog {
    private TextView titleView;

    public ProgressDialog(Context context) {
        super(context);
        // Neither back nor an outside touch dismisses it; whoever shows it must dismiss it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // These paddings are raw pixels, not dp.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setPadding(30, 0, 0, 0);
        layout.addView(titleView);
        setContentView(layout);
    }

    public void setProgressDialogTitle(String title) {
        titleView.setText(title);
    }
}
