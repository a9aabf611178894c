/*
 * Builds the configuration for OneKeyLoginManager's one-key phone login authorization page in
 * three variants: a portrait dialog, a landscape dialog assembled here from views made in code,
 * and a landscape dialog delegated to SyUiConfig. Each builder loads its drawables by resource
 * name through ResourceUtil, creates or inflates extra views, and attaches them with
 * addCustomView. otherLogin is shared by two builders. It wires two text views inside an inflated
 * layout so that a click closes the authorization page and opens one of the SDK's own login
 * dialogs with the caller's callback. That callback is captured by these listeners, so it must
 * stay valid for as long as the page can be shown.
 */
package com.cs.csgamesdk.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.cs.csgamesdk.dialog.MobileLogin2Dialog;
import com.cs.csgamesdk.dialog.Register2Dialog;
import com.cs.csgamesdk.entity.PrivacyBean;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.widget.NewLoginDialog;

/**
 * Holds only static factories and keeps no state between calls, so every call creates fresh views
 * and drawables that belong to the config it returns.
 */
public class ConfigUtils {

    /**
     * Builds the portrait dialog page. Order matters: the extra layout is inflated and passed to
     * otherLogin before addCustomView, so its listeners are already set when the page shows it.
     * PrivacyBean's data must be loaded first, because getData() is dereferenced here without a
     * check.
     */
    public static ShanYanUIConfig getDialogUiConfig(Context context, final CSCallback<LoginResponse> mCallback){
        TextView otherTV = new TextView(context);
        otherTV.setText("其他方式登录");
        otherTV.setTextColor(0xff3a404c);
        otherTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        RelativeLayout.LayoutParams otherTVParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        otherTVParams.setMargins(0, AbScreenUtils.dp2px(context,230),0,0);
        otherTVParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherTV.setLayoutParams(otherTVParams);


        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so it gets no params from a parent and its own are set just
        // below; it fills the page whenever it is visible.
        RelativeLayout view_dialog = (RelativeLayout) inflater.inflate(ResourceUtil.getLayoutId(context, "shanyan_demo_dialog_layout"), null);
        RelativeLayout.LayoutParams loadingViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        view_dialog.setLayoutParams(loadingViewParams);
        // Starts GONE and is never shown by this method; it is only handed to setLoadingView.
        view_dialog.setVisibility(View.GONE);

        final RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(ResourceUtil.getLayoutId(context, "shanyan_demo_other_login_item"), null);
        RelativeLayout.LayoutParams layoutParamsOther = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed 190 dp from the top and centred. The login button sits at offset 140 with height
        // 40, so its bottom is at 180, which leaves about 10 before this row if the builder
        // offsets are also dp.
        layoutParamsOther.setMargins(0,  AbScreenUtils.dp2px(context,190), 0, 0);
        layoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(layoutParamsOther);

        // Must run after the layout is inflated, because it looks up child views inside
        // relativeLayout. A layout lacking those ids gives null views, and the setOnClickListener
        // calls would then throw.
        otherLogin(context,relativeLayout,mCallback);

        // Each drawable is looked up by name at call time. An id that names no resource makes
        // getDrawable throw Resources.NotFoundException, so all six names must exist in the app's
        // resources.
        Drawable authBGImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_auth_dialog_bg"));
        Drawable navReturnImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_return_bg"));
        Drawable logoImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_logo"));
        Drawable logBtnImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_auth_bt"));
        Drawable uncheckedImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_uncheck_image"));
        Drawable checkedImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_check_image"));

        // Dialog width is the AbScreenUtils screen width minus 66, so a reported width of 360
        // gives 294; the height is fixed at 400. Going down the dialog, the logo is at 25, the
        // number at 74, the slogan at 104 and the login button at 140. Privacy sits 20 above the
        // bottom, and the custom row is added last.
        return new ShanYanUIConfig.Builder()

                .setDialogTheme(true, AbScreenUtils.getScreenWidth(context,true) - 66,  400,0,0,false)
                //授权页背景图
                .setAuthBGImgPath(authBGImgPath)
                //对话框模式遮罩透明度
                .setDialogDimAmount(0.6f)

                //导航栏背景色
                .setNavColor(Color.parseColor("#ffffff"))
                //导航栏标题
                .setNavText("")
                //导航栏标题颜色
                .setNavTextColor(0xff080808)

                //导航栏返回键图片路径
                .setNavReturnImgPath(navReturnImgPath)
                //导航栏返回键宽高
                .setNavReturnBtnWidth(25)
                .setNavReturnBtnHeight(25)
                //导航栏返回键向右偏移量
                .setNavReturnBtnOffsetRightX(15)

                //logo
                .setLogoImgPath(logoImgPath)
                //logo宽高
                .setLogoWidth(108)
                .setLogoHeight(45)
                .setLogoOffsetY(25)
                .setLogoHidden(false)


                .setNumberColor(0xfffb4f4f)
                // 号码栏顶部与标题栏底部的间距,如果隐藏标题栏这是该间距为标题栏距离屏幕顶部
                .setNumFieldOffsetY(74)
                //号码栏字体大小
                .setNumberSize(18)


                //登录按钮文本
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xffffffff)
                //登录按钮背景图片路径
                .setLogBtnImgPath(logBtnImgPath)
                //登录按钮Y轴偏移量
                .setLogBtnOffsetY(140)
                .setLogBtnTextSize(15)
                .setLogBtnWidth(250)
                .setLogBtnHeight(40)


