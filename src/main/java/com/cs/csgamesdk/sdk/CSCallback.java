/*
 * Result callback: onSuccess with a code and a value, or onFailure with no reason.
 */
package com.cs.csgamesdk.sdk;

public interface CSCallback<T> {
    void onSuccess(int code, T data);

    void onFailure();
}
