package com.xiaomi.onetrack.tasks;

import java.util.Map;

import org.json.JSONObject;

/**
 发送事件并上报线程的task
 */
class r implements Runnable {
    final f tracker;
    final String eventName;
    final Map params;
    final String category;

    r(f tracker, String eventName, Map params, String category) {
        this.tracker = tracker;
        this.eventName = eventName;
        this.params = params;
        this.category = category;
    }

    @Override
    public void run() {
        try {
            if (f.access$5100(tracker, eventName)) {
                return;
            }
            JSONObject payload = com.xiaomi.onetrack.h.q.a(params, true);
            JSONObject deviceEvent = tracker.d(eventName);
            String json = c.a(category, eventName, payload, tracker.f_3, tracker.h, deviceEvent);
            tracker.b.a(eventName, json);
        } catch (Exception e) {
            com.xiaomi.onetrack.h.o.b("OneTrackImp","track json error:"+e.toString());
        }
    }
}
