/*
 * Parses a raw payment result by splitting on semicolons and taking, for each part, the text
 * between "key={" and its last "}". Empty input or an absent key leaves the field null.
 */
package com.brinevia.geekacademy.component.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，原始串形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus is tested before result because it also starts with "result".
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        // A part without the "key={" prefix, or whose last brace comes before the prefix ends,
        // yields an empty string rather than null.
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return "";
        }
        // For "memo={abc}" the prefix length is 6 and the last brace is at 9, giving "abc".
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
