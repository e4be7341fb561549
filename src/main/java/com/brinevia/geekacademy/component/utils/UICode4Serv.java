/*
 * Holds a pair of UI codes, the last one and the current one, that are attached to server requests
 * as the luicode and uicode parameters. supplement fills only blank codes from another instance,
 * while putUIcode2Param and logToBundle copy only non-empty codes into a Bundle under the same two
 * keys.
 */
package com.brinevia.geekacademy.component.utils;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

public class UICode4Serv implements Serializable {

	private static final long serialVersionUID = -7143032929116700341L;
	//last ui code
	private String luiCode;
	//current ui code
	private String cuiCode;

	public String getmLuiCode() {
		return luiCode;
	}

	public void setmLuiCode(String luiCode) {
		this.luiCode = luiCode;
	}

	public String getmCuiCode() {
		return cuiCode;
	}

	public void setmCuiCode(String cuiCode) {
		this.cuiCode = cuiCode;
	}

	/**
	 * Codes that are already non-empty are kept, and a null argument changes nothing.
	 */
	public void supplement(UICode4Serv uiCode) {
		if (uiCode != null) {
			if (TextUtils.isEmpty(luiCode)) {
				luiCode = uiCode.getmLuiCode();
			}

			if (TextUtils.isEmpty(cuiCode)) {
				cuiCode = uiCode.getmCuiCode();
			}
		}
	}

	/**
	 * Returns the same Bundle it was given, so a null passes through unchanged.
	 */
	public Bundle putUIcode2Param(Bundle back) {
		if (back != null) {
			if (!TextUtils.isEmpty(cuiCode)) {
				back.putString("uicode", cuiCode);
			}

			if (!TextUtils.isEmpty(luiCode)) {
				back.putString("luicode", luiCode);
			}
		}
		return back;
	}

	public void logToBundle(Bundle param) {
		if (!TextUtils.isEmpty(luiCode)) {
			param.putString("luicode", luiCode);
		}
		if (!TextUtils.isEmpty(cuiCode)) {
			param.putString("uicode", cuiCode);
		}
	}

	/**
	 * Two instances are equal when both codes match, with null equal only to null.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		UICode4Serv u = (UICode4Serv)o;
		if (cuiCode == null) {
			if (u.cuiCode != null)
				return false;
		} else if (!cuiCode.equals(u.cuiCode)) {
			return false;
		} 
		
		if (luiCode == null) {
			if (u.luiCode != null)
				return false;
		} else if (!luiCode.equals(u.luiCode)) {
			return false;
		} 
		return true;
	}
}
