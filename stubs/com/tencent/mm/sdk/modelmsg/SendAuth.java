/* Stand-in for the WeChat SDK: sign-in request and its answer. */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        /** Names the signed-in identity (here a local one). */
        public String code;
        /** The state of the request. */
        public String state;
    }
}
