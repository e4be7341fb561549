/* Stand-in for the Umeng update SDK: a listener type of the update agent (the code only passes null). */
package com.umeng.update;

public interface b {
}
