/*
 * Shows the account name and phone binding state in cs_dialog_bind_phone, filling the text in
 * AbsDialog's initViews hook.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.widget.TextView;

import com.cs.csgamesdk.dialog.AbsDialog;
import com.cs.csgamesdk.util.annotations.Content;
import com.cs.csgamesdk.util.annotations.ViewField;

/** The phone binding screen, showing the account and whether a phone is bound. */
@Content("cs_dialog_bind_phone")
public class BindPhoneDialog extends AbsDialog {
    @ViewField("tv_bind_phone_username")
    private TextView mTvUsername;
    @ViewField("tv_bind_phone_state")
    private TextView mTvState;
    private final boolean bound;
    private final String userName, mobile;

    public BindPhoneDialog(Context context, boolean bound, String avatar, String userName, String mobile, String from) {
        super(context);
        this.bound = bound;
        this.userName = userName;
        this.mobile = mobile;
    }

    @Override
    protected void initViews() {
        mTvUsername.setText("账号：" + userName);
        // When bound, the stored mobile follows the label; otherwise only the unbound text is
        // shown.
        mTvState.setText(bound ? "已绑定手机：" + mobile : "未绑定手机");
    }
}
