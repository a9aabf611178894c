/*
 * A generic result callback: onSuccess with the value, or onFailed with an error code and message.
 */
package com.jsgame.master.callback;

import com.jsgame.master.entity.JSMasterErrorInfo;

public interface JSMasterCallBack<T> {
    void onSuccess(T t);

    void onFailed(JSMasterErrorInfo errorInfo);
}
