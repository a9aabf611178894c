// Stand-in for the ShanYan (创蓝闪验) one-key login SDK (本机号码一键登录). Its page is a Dialog showing
// the configured custom views and a login button; the button hands the token "sy_<phone>", phone
// being the device's line number or, without one, a fixed local test number.
package com.chuanglan.shanyan_sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager instance = new OneKeyLoginManager();
    private String appId;
    private ShanYanUIConfig config = new ShanYanUIConfig.Builder().build();
    private Dialog page;

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.getInitStatus(1023, "appId为空");
        } else {
            this.appId = appId;
            listener.getInitStatus(1022, "初始化成功");
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    public void openLoginAuth(final Context context, final OneKeyLoginListener listener) {
        if (appId == null) {
            listener.getOneKeyLoginStatus(1023, "未初始化");
            return;
        }
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundDrawable(config.authBG);
        Button login = new Button(context);
        login.setText(config.logBtnText);
        login.setTextColor(config.logBtnTextColor);
        login.setBackgroundDrawable(config.logBtnImg);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size(context, config.logBtnWidth), size(context, config.logBtnHeight));
        params.topMargin = px(context, config.logBtnOffsetY);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(login, params);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.getOneKeyLoginStatus(1000, "sy_" + phone(context));
            }
        });
        for (final ShanYanUIConfig.CustomView custom : config.customViews) {
            layout.addView(custom.view);
            if (custom.finish || custom.listener != null) {
                custom.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (custom.finish) {
                            finishAuthActivity();
                        }
                        if (custom.listener != null) {
                            custom.listener.onClick(context, v);
                        }
                    }
                });
            }
        }
        if (config.loadingView != null) {
            layout.addView(config.loadingView);
        }
        page = new Dialog(context);
        page.requestWindowFeature(Window.FEATURE_NO_TITLE);
        page.setContentView(layout);
        page.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.getOneKeyLoginStatus(1011, "用户取消");
            }
        });
        page.show();
        if (config.dialogWidth > 0) {
            page.getWindow().setLayout(px(context, config.dialogWidth), px(context, config.dialogHeight));
        }
    }

    public void finishAuthActivity() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }

    private static String phone(Context context) {
        String line = null;
        try {
            line = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            // no permission to read it: use the test number
        }
        return TextUtils.isEmpty(line) ? "13800000000" : line;
    }

    private static int px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int size(Context context, int dp) {
        return dp > 0 ? px(context, dp) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
