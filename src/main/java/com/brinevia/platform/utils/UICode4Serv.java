package com.brinevia.platform.utils;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 内部轻量封装uicode和luicode，作为一个对象，便于拷贝
 */
public class UICode4Serv implements Serializable {

    private static final long serialVersionUID = -7143032929116700341L;
    private String mLuiCode;
    private String mCuiCode;

    public String getmLuiCode() {
        return mLuiCode;
    }

    public void setmLuiCode(String mLuiCode) {
        this.mLuiCode = mLuiCode;
    }

    public String getmCuiCode() {
        return mCuiCode;
    }

    public void setmCuiCode(String mCuiCode) {
        this.mCuiCode = mCuiCode;
    }

    /**
     * 用传入的UiCode来补充当前UiCode中的内容
     *
     * @param uiCode
     */
    public void supplement(UICode4Serv uiCode) {
        if (uiCode != null) {
            if (TextUtils.isEmpty(this.mLuiCode)) {
                this.mLuiCode = uiCode.getmLuiCode();
            }
            if (TextUtils.isEmpty(this.mCuiCode)) {
                this.mCuiCode = uiCode.getmCuiCode();
            }
        }
    }

    /**
     * 向Bundle参数中填入非空的uicode和luicode，以uicode和luicode做为key
     *
     * @param param
     * @return 返回填充后的param
     */
    public Bundle putUIcode2Param(Bundle param) {
        if (param != null) {
            if (!TextUtils.isEmpty(this.mCuiCode)) {
                param.putString("uicode", this.mCuiCode);
            }
            if (!TextUtils.isEmpty(this.mLuiCode)) {
                param.putString("luicode", this.mLuiCode);
            }
        }
        return param;
    }

    public void logToBundle(Bundle result) {
        if (!TextUtils.isEmpty(this.mLuiCode)) {
            result.putString("luicode", this.mLuiCode);
        }
        if (!TextUtils.isEmpty(this.mCuiCode)) {
            result.putString("uicode", this.mCuiCode);
        }
    }

    @Override
    public boolean equals(Object object) {

        // self check
        if (this == object)
            return true;
        // null check
        if (object == null)
            return false;
        // type check and cast
        if (getClass() != object.getClass())
            return false;
        UICode4Serv anothuicode = (UICode4Serv) object;
        if (mCuiCode == null) {
            if (anothuicode.mCuiCode != null)
                return false;
        } else if (!mCuiCode.equals(anothuicode.mCuiCode))
            return false;
        if (mLuiCode == null) {
            if (anothuicode.mLuiCode != null)
                return false;
        } else if (!mLuiCode.equals(anothuicode.mLuiCode))
            return false;
        return true;
    }

}
