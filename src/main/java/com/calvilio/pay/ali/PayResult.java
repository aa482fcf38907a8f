/*
 * Splits the raw string on semicolons and, for the resultStatus and result parts, keeps the text
 * between "key={" and the last "}". Other parts such as memo are ignored, and an empty input
 * leaves both fields null.
 */
package com.calvilio.pay.ali;

import android.text.TextUtils;

/**
 * Parses the Alipay result string "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result"; with the checks
            // reversed, it would be stored as result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String content, String key) {
        String prefix = key + "={";
        // For "resultStatus={9000}", the start is 0 + 14 and the last brace is at 18, so
        // substring(14, 18) gives "9000".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
