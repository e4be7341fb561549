/* Stand-in for the WeChat SDK: base of the answers WeChat hands the app's entry activity
   (errCode 0 done, -2 cancelled by the user). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
