/* Stand-in for the Umeng update SDK: its update-check listener, under the obfuscated name the code writes. */
package com.umeng.update;

public interface d {
    /** Status 0 has update, 1 no update, 2 no wifi, 3 time out. */
    void a(int updateStatus, UpdateResponse updateResponse);
}
