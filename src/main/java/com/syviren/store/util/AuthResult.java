/*
 * Parses an authorization result map into status, memo, result code and auth code, exposing status
 * and code.
 */
package com.syviren.store.util;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 9000 且 result_code 200 为授权成功。
 * result 为 key=value 以&连接的串，removeBrackets 为 true 时去掉值两边的引号
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null, including resultStatus.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // Without a result string, resultCode and authCode stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splitting at the first '=' keeps any later '=' inside the value.
            int i = pair.indexOf('=');
            if (i < 0) {
                continue;
            }
            String value = pair.substring(i + 1);
            // Example: with removeBrackets true, result_code="200" yields 200; a lone quote,
            // length 1, is left alone.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, i);
            // Keys other than result_code and auth_code are ignored.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result_code={" + resultCode
                + "};auth_code={" + authCode + "}";
    }
}
