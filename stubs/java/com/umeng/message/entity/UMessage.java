// Stand-in for the Umeng push SDK: one push message as delivered in its JSON form.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed from {"msg_id":..., "body":{"after_open":..., "activity":...},
 * "extra":{key: value, ...}}. after_open says what a tap does: "go_app", "go_activity" or
 * "go_custom".
 */
public class UMessage {
    public String message_id;
    public String after_open;
    public String activity;
    public Map<String, String> extra = new HashMap<>();

    public UMessage(JSONObject json) throws JSONException {
        message_id = json.getString("msg_id");
        JSONObject body = json.getJSONObject("body");
        after_open = body.optString("after_open", "go_app");
        activity = body.optString("activity", null);
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            for (Iterator<String> it = ex.keys(); it.hasNext(); ) {
                String key = it.next();
                extra.put(key, ex.getString(key));
            }
        }
    }
}
