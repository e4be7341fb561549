/* Stand-in for the WeChat SDK: base of the requests the app sends to WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
