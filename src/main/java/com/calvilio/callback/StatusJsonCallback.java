/*
 * Unwraps a status envelope: the body must parse as a JSON object whose status is 0, and only its
 * data field is passed on.
 */
package com.calvilio.callback;

import org.json.JSONObject;

/**
 * 依照服务器的response Json格式进行解析 return data section for call.onSuccess() callback
 */

public abstract class StatusJsonCallback<T> extends AsyncCallback<T> {

    @Override
    protected String unFormatContent(String jsonStr) throws Exception {
        JSONObject json = new JSONObject(jsonStr);
        // A missing status reads as 0 and passes; a missing data field yields an empty string.
        int status = json.optInt("status");
        if (status != 0) {
            throw new Exception("status!=0:" + jsonStr);
        }
        return json.optString("data");
    }

}
