/*
 * Runs account login. BaseDialog's hooks load cs_dialog_new_login and wire the login button, and a
 * click posts the trimmed user name and password to Constant.LOGIN. On a "1" code it saves the
 * account, stores the session through saveLogin, closes the dialog and calls the callback.
 * saveLogin is static and shared with ShanyanSDKUtil, so both login paths leave the same
 * preferences behind.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.cs.csgamesdk.entity.Account;
import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.http.net.CS93GameSDKMasterAsyTask2;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.CommonUtil;
import com.cs.csgamesdk.util.Constant;
import com.cs.csgamesdk.util.SharedPreferenceUtil;

import java.util.HashMap;

/** Account login: user name and password, then user/login. */
public class NewLoginDialog extends BaseDialog {
    private CSCallback<LoginResponse> mCallback;
    private GameParams mGameParams;
    private EditText mEtUsername, mEtPassword;
    private View mBtnLogin;

    public NewLoginDialog(Context context) {
        // The dialog window is 0.9 of the screen width.
        super(context, 0.9f);
    }

    public void setCallback(CSCallback<LoginResponse> callback) {
        mCallback = callback;
    }

    public void setmGameParams(GameParams gameParams) {
        mGameParams = gameParams;
    }

    @Override
    protected void loadLayout() {
        setContentView("cs_dialog_new_login");
    }

    @Override
    protected void findViewById() {
        mEtUsername = (EditText) findViewById("et_new_login_username");
        mEtPassword = (EditText) findViewById("et_new_login_password");
        mBtnLogin = findViewById("btn_new_login");
    }

    @Override
    protected void setListener() {
        // Only the login button gets this listener, so onClick does not check which view was
        // clicked.
        mBtnLogin.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onClick(View v) {
        // Trimming drops outer spaces, so "  bob " logs in as "bob".
        login(getContext(), mEtUsername.getText().toString().trim(), mEtPassword.getText().toString().trim());
    }

    public void login(final Context context, final String userName, final String password) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", userName);
        params.put("password", password);
        CS93GameSDKMasterAsyTask2.newInstance().doPost(context, Constant.LOGIN, params, "正在登录...", new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String result) {
                LoginResponse response = JSON.parseObject(result, LoginResponse.class);
                // Any other code shows the server message and returns: the dialog stays open and
                // mCallback is not called.
                if (!"1".equals(response.getCode())) {
                    CommonUtil.showMessage(context, response.getMsg());
                    return;
                }
                // The credentials are written to LOGIN_FILE only after the server accepts them.
                CommonUtil.saveAccount(new Account(userName, password), Constant.LOGIN_FILE);
                saveLogin(context, response);
                // login is public and may run while the dialog is not shown, so dismiss is
                // guarded.
                if (isShowing()) {
                    dismiss();
                }
                if (mCallback != null) {
                    mCallback.onSuccess(1, response);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled request only shows a message; the dialog stays open for another try.
                CommonUtil.showMessage(context, "网络异常，请稍后再试");
            }
        });
    }

    /** Keeps the login's token, user name and real-name state, and reports the user online. */
    public static void saveLogin(Context context, LoginResponse response) {
        // response.getData() must be non-null here; all three values are stored before gameOnline
        // is called.
        SharedPreferenceUtil.savePreference(context, "accessToken", response.getData().getAccess_token());
        SharedPreferenceUtil.savePreference(context, "userName", response.getData().getUsername());
        SharedPreferenceUtil.savePreference(context, "is_real_name", response.getData().getIs_real_name());
        CSGameSDK.defaultSDK().gameOnline(context, true);
    }
}
