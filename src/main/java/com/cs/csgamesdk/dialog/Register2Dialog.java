/*
 * Drives a registration dialog that pre-fills a random numeric username and password and lets the
 * user switch to phone login or existing-account login. Registration is sent only when the
 * protocol checkbox is ticked and an emulator check passes. On success it reports to several
 * analytics utilities, saves the account, screenshots the dialog, then logs in with the same
 * credentials through NewLoginDialog. On failure it shows the server message and generates new
 * credentials. The callback given to setLoginCallback is passed on to whichever login dialog
 * follows, so it must be set before those paths are used.
 */
package com.cs.csgamesdk.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;

import com.alibaba.fastjson.JSON;
import com.cs.csgamesdk.entity.Account;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.http.response.Response;
import com.cs.csgamesdk.http.utils.AppUtil;
import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.BaiduDataUtils;
import com.cs.csgamesdk.util.CommonUtil;
import com.cs.csgamesdk.util.EmulatorDetector;
import com.cs.csgamesdk.util.GDTSDKUtil;
import com.cs.csgamesdk.util.GismSDKUtil;
import com.cs.csgamesdk.util.KuaishouSDKUtil;
import com.cs.csgamesdk.util.RegisterRequest;
import com.cs.csgamesdk.util.ScreenUtils;
import com.cs.csgamesdk.util.ShanyanSDKUtil;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import com.cs.csgamesdk.util.SpConfig;
import com.cs.csgamesdk.util.ToutiaoSDKUtil;
import com.cs.csgamesdk.util.annotations.CheckedChange;
import com.cs.csgamesdk.util.annotations.Click;
import com.cs.csgamesdk.util.annotations.Content;
import com.cs.csgamesdk.util.annotations.ViewField;
import com.cs.csgamesdk.widget.Agreement;
import com.cs.csgamesdk.widget.NewLoginDialog;

@Content("cs_dialog_register2")
public class Register2Dialog extends AbsDialog {


    @ViewField("et_login_username")
    private EditText mEtUsername;
    @ViewField("et_login_password")
    private EditText mEtPassword;
    @ViewField("cbx_register2_jq_procotol")
    private CheckBox mCheckBox;
    /**
     * Holds the last generated username. register compares the typed name with it to tell
     * RegisterRequest whether the user kept the generated one.
     */
    private String mAutoUser = "";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Context mContext;
    /**
     * This may be null: onKeyDown checks it, but the dialog-switching paths pass it on without a
     * check.
     */
    private CSCallback<LoginResponse> mLoginCallback;

    public Register2Dialog(Context context) {
        super(context);
        mContext = context;
    }

    public void setLoginCallback(CSCallback<LoginResponse> callback) {
        mLoginCallback = callback;
    }

    @Override
    protected void initViews() {
        generateRandomInfo();
        // The checkbox starts from the stored protocol state, and protocolChecked writes every
        // change back, so the choice persists between dialogs.
        mCheckBox.setChecked(SpConfig.getProtocolState(mContext));
    }

    @CheckedChange("cbx_register2_jq_procotol")
    private void protocolChecked(CompoundButton buttonView, boolean isChecked) {
        SpConfig.storeProtocolState(mContext, isChecked);
    }

    @Click("ll_register2_mobile")
    private void mobileLogin(View view) {
        dismiss();
        AppUtil.appBehavior("2", "点手机登录", "");
        // The openLoginActivity flow is used only when ShanyanSDKUtil.OPEN is set and the stored
        // cs_has_sim flag is true (it defaults to false); otherwise MobileLogin2Dialog is shown.
        if (ShanyanSDKUtil.OPEN && (boolean) SharedPreferenceUtil.getPreference(getContext(), "cs_has_sim", false)) {
            ShanyanSDKUtil.openLoginActivity(getContext(), mLoginCallback);
        } else {
            MobileLogin2Dialog mobileLog = new MobileLogin2Dialog(getContext());
            mobileLog.setLoginCallback(mLoginCallback);
            mobileLog.show();
        }
    }

    @Click("ll_register2_account")
    private void userLogin(View view) {
        dismiss();
        AppUtil.appBehavior("6", "点已有账号", "");
        NewLoginDialog newLogin = new NewLoginDialog(mContext);
        newLogin.setCallback(mLoginCallback);
        newLogin.show();
    }

    @Click("ll_register2_refresh")
    private void refreshUsername(View view) {
        generateRandomInfo();
    }

