/*
 * Kept at runtime on fields. value is an id resource name, and the field's type must fit the view
 * found under it.
 */
package com.cs.csgamesdk.util.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The view id (by resource name) that DialogKnife puts into this field. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewField {
    String value();
}
