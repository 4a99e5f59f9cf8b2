package com.xiaomi.onetrack.tasks;

import org.json.JSONObject;

/** Stand-in for Xiaomi OneTrack's event builder (not served to this build): one event's JSON. */
class c {
    static String a(String category, String eventName, JSONObject params, String appId, String instanceId,
                    JSONObject device) throws Exception {
        return new JSONObject(a(eventName, params, appId, instanceId, device)).put("category", category).toString();
    }

    static String a(String eventName, JSONObject params, String appId, String instanceId, JSONObject device)
            throws Exception {
        return new JSONObject()
                .put("H", device)
                .put("B", params)
                .put("name", eventName)
                .put("app_id", appId)
                .put("instance_id", instanceId)
                .toString();
    }
}
