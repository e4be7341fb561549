/*
 * Text logging at six levels, plus a tag and a priority; JkLogger retags the shared logger through
 * setTag before each call.
 */
package com.brinevia.geekacademy.component.debug;

public interface TextLogger {
    Tag getTag();

    void setTag(Tag tag);


    void verbose(CharSequence text);

    void debug(CharSequence text);

    void info(CharSequence text);

    void warn(CharSequence text);

    void error(CharSequence text);

    void assertLog(CharSequence text);


    void setPriority(Enum.LogPriority lp);

    Enum.LogPriority getPriority();
}
