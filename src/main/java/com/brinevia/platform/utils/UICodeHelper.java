package com.brinevia.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UICodeHelper {

    private static Map<String, String> uiCodeMap;

    public static final String LUICODE_KEY = "luicode";

    private static void loadUiCodes(Context context) {
        // the map is only created and filled once
        if (uiCodeMap != null) {
            return;
        }
        uiCodeMap = new HashMap<String, String>();
        try {
            InputStream in = context.getAssets().open("uicodes.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new InputStreamReader(in));

            int eventType = -1;
            while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if (tagName.equals("uicode")) {
                            String uiCode = null;
                            String funcSymbol = null;
                            String refSymbol = null;
                            int numOfProps = parser.getAttributeCount();
                            if (numOfProps >= 2) {
                                uiCode = parser.getAttributeValue(0);
                                funcSymbol = parser.getAttributeValue(1);
                            }
                            if (numOfProps == 3) {
                                refSymbol = parser.getAttributeValue(2);
                            }

                            String key = funcSymbol;
                            if (!TextUtils.isEmpty(refSymbol)) {
                                key += "_" + refSymbol;
                            }

                            if (!TextUtils.isEmpty(key)) {
                                uiCodeMap.put(key, uiCode);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException e) {
        } catch (XmlPullParserException e) {
        }
    }

    public static String getUiCode(Context context, String key) {
        if (uiCodeMap == null || uiCodeMap.isEmpty()) {
            loadUiCodes(context);
        }
        return uiCodeMap.get(key);
    }

    public static String getUiCodeWithSuffix(Context context, String key, String subkey) {
        if (uiCodeMap == null || uiCodeMap.isEmpty()) {
            loadUiCodes(context);
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (!TextUtils.isEmpty(subkey)) {
            key += "_" + subkey;
        }
        return uiCodeMap.get(key);
    }

    /****
     * 从luiCode构造UICode4Serv
     *
     * @param luiCode luiCode
     * @return
     */
    public static UICode4Serv fromLuiCode(String luiCode) {
        UICode4Serv uiCode = new UICode4Serv();
        uiCode.setmLuiCode(luiCode);
        return uiCode;
    }


    /****
     * 若luiCode不为空，则在Intent中put
     *
     * @param intent
     * @param luiCode
     */
    public static void putLuiCodeExtra(Intent intent, String luiCode) {
        if (null == intent || TextUtils.isEmpty(luiCode)) {
            return;
        }
        intent.putExtra(LUICODE_KEY, luiCode);
    }

    /****
     * 在bundle中put uiCode
     *
     * @param uiCode
     * @param bundle
     */
    public static void putCuiCodeToBundle(UICode4Serv uiCode, Bundle bundle) {
        if (uiCode == null || bundle == null) {
            return;
        }
        String uiCuiCode = uiCode.getmCuiCode();
        if (!TextUtils.isEmpty(uiCuiCode)) {
            bundle.putString(LUICODE_KEY, uiCuiCode);//注意Intent中key为luicode
        }
    }
}
