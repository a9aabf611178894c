/*
 * Kept at runtime on classes. value is a layout resource name, as BindPhoneDialog carries
 * "cs_dialog_bind_phone".
 */
package com.cs.csgamesdk.util.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The layout (by resource name) that DialogKnife sets as the dialog's content. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Content {
    String value();
}
