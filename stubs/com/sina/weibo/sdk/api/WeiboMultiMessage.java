/* Stand-in for the Weibo SDK: a message to share (a: text, c: media), as the code writes it. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject a;
    public WebpageObject c;
}
