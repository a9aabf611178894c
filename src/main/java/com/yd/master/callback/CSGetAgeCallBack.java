/*
 * Callback that delivers an age query's outcome: an integer age, or an error.
 */
package com.yd.master.callback;

import com.yd.master.entity.CSMasterErrorInfo;

public interface CSGetAgeCallBack {
    /**
     * @param age the user's age; -1 when the account holds no real-name id card
     */
    void onSuccess(int age);

    void onFailed(CSMasterErrorInfo errorInfo);
}
