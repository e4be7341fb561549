/* Stand-in for the Weibo SDK: a share request (a: transaction, c: message), as the code writes it. */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
    public String a;
    public WeiboMultiMessage c;
}
