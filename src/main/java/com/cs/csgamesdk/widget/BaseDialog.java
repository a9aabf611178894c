/*
 * Gives dialogs a fixed onCreate sequence: loadLayout, findViewById, setListener, processLogic,
 * then the window width is set. Subclasses implement only the four hooks. The name-based
 * setContentView and findViewById helpers turn resource names into ids through ResourceUtil.
 */
package com.cs.csgamesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.cs.csgamesdk.util.ResourceUtil;

/**
 * A dialog whose subclass loads its layout, finds its views, sets listeners and loads data when it
 * is first shown; the window is widthRatio of the screen wide.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    private final float widthRatio;

    public BaseDialog(Context context, float widthRatio) {
        super(context);
        this.widthRatio = widthRatio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views can be found only after the layout is set, and listeners
        // attached only after the views are found.
        loadLayout();
        findViewById();
        setListener();
        processLogic();
        // Width is widthRatio times the screen width in pixels, truncated: 1080 px at 0.9 gives
        // 972. Height wraps the content.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected abstract void loadLayout();

    protected abstract void findViewById();

    protected abstract void setListener();

    protected abstract void processLogic();

    protected void setContentView(String layoutName) {
        setContentView(ResourceUtil.getLayoutId(getContext(), layoutName));
    }

    protected View findViewById(String idName) {
        return findViewById(ResourceUtil.getId(getContext(), idName));
    }
}
