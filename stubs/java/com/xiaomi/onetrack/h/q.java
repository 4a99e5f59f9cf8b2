package com.xiaomi.onetrack.h;

import org.json.JSONObject;

import java.util.Map;

/** Stand-in for Xiaomi OneTrack's JSON helper (not served to this build). */
public class q {
    /** The map as JSON; with skipNull, entries without a key or value are left out. */
    public static JSONObject a(Map map, boolean skipNull) throws Exception {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Object o : map.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (skipNull && (e.getKey() == null || e.getValue() == null)) {
                    continue;
                }
                json.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return json;
    }
}