                //隐私栏条款1、2名称及URL
                .setAppPrivacyOne("星河互娱用户协议", PrivacyBean.getInstance().getData().getUserProtocol())
                .setAppPrivacyTwo("星河互娱隐私协议", PrivacyBean.getInstance().getData().getPrivateProtocol())
                //隐私协议文字颜色
                .setAppPrivacyColor(0xff666666, 0xff0085d0)
                //隐私栏与底部栏间距
                .setPrivacyOffsetBottomY(20)
                //checkBox路径
                .setUncheckedImgPath(uncheckedImgPath)
                .setCheckedImgPath(checkedImgPath)
                //checkBox默认状态(true checkBox默认状态下被勾选,其他为不勾选)
                .setPrivacyState(true)
                //checkBox隐藏
                .setCheckBoxHidden(true)

                //slogan文字颜色
                .setSloganTextColor(0xff999999)
                //slogan距离顶部间距
                .setSloganOffsetY(104)
                .setSloganTextSize(9)

                .setLoadingView(view_dialog)


                .addCustomView(relativeLayout,false,false,null)

                .build();
    }










    /**
     * Builds a landscape dialog through the SyUiConfig helper instead of ShanYanUIConfig.Builder.
     * Positions are passed as single Y offsets in the order 5, 58, 86, 108 and 156. The callback
     * is handed over with setLoginCallback rather than captured in listeners here. The checkbox
     * drawables use the umcsdk_ names, not the shanyan_demo_ ones used by getDialogUiConfig.
     */
    public static ShanYanUIConfig getLandscapeUi(Context context, final CSCallback<LoginResponse> mCallback) {
        Drawable authBGImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_auth_dialog_bg"));
        Drawable navReturnImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_return_left_bg"));
        Drawable logoImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_logo"));
        Drawable logBtnImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_auth_bt"));
        Drawable uncheckedImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "umcsdk_uncheck_image"));
        Drawable checkedImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "umcsdk_check_image"));
        return SyUiConfig.get()
                .setLoginCallback(mCallback)                // 设置登录回调
                .dialog(360, 240) // 授权页为Dialog模式
                .setNav(authBGImgPath, navReturnImgPath) // 设置导航栏背景与返回键
                .setLogo(5, logoImgPath) // 设置Logo
                .addClose(15) // 添加一个自定义的Close按钮
                .addLine(44) // 添加一个自定义的导航栏下线条
                .setNumber(58) // 设置号码栏位置

                .setSlogan(86) // 设置slogan位置
                .setLoginButton(108, logBtnImgPath)  //设置登录按钮位置和图片
                .setPrivacy(156,uncheckedImgPath,checkedImgPath) // 设置服务条款位置和checkbox图片
                .addOtherLogin() //添加其他方式登录按钮
                .build();
    }


    /**
     * Builds a 460 by 240 landscape dialog from views made in code. A close button, a divider, a
     * tip text and the inflated other-login row are added to the page in that order, after the
     * standard fields.
     */
    public static ShanYanUIConfig getLandscapeUiConfig(Context context, final CSCallback<LoginResponse> mCallback) {
        Button close = new Button(context);//设置关闭
        // Resolves the drawable with getIdentifier directly instead of ResourceUtil. A missing
        // name yields 0, and setBackgroundResource(0) leaves the button without a background
        // instead of throwing.
        close.setBackgroundResource(context.getResources().getIdentifier("shanyan_demo_return_bg", "drawable", context.getPackageName()));
        RelativeLayout.LayoutParams mLayoutParamsClose = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParamsClose.setMargins(0, AbScreenUtils.dp2px(context,15), AbScreenUtils.dp2px(context,15), 0);
        // Fixed at 20 by 20 dp and pinned to the right edge, with 15 dp top and right margins.
        mLayoutParamsClose.width = AbScreenUtils.dp2px(context,20);
        mLayoutParamsClose.height = AbScreenUtils.dp2px(context,20);
        mLayoutParamsClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close.setLayoutParams(mLayoutParamsClose);


        TextView otherTV = new TextView(context);
        otherTV.setText("其他方式登录");
        otherTV.setTextColor(0xff3a404c);
        otherTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        RelativeLayout.LayoutParams otherTVParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        otherTVParams.setMargins(0, AbScreenUtils.dp2px(context,175),0,0);
        otherTVParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherTV.setLayoutParams(otherTVParams);


        View view = new View(context);
        view.setBackgroundColor(0xffe8e8e8);
        // A divider 1 dp high and full width, placed 44 dp from the top of the dialog.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                AbScreenUtils.dp2px(context,1));
        lineParams.setMargins(0,AbScreenUtils.dp2px(context,44),0,0);
        view.setLayoutParams(lineParams);


        TextView tip = new TextView(context);
        tip.setText("使用该手机号登录");
        tip.setTextColor(0xff1e3179);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        RelativeLayout.LayoutParams mLayoutParamsTip = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Set 15 dp in from the left and 65 dp down. The number field also uses X offset 15, so
        // the two line up on the left.
        mLayoutParamsTip.setMargins(AbScreenUtils.dp2px(context,15), AbScreenUtils.dp2px(context,65),0,0);
        mLayoutParamsTip.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tip.setLayoutParams(mLayoutParamsTip);


        LayoutInflater inflater = LayoutInflater.from(context);
        final RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(ResourceUtil.getLayoutId(context, "shanyan_demo_other_login_dialog_item"), null);
        RelativeLayout.LayoutParams layoutParamsOther = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred and aligned to the parent bottom with no margin, unlike the portrait row, which
        // is placed with a top margin.
        layoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsOther.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        relativeLayout.setLayoutParams(layoutParamsOther);

        otherLogin(context,relativeLayout,mCallback);

        Drawable authBGImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_auth_dialog_bg"));
        Drawable navReturnImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_return_left_bg"));
        Drawable logoImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_logo"));
        Drawable logBtnImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "shanyan_demo_auth_bt"));
        Drawable uncheckedImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "umcsdk_uncheck_image"));
        Drawable checkedImgPath = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "umcsdk_check_image"));

        // The login button at 93 with height 45 ends at 138. That leaves 18 before the privacy
        // line at 156, inside the 240 height.
        return new ShanYanUIConfig.Builder()
                //授权页弹窗模式
                .setDialogTheme(true, 460, 240, 0, 0, false)
                //对话框模式遮罩透明度
                .setDialogDimAmount(0.6f)
                //导航栏背景色
                .setNavColor(Color.parseColor("#ffffff"))
                //导航栏标题
                .setNavText("")
                //导航栏标题颜色
                .setNavTextColor(0xff080808)
                //导航栏返回键图片路径
                .setNavReturnImgPath(navReturnImgPath)
                //导航栏返回键是否隐藏
                .setNavReturnImgHidden(false)
                //授权页背景图
                .setAuthBGImgPath(authBGImgPath)
                .setAuthNavHidden(true)
                .setNavReturnImgHidden(true)
                //logo
                .setLogoImgPath(logoImgPath)
                //logo宽高
                .setLogoWidth(108)
                .setLogoHeight(36)
                .setLogoOffsetY(5)
                .setLogoOffsetX(15)
                .setLogoHidden(false)
                //号码栏字体颜色
                .setNumberColor(0xff333333)
                //号码栏顶部与标题栏底部的间距,如果隐藏标题栏这是该间距为标题栏距离屏幕顶部
                .setNumFieldOffsetY(100)
                //号码栏字体大小
                .setNumberSize(18)
                //号码栏宽度
                .setNumFieldWidth(120)

                //设置号码栏X轴偏移量
                .setNumFieldOffsetX(15)

                //登录按钮文本
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xffffffff)
                //登录按钮背景图片路径
                .setLogBtnImgPath(logBtnImgPath)
                //登录按钮Y轴偏移量
                .setLogBtnOffsetY(93)
                .setLogBtnTextSize(15)
                .setLogBtnWidth(150)
                .setLogBtnHeight(45)

                //隐私栏条款1、2名称及URL
                .setAppPrivacyOne("星河互娱用户协议", PrivacyBean.getInstance().getData().getUserProtocol())
                .setAppPrivacyTwo("星河互娱隐私协议", PrivacyBean.getInstance().getData().getPrivateProtocol())

                //隐私栏Y轴偏移量
                .setPrivacyOffsetY(156)
                //checkBox路径
                .setUncheckedImgPath(uncheckedImgPath)
                .setCheckedImgPath(checkedImgPath)
                //隐私协议提示框是否隐藏
                .setPrivacySmhHidden(true)
                //checkBox隐藏
                .setCheckBoxHidden(true)
                //slogan文字颜色
                .setSloganTextColor(0xff999999)
                //slogan距离顶部间距
                .setSloganOffsetY(40)
                .setSloganTextSize(9)
                .setSloganHidden(true)
                .setShanYanSloganHidden(true)
                .addCustomView(close, true, false, new ShanYanCustomInterface() {
                    // A click on the close view does not just dismiss the page. It opens
                    // Register2Dialog on CSGameSDK.mContext with the caller's callback, so the
                    // flow continues in the SDK's own dialog.
                    @Override
                    public void onClick(Context context, View view) {
                        Register2Dialog mRegister2Dialog = new Register2Dialog(CSGameSDK.mContext);
                        mRegister2Dialog.setLoginCallback(mCallback);
                        mRegister2Dialog.show();
                    }
                }).addCustomView(view,false,false,null).addCustomView(tip,false,false,null).addCustomView(relativeLayout,false,false,null).build();
    }

    /**
     * Precondition: relativeLayout must contain TextViews with the ids shanyan_dmeo_weixin and
     * shanyan_dmeo_qq, both resolved through the passed context. It only sets listeners and
     * returns nothing; the views appear later, when the layout is added to the page.
     */
    static void otherLogin(Context context, RelativeLayout relativeLayout, final CSCallback<LoginResponse> mCallback){
        TextView weixin = relativeLayout.findViewById(ResourceUtil.getId(context, "shanyan_dmeo_weixin"));
        TextView qq = relativeLayout.findViewById(ResourceUtil.getId(context, "shanyan_dmeo_qq"));
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authorization page is finished before any dialog opens. The new dialogs use
                // CSGameSDK.mContext rather than the clicked view's context, so they do not rely
                // on the page that has just been closed.
                OneKeyLoginManager.getInstance().finishAuthActivity();
                // Chooses by saved state. When a last account is found under Constant.LOGIN_FILE,
                // NewLoginDialog is shown; when the lookup returns null, Register2Dialog is shown
                // instead. Both dialogs receive the same callback.
                if (CommonUtil.getLastAccountFormGameid(Constant.LOGIN_FILE) != null){
                    NewLoginDialog newLoginDialog = new NewLoginDialog(CSGameSDK.mContext);
                    newLoginDialog.setCallback(mCallback);
                    newLoginDialog.show();
                }else{
                    Register2Dialog mRegister2Dialog = new Register2Dialog(CSGameSDK.mContext);
                    mRegister2Dialog.setLoginCallback(mCallback);
                    mRegister2Dialog.show();
                }

            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always goes to MobileLogin2Dialog, with no check of saved accounts, unlike the
                // weixin view's handler.
                OneKeyLoginManager.getInstance().finishAuthActivity();
                MobileLogin2Dialog dialog = new MobileLogin2Dialog(CSGameSDK.mContext);
                dialog.setLoginCallback(mCallback);
                dialog.show();
            }
        });
    }

}
