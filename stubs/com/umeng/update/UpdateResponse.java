/* Stand-in for the Umeng update SDK: the answer of an update check; no update service here, so none carries an update. */
package com.umeng.update;

public class UpdateResponse {
}
