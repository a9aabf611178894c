/*
 * A runtime-retained method annotation. Its ClickType meta-annotation gives View.OnClickListener
 * and setOnClickListener, so one method can serve every view named in value.
 */
package com.cs.csgamesdk.util.annotations;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The method handles clicks on the views with these id names. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@ClickType(listenerType = View.OnClickListener.class, listenerSetter = "setOnClickListener")
public @interface Click {
    String[] value();
}
