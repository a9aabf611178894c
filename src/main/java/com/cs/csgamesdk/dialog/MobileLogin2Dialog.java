/*
 * Phone-number login dialog whose layout, fields and click handler are bound by name through the
 * annotations. Clicking btn_mobile_login2 hands the trimmed phone number and password to a new
 * NewLoginDialog, which does the request. On success this dialog closes and passes the code and
 * response to the callback set with setLoginCallback. On failure nothing happens here.
 */
package com.cs.csgamesdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.util.annotations.Click;
import com.cs.csgamesdk.util.annotations.Content;
import com.cs.csgamesdk.util.annotations.ViewField;
import com.cs.csgamesdk.widget.NewLoginDialog;

/** Phone login: the phone number and the password go to user/login (Constant.URL_PHONE_LOGIN). */
@Content("cs_dialog_mobile_login2")
public class MobileLogin2Dialog extends AbsDialog {
    @ViewField("et_mobile_login2_phone")
    private EditText mEtPhone;
    @ViewField("et_mobile_login2_password")
    private EditText mEtPassword;
    /**
     * Optional: when it is unset, a successful login still closes the dialog.
     */
    private CSCallback<LoginResponse> mLoginCallback;

    public MobileLogin2Dialog(Context context) {
        super(context);
    }

    public void setLoginCallback(CSCallback<LoginResponse> callback) {
        mLoginCallback = callback;
    }

    @Override
    protected void initViews() {
    }

    @Click("btn_mobile_login2")
    private void login(View view) {
        // A fresh NewLoginDialog on every click, used only to run its login with this dialog's
        // callback.
        NewLoginDialog login = new NewLoginDialog(getContext());
        login.setCallback(new CSCallback<LoginResponse>() {
            @Override
            public void onSuccess(int code, LoginResponse data) {
                dismiss();
                if (mLoginCallback != null) {
                    mLoginCallback.onSuccess(code, data);
                }
            }

            @Override
            public void onFailure() {
            }
        });
        // Both inputs are trimmed, so leading or trailing spaces never reach the request.
        login.login(getContext(), mEtPhone.getText().toString().trim(), mEtPassword.getText().toString().trim());
    }
}
