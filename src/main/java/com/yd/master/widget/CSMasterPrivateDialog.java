/*
 * Builds a dialog entirely in code: a vertical layout holding the agreement text and one button.
 */
package com.yd.master.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 隐私协议弹窗: the agreement text and a button "同意" that closes it.
 */
public class CSMasterPrivateDialog extends Dialog {

    public CSMasterPrivateDialog(Context context) {
        super(context);
        setTitle("用户协议与隐私政策");
        // Not cancelable, so neither the back key nor a touch outside closes it, and the button is
        // the only way out.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText("欢迎进入游戏！我们将依据《用户协议》和《隐私政策》收集、使用和保护您的个人信息，"
                + "用于帐号登录、支付和防沉迷等服务。请您阅读并同意后开始游戏。");
        layout.addView(text);
        Button agree = new Button(context);
        agree.setText("同意");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses dismiss, not cancel, so a cancel listener would not be called.
                dismiss();
            }
        });
        layout.addView(agree);
        setContentView(layout);
    }
}
