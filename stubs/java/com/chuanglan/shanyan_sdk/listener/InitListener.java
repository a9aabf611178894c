// Stand-in for the ShanYan (创蓝闪验) one-key login SDK's init listener (code 1022 = ready).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