    @Click({"tv_register2_jq_protocol", "tv_register2_ys_protocol"})
    private void protocol(View view) {
        String name = "yhxy";
        // The agreement type comes from the clicked label's text: a label containing the privacy
        // word opens ysxy, and any other label opens yhxy.
        String protocol = ((TextView) view).getText().toString();
        if (protocol.contains("隐私")) {
            name = "ysxy";
        }
        showNoticeDialog(name);
    }

    @Click("btn_register2")
    private void register(View view) {
        if (!mCheckBox.isChecked()) {
            CommonUtil.showMessage(mContext, "请勾选我已详细阅读并同意用户协议与隐私协议");
            return;
        }
        // Registration continues only inside the async callback, and only when the detector
        // reports no limit; a limited device gets a toast and no request is sent.
        EmulatorDetector.isRegisterLimited(getContext(), new EmulatorDetector.DetectCallback() {
            @Override
            public void hasLimited(boolean isLimited) {
                if (isLimited) {
                    Toast.makeText(getContext(), "暂不支持模拟器", Toast.LENGTH_SHORT).show();
                } else {
                    register();
                }
            }
        });
    }

    private void register() {
        final String userName = mEtUsername.getText().toString().trim();
        // Any difference between the trimmed input and what checkUserName returns is treated as
        // blocked content, and the request is not sent.
        String checkUserName = RegisterRequest.checkUserName(userName);
        if (!userName.equals(checkUserName)) {
            CommonUtil.showMessage(mContext, "用户名包含屏蔽字符，请重新输入");
            return;
        }
        AppUtil.appBehavior("5", "点确认注册", "");
        final String password = mEtPassword.getText().toString().trim();
        // The fourth argument is true only when the name still equals the generated mAutoUser, for
        // example when the user edited only the password.
        RegisterRequest.register(mContext, userName, password, userName.equals(mAutoUser), new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String response) {
                Response data = JSON.parseObject(response, Response.class);
                if (data.getCode().equals("1")) {
                    ToutiaoSDKUtil.collectToutiaoRegister(userName);
                    GDTSDKUtil.logRegister(getContext());
                    BaiduDataUtils.onBaiduSdkRegister();
                    KuaishouSDKUtil.logRegister();
                    GismSDKUtil.logRegister("mobile");
                    CommonUtil.saveAccount(new Account(userName, password), "csregister");
                    // The screenshot is taken before dismiss, while the dialog still shows the
                    // credentials, and the next message tells the user they were saved to the
                    // album.
                    ScreenUtils.screenShot(mContext, Register2Dialog.this);
                    CommonUtil.showMessage(mContext, "账号密码已保存至个人相册，请妥善保管");
                    dismiss();
                    toLogin(userName, password);
                } else {
                    if (!TextUtils.isEmpty(data.getMsg())) {
                        CommonUtil.showMessage(mContext, data.getMsg());
                    }
                    // Any non-success code replaces both fields with new random values, which
                    // discards what the user typed.
                    generateRandomInfo();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void generateRandomInfo() {
        // user is in 0..999999999, so the name has one to nine digits with no leading zeros (4521
        // gives "4521"). pwd is nextInt(900000), which is 0..899999, plus 100000, so it is always
        // six digits (100000..999999).
        int user = RANDOM.nextInt(1000000000);
        int pwd = RANDOM.nextInt(900000) + 100000;
        mAutoUser = String.valueOf(user);
        mEtUsername.setText(mAutoUser);
        mEtPassword.setText(String.valueOf(pwd));
    }

    private void showNoticeDialog(String name) {
        Intent intent = new Intent();
        intent.setClass(getContext(), Agreement.class);
        intent.putExtra("type", name);
        getContext().startActivity(intent);
    }

    private void toLogin(String username, String password) {
        // This is built on CSGameSDK.mContext and CSGameSDK.mGameParams rather than this dialog's
        // context, and it calls login directly without showing the new dialog.
        NewLoginDialog login = new NewLoginDialog(CSGameSDK.mContext);
        login.setmGameParams(CSGameSDK.mGameParams);
        login.setCallback(mLoginCallback);
        login.login(CSGameSDK.mContext, username, password);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back reports a failure to the login callback before the default handling, so
        // the caller learns that the user left registration.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLoginCallback != null) {
            mLoginCallback.onFailure();
        }
        return super.onKeyDown(keyCode, event);
    }
}
