/*
 * A runtime-retained method annotation. Its ClickType meta-annotation gives the listener interface
 * and setter name needed to hook the method to each named compound button.
 */
package com.cs.csgamesdk.util.annotations;

import android.widget.CompoundButton;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The method handles check changes of the compound buttons with these id names. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@ClickType(listenerType = CompoundButton.OnCheckedChangeListener.class, listenerSetter = "setOnCheckedChangeListener")
public @interface CheckedChange {
    String[] value();
}
