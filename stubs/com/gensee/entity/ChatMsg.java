/* Stand-in for the Gensee SDK: a chat message of a recording's history. */
package com.gensee.entity;

public class ChatMsg {
    private final String content;

    public ChatMsg(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
