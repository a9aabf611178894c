// Stand-in for the ShanYan (创蓝闪验) one-key login SDK's login listener: code 1000 hands the token
// as result, code 1011 means the user left the page.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
