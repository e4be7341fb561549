/*
 * Sets the given user id as the GrowingIO custom variable keyed "uid".
 */
package com.brinevia.geekacademy.component.analysis;

import com.growingio.android.sdk.collection.GrowingIO;

public class UserIdentity {
	public static void setUserId(String uid){
		GrowingIO.getInstance().setCS1("uid", uid);
	}
}
