/*
 * Shows the verified or unverified real-name state in cs_dialog_certification, filling the text in
 * AbsDialog's initViews hook.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.widget.TextView;

import com.cs.csgamesdk.dialog.AbsDialog;
import com.cs.csgamesdk.util.annotations.Content;
import com.cs.csgamesdk.util.annotations.ViewField;

/** The real-name screen, showing whether the account is verified (the ints and tip are not shown). */
@Content("cs_dialog_certification")
public class CertificationDialog extends AbsDialog {
    @ViewField("tv_certification_state")
    private TextView mTvState;
    private boolean verified;

    public CertificationDialog(Context context, int type, String tip) {
        super(context);
    }

    /**
     * Call this before initViews runs. Until then verified stays false and the unverified text
     * shows.
     */
    public void setParams(int state, boolean verified, int flag) {
        this.verified = verified;
    }

    @Override
    protected void initViews() {
        mTvState.setText(verified ? "已实名认证" : "未实名认证");
    }
}
