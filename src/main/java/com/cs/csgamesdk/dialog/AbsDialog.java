/*
 * Base for the CS SDK's dialogs: the constructor binds the layout, annotated views and click
 * handlers through DialogKnife, and onCreate then calls the subclass's initViews.
 */
package com.cs.csgamesdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.cs.csgamesdk.util.annotations.DialogKnife;

/**
 * A dialog bound by {@link DialogKnife}: content, views and handlers at construction.
 * initViews() runs when the dialog is first shown, after the subclass constructor has set its own
 * fields (Register2Dialog's initViews reads its mContext).
 */
public abstract class AbsDialog extends Dialog {

    public AbsDialog(Context context) {
        super(context);
        // Runs inside the base constructor, before the subclass's field initializers. A subclass
        // that gives a bound field an initial value in its declaration would overwrite the
        // injected view.
        DialogKnife.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    protected abstract void initViews();
}
