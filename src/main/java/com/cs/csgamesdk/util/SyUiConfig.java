/*
 * Builds a ShanYanUIConfig for the one-key login page by chaining calls on one fresh instance. get
 * creates the instance, each setter adds fixed styling and a caller-given vertical offset to the
 * shared builder, and build returns the finished config. Custom views for the close button,
 * divider line and other-login row are created at once on the context captured at construction.
 * Call setLoginCallback before addOtherLogin, because that method hands the callback over when it
 * is called, while the close button reads it only when clicked.
 */
package com.cs.csgamesdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.cs.csgamesdk.dialog.Register2Dialog;
import com.cs.csgamesdk.entity.PrivacyBean;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;

/**
 * 一键登录授权页配置，逐项填入 ShanYanUIConfig.Builder；位置参数均为 dp。
 * 自定义的控件建在 CSGameSDK.mContext 上。
 */
public class SyUiConfig {
    /**
     * Captured once when the instance is made, so get must run after CSGameSDK.mContext is set.
     */
    private final Context context = CSGameSDK.mContext;
    private final ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();
    private CSCallback<LoginResponse> mCallback;

    /**
     * Each call returns a new instance with its own builder, so two configs never share settings.
     */
    public static SyUiConfig get() {
        return new SyUiConfig();
    }

    public SyUiConfig setLoginCallback(CSCallback<LoginResponse> callback) {
        mCallback = callback;
        return this;
    }

    public SyUiConfig dialog(int width, int height) {
        // Dims what lies behind the dialog to 0.6; width and height pass straight through to the
        // dialog theme.
        builder.setDialogTheme(true, width, height, 0, 0, false).setDialogDimAmount(0.6f);
        return this;
    }

    public SyUiConfig setNav(Drawable background, Drawable returnImg) {
        builder.setAuthBGImgPath(background).setNavReturnImgPath(returnImg).setAuthNavHidden(true);
        return this;
    }

    public SyUiConfig setLogo(int offsetY, Drawable logo) {
        builder.setLogoImgPath(logo).setLogoWidth(108).setLogoHeight(36).setLogoOffsetX(15).setLogoOffsetY(offsetY);
        return this;
    }

    /** 右上角关闭按钮，点击关闭授权页并打开注册页 */
    public SyUiConfig addClose(int offsetY) {
        Button close = new Button(context);
        close.setBackgroundResource(ResourceUtil.getDrawableId(context, "shanyan_demo_return_bg"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AbScreenUtils.dp2px(context, 20), AbScreenUtils.dp2px(context, 20));
        // With ALIGN_PARENT_RIGHT the right margin keeps the 20 dp button 15 dp from the right
        // edge, and offsetY becomes its top margin. dp2px scales both with screen density.
        params.setMargins(0, AbScreenUtils.dp2px(context, offsetY), AbScreenUtils.dp2px(context, 15), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close.setLayoutParams(params);
        builder.addCustomView(close, true, false, new ShanYanCustomInterface() {
            @Override
            public void onClick(Context context, View view) {
                // Uses CSGameSDK.mContext rather than the context the click passes, and reads
                // mCallback at click time, so a callback set after addClose still reaches the
                // registration dialog.
                Register2Dialog mRegister2Dialog = new Register2Dialog(CSGameSDK.mContext);
                mRegister2Dialog.setLoginCallback(mCallback);
                mRegister2Dialog.show();
            }
        });
        return this;
    }

    public SyUiConfig addLine(int offsetY) {
        View line = new View(context);
        line.setBackgroundColor(0xffe8e8e8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AbScreenUtils.dp2px(context, 1));
        params.setMargins(0, AbScreenUtils.dp2px(context, offsetY), 0, 0);
        line.setLayoutParams(params);
        builder.addCustomView(line, false, false, null);
        return this;
    }

    public SyUiConfig setNumber(int offsetY) {
        builder.setNumberColor(0xff333333).setNumberSize(18).setNumFieldOffsetY(offsetY);
        return this;
    }

    public SyUiConfig setSlogan(int offsetY) {
        builder.setSloganTextColor(0xff999999).setSloganTextSize(9).setSloganOffsetY(offsetY);
        return this;
    }

    public SyUiConfig setLoginButton(int offsetY, Drawable image) {
        // Size is fixed at 150 by 45 with size-15 white text; only the image and offset come from
        // the caller.
        builder.setLogBtnText("本机号码一键登录").setLogBtnTextColor(0xffffffff).setLogBtnImgPath(image)
                .setLogBtnOffsetY(offsetY).setLogBtnTextSize(15).setLogBtnWidth(150).setLogBtnHeight(45);
        return this;
    }

    public SyUiConfig setPrivacy(int offsetY, Drawable unchecked, Drawable checked) {
        // Both protocol links are read from PrivacyBean when this runs, so its data must already
        // be loaded by then.
        builder.setAppPrivacyOne("星河互娱用户协议", PrivacyBean.getInstance().getData().getUserProtocol())
                .setAppPrivacyTwo("星河互娱隐私协议", PrivacyBean.getInstance().getData().getPrivateProtocol())
                .setPrivacyOffsetY(offsetY).setUncheckedImgPath(unchecked).setCheckedImgPath(checked);
        return this;
    }

    /** 底部的其他登录方式，按钮的处理与 ConfigUtils 的横屏授权页相同 */
    public SyUiConfig addOtherLogin() {
        RelativeLayout other = (RelativeLayout) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "shanyan_demo_other_login_dialog_item"), null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        other.setLayoutParams(params);
        // The callback is passed now, so one set later with setLoginCallback does not reach these
        // buttons.
        ConfigUtils.otherLogin(context, other, mCallback);
        builder.addCustomView(other, false, false, null);
        return this;
    }

    public ShanYanUIConfig build() {
        return builder.build();
    }
}
