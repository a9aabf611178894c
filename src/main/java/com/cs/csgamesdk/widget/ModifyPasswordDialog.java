/*
 * Shows the account name and mobile in cs_dialog_modify_password, set in AbsDialog's initViews
 * hook from the constructor's values.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.widget.TextView;

import com.cs.csgamesdk.dialog.AbsDialog;
import com.cs.csgamesdk.util.annotations.Content;
import com.cs.csgamesdk.util.annotations.ViewField;

/** The password screen, showing the account it is for. */
@Content("cs_dialog_modify_password")
public class ModifyPasswordDialog extends AbsDialog {
    @ViewField("tv_modify_password_username")
    private TextView mTvUsername;
    @ViewField("tv_modify_password_mobile")
    private TextView mTvMobile;
    private final String userName, mobile;

    public ModifyPasswordDialog(Context context, String avatar, String userName, String mobile) {
        super(context);
        this.userName = userName;
        this.mobile = mobile;
    }

    @Override
    protected void initViews() {
        mTvUsername.setText("账号：" + userName);
        // A null mobile shows as 手机：null, since string concatenation writes null as text.
        mTvMobile.setText("手机：" + mobile);
    }
}
