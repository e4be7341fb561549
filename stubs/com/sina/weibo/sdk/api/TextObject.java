/* Stand-in for the Weibo SDK: text to share (field n: the text, as the code writes it). */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String n;
}
