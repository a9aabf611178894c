// Stand-in for the ShanYan (创蓝闪验) one-key login SDK's page configuration. The Builder has the
// setters ConfigUtils chains; those the stand-in page uses are stored, the rest only return the Builder.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {
    /** Page size in dp (0: the window's default). */
    public int dialogWidth, dialogHeight;
    public Drawable authBG;
    public String logBtnText = "";
    public int logBtnTextColor = 0xffffffff;
    public Drawable logBtnImg;
    /** Login button size and top offset in dp (size 0: wrap content). */
    public int logBtnWidth, logBtnHeight, logBtnOffsetY;
    public View loadingView;
    public final List<CustomView> customViews = new ArrayList<>();

    public static class CustomView {
        public final View view;
        public final boolean finish;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finish, ShanYanCustomInterface listener) {
            this.view = view;
            this.finish = finish;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setDialogTheme(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            config.dialogWidth = width;
            config.dialogHeight = height;
            return this;
        }

        public Builder setAuthBGImgPath(Drawable bg) {
            config.authBG = bg;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable img) {
            config.logBtnImg = img;
            return this;
        }

        public Builder setLogBtnOffsetY(int dp) {
            config.logBtnOffsetY = dp;
            return this;
        }

        public Builder setLogBtnWidth(int dp) {
            config.logBtnWidth = dp;
            return this;
        }

        public Builder setLogBtnHeight(int dp) {
            config.logBtnHeight = dp;
            return this;
        }

        /** isFinish: a click first closes the page; type: unused here (nav bar or page body). */
        public Builder addCustomView(View view, boolean isFinish, boolean type, ShanYanCustomInterface listener) {
            config.customViews.add(new CustomView(view, isFinish, listener));
            return this;
        }

        public Builder setLoadingView(View view) {
            config.loadingView = view;
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }

        public Builder setDialogDimAmount(float amount) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavReturnImgPath(Drawable img) { return this; }
        public Builder setNavReturnImgHidden(boolean hidden) { return this; }
        public Builder setNavReturnBtnWidth(int dp) { return this; }
        public Builder setNavReturnBtnHeight(int dp) { return this; }
        public Builder setNavReturnBtnOffsetRightX(int dp) { return this; }
        public Builder setAuthNavHidden(boolean hidden) { return this; }
        public Builder setLogoImgPath(Drawable img) { return this; }
        public Builder setLogoWidth(int dp) { return this; }
        public Builder setLogoHeight(int dp) { return this; }
        public Builder setLogoOffsetX(int dp) { return this; }
        public Builder setLogoOffsetY(int dp) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int sp) { return this; }
        public Builder setNumFieldWidth(int dp) { return this; }
        public Builder setNumFieldOffsetX(int dp) { return this; }
        public Builder setNumFieldOffsetY(int dp) { return this; }
        public Builder setLogBtnTextSize(int sp) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyOffsetY(int dp) { return this; }
        public Builder setPrivacyOffsetBottomY(int dp) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setPrivacySmhHidden(boolean hidden) { return this; }
        public Builder setUncheckedImgPath(Drawable img) { return this; }
        public Builder setCheckedImgPath(Drawable img) { return this; }
        public Builder setCheckBoxHidden(boolean hidden) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganTextSize(int sp) { return this; }
        public Builder setSloganOffsetY(int dp) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setShanYanSloganHidden(boolean hidden) { return this; }
    }
}
