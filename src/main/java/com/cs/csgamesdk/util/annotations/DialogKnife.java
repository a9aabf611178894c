/*
 * Wires a Dialog subclass from annotations by reflection. When the dialog's class carries Content,
 * its layout name is resolved to a resource ID and set as the content view first, so the later
 * findViewById lookups can succeed. Fields marked ViewField then receive the views found by
 * resource name. Each method whose annotation type is itself marked ClickType is bound to every
 * listed view through a dynamic proxy of that listener interface. Only members declared directly
 * on the runtime class are scanned, not inherited ones.
 */
package com.cs.csgamesdk.util.annotations;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.cs.csgamesdk.util.ResourceUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

public class DialogKnife {
    /**
     * Listener method names the proxy forwards to the annotated dialog method; calls under any
     * other name return null without reaching the dialog.
     */
    private final static ArrayList<String> sProxyMethods = new ArrayList<String>();

    static {
        sProxyMethods.add("onClick");
        sProxyMethods.add("onLongClick");
        sProxyMethods.add("onCheckedChanged");
    }

    public static void inject(final Dialog dialog) {
        Class<?> clazz = dialog.getClass();

        // Without Content nothing is injected at all, neither fields nor listeners.
        if (clazz.isAnnotationPresent(Content.class)) {
            Content content = clazz.getAnnotation(Content.class);
            dialog.setContentView(ResourceUtil.getLayoutId(dialog.getContext(), content.value()));

            for (Field field : clazz.getDeclaredFields()) {
                if (field.isAnnotationPresent(ViewField.class)) {
                    ViewField viewField = field.getAnnotation(ViewField.class);
                    field.setAccessible(true);
                    // If no view matches, findViewById yields null and the field is set to null. A
                    // failed set, such as a type mismatch, is printed, and the remaining fields
                    // are still processed.
                    View v = dialog.findViewById(ResourceUtil.getId(dialog.getContext(), viewField.value()));

                    try {
                        field.set(dialog, v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            for (final Method declaredMethod : clazz.getDeclaredMethods()) {
                Annotation[] annotations = declaredMethod.getDeclaredAnnotations();
                if (annotations == null || annotations.length < 1) {
                    continue;
                }
                for (Annotation annotation : annotations) {
                    Class<? extends Annotation> annType = annotation.annotationType();
                    if (!annType.isAnnotationPresent(ClickType.class)) {
                        //如果注解标签不是 ClickType 标识的，那么就不予处理
                        continue;
                    }

                    ClickType clickType = annType.getAnnotation(ClickType.class);
                    Class<?> listenerType = clickType.listenerType();
                    String listenerSetter = clickType.listenerSetter();
                    declaredMethod.setAccessible(true);
                    try {
                        // The id list comes from the annotation's own value() method, which must
                        // return String[]. An annotation type without that method throws here and
                        // is skipped.
                        Method value = annType.getDeclaredMethod("value");
                        String[] ids = (String[]) value.invoke(annotation);

                        for (String id : ids) {
                            View view = dialog.findViewById(ResourceUtil.getId(dialog.getContext(), id));
                            Object listener = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                                    new Class<?>[]{listenerType}, new InvocationHandler() {
                                        @Override
                                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                            if (!sProxyMethods.contains(method.getName())) {
                                                Log.e("4366", "not this method " + method.getName());
                                                return null;
                                            }

                                            // Arguments pass through unchanged, so the annotated
                                            // method's parameters must match the listener
                                            // method's; for example, onClick(View) calls a method
                                            // taking one View.
                                            return declaredMethod.invoke(dialog, args);
                                        }
                                    });
                            // The setter is looked up by the name given in ClickType, with the
                            // exact listener type as its parameter, for example
                            // setOnClickListener(View.OnClickListener). A missing view or setter
                            // throws, and the catch below then skips the remaining ids of that
                            // annotation.
                            Method methodSetListener = view.getClass().getMethod(listenerSetter, listenerType);
                            methodSetListener.setAccessible(true);
                            methodSetListener.invoke(view, listener);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

    }

}
