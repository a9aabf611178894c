/*
 * A meta-annotation kept at runtime on handler annotations such as Click and CheckedChange.
 * listenerSetter is a plain method name, so it must match the view's setter exactly.
 */
package com.cs.csgamesdk.util.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a handler annotation: the listener interface and the view's setter that takes it. */
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ClickType {
    Class<?> listenerType();

    String listenerSetter();
}
