/*
 * Shows an account-management dialog that loads the signed-in user's profile and, when the red-bag
 * feature is on, their WeChat binding. Taps on its rows then open a password, phone, real-name or
 * WeChat-binding flow. The overridden hooks split the work: loadLayout sets the view, findViewById
 * looks widgets up by resource name, setListener wires clicks, and processLogic starts two network
 * requests. Those requests' callbacks fill avatar, userName, mobile, idCard and isBindWechat,
 * which onClick later reads. A tap before a response arrives therefore passes null or false to the
 * next dialog.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.cs.csgamesdk.http.net.CS93GameSDKMasterAsyTask2;
import com.cs.csgamesdk.http.response.UserInfoResponse;
import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.ui.CSFloatWebview;
import com.cs.csgamesdk.util.Constant;
import com.cs.csgamesdk.util.ResourceUtil;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import com.cs.csgamesdk.util.WechatUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountManagerDialog extends BaseDialog {
    /**
     * Filled only by the userInfo callback when its code is "1". Until then they stay null and are
     * handed as-is to ModifyPasswordDialog and BindPhoneDialog.
     */
    private String avatar, userName, mobile, idCard;
    private Context mContext;
    private RelativeLayout mRlayoutModifyPassword, mRlayoutBindPhone, mRlayoutRealname, rlayout_accountmanager_bind_wechat;
    private ImageView  iv_bind_wechat, cs_imageview_home_close;
    private TextView cs_tv_bind_wechat_nickname;
    /**
     * True only when the red-bag detail response has a headimgurl under wechat_info. While false,
     * tapping the WeChat row starts a binding flow.
     */
    private boolean isBindWechat;
    public AccountManagerDialog(Context context) {
        super(context, 0.9f);
        this.mContext = context;
    }

    @Override
    protected void findViewById() {
        cs_imageview_home_close = (ImageView) findViewById("cs_imageview_home_close");
        mRlayoutModifyPassword = (RelativeLayout) findViewById("rlayout_accountmanager_modifypassword");
        mRlayoutBindPhone = (RelativeLayout) findViewById("rlayout_accountmanager_bindphone");
        mRlayoutRealname = (RelativeLayout) findViewById("rlayout_accountmanager_realname");
        rlayout_accountmanager_bind_wechat = (RelativeLayout) findViewById("rlayout_accountmanager_bind_wechat");
        iv_bind_wechat = (ImageView) findViewById("iv_bind_wechat");
        cs_tv_bind_wechat_nickname = (TextView) findViewById("cs_tv_bind_wechat_nickname");
    }

    @Override
    protected void processLogic() {
        Map<String, Object> params = new HashMap<>();
        // The token is read from shared preferences under "accessToken" and falls back to an empty
        // string when none is stored.
        params.put("access_token", SharedPreferenceUtil.getPreference(mContext, "accessToken", ""));
        // The POST shows the "加载中..." loading text while pending, and fastjson parses the reply
        // into UserInfoResponse.
        CS93GameSDKMasterAsyTask2.newInstance().doPost(mContext, "user/userInfo", params, Constant.BASE_URL_93_GAME_GAMES, "加载中...", new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String result) {
                UserInfoResponse userInfoResponse = JSON.parseObject(result, UserInfoResponse.class);
                // Only a code of "1" copies the profile fields; any other code leaves them as they
                // were.
                if (userInfoResponse.getCode().equals("1")) {
                    avatar = userInfoResponse.getData().getAvatar();
                    userName = userInfoResponse.getData().getUsername();
                    mobile = userInfoResponse.getData().getMobile();
                    idCard = userInfoResponse.getData().getId_card();
                }
            }
            @Override
            public void onCancel() {

            }
        });
        // Only when the red-bag flag is set is the WeChat row made visible and the detail request
        // sent. Otherwise the row keeps the visibility the layout gives it.
        if (CSGameSDK.mGameParams.isSdk_red_bag_open()){
            rlayout_accountmanager_bind_wechat.setVisibility(View.VISIBLE);
            Map<String, Object> params2 = new HashMap<>();
            params2.put("game_id", CSGameSDK.mGameParams.getGameId());
            params2.put("access_token", SharedPreferenceUtil.getPreference(getContext(), "accessToken", ""));
            CS93GameSDKMasterAsyTask2.newInstance().doGet(getContext(), "RedBag/user/detail", params2, Constant.BASE_URL_93_GAME_GAMES, new CSMasterHttpCallBack() {
                @Override
                public void onResponse(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if ("1".equals(jsonObject.getString("code"))){
                            // Binding is judged by whether the headimgurl key is present. If data
                            // or wechat_info is missing, a JSONException is thrown and caught
                            // below, so isBindWechat keeps its earlier value.
                            isBindWechat = jsonObject.getJSONObject("data").getJSONObject("wechat_info").has("headimgurl");
                            if (isBindWechat){
                                // Glide loads the WeChat avatar URL into iv_bind_wechat before the
                                // nickname is read. A missing nickname then throws after the image
                                // load has already started.
                                Glide.with(getContext()).load(jsonObject.getJSONObject("data").getJSONObject("wechat_info").getString("headimgurl")).into(iv_bind_wechat);
                                cs_tv_bind_wechat_nickname.setText(jsonObject.getJSONObject("data").getJSONObject("wechat_info").getString("nickname"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    protected void setListener() {
        cs_imageview_home_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // All four rows share this dialog's onClick, which tells them apart by resource id.
        mRlayoutModifyPassword.setOnClickListener(this);
        mRlayoutBindPhone.setOnClickListener(this);
        mRlayoutRealname.setOnClickListener(this);
        rlayout_accountmanager_bind_wechat.setOnClickListener(this);
    }

    @Override
    protected void loadLayout() {
            setContentView("cs_account_manager_dialog");


    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name through ResourceUtil on each tap, using the same names that
        // findViewById used.
        if (v.getId() == ResourceUtil.getId(mContext, "rlayout_accountmanager_modifypassword")) {
            //修改密码
            ModifyPasswordDialog modifypwd = new ModifyPasswordDialog(mContext, avatar, userName, mobile);
            // The password dialog opens on top of this one, which stays open.
            modifypwd.show();
        } else if (v.getId() == ResourceUtil.getId(mContext, "rlayout_accountmanager_bindphone")) {
            //手机绑定
            dismiss();
            // The second argument is true only when a mobile is on record; a null or empty mobile
            // gives false. This dialog is dismissed first, so the phone flow replaces it.
            BindPhoneDialog bindphone = new BindPhoneDialog(mContext, !TextUtils.isEmpty(mobile), avatar, userName, mobile, "from_account_manager");
            bindphone.show();
        } else if (v.getId() == ResourceUtil.getId(mContext, "rlayout_accountmanager_realname")) {
            // Both branches build CertificationDialog the same way and differ only in setParams'
            // second argument. It is false when no id card is known and the stored is_real_name
            // flag is not "1", and true otherwise. For example, a null idCard with an empty flag
            // gives false, while a null idCard with flag "1" gives true.
            if (TextUtils.isEmpty(idCard) && !"1".equals(SharedPreferenceUtil.getPreference(getContext(), "is_real_name", ""))) {
                //实名认证
                CertificationDialog certf = new CertificationDialog(mContext, 1, "");
                certf.setParams(-1, false, 0);
                certf.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                certf.show();
            } else {
                CertificationDialog certf = new CertificationDialog(mContext, 1, "");
                certf.setParams(-1, true, 0);
                certf.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                certf.show();
            }

        } else if (v.getId() == ResourceUtil.getId(mContext, "rlayout_accountmanager_bind_wechat")) {
            // When WeChat is already bound, the tap does nothing.
            if (!isBindWechat){
                // WechatUtil.OPEN selects the WeChat login call; otherwise the binding page opens
                // in a floating web view.
                if (WechatUtil.OPEN){
                    dismiss();
                    WechatUtil.login();
                }else {
                    dismiss();
                    CSFloatWebview csFloatWebview = new CSFloatWebview(mContext, Constant.SDK_RED_BAG_BIND_WECHAT_URL);
                    csFloatWebview.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // When the web view closes, a fresh AccountManagerDialog is shown. It
                            // reruns both requests, so a binding just made shows up.
                            AccountManagerDialog accountManagerDialog = new AccountManagerDialog(mContext);
                            accountManagerDialog.show();
                        }
                    });
                    csFloatWebview.show();
                }
            }

        }

    }

}
