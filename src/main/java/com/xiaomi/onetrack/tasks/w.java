/*
 * Runnable that records a map-parameter event. It stops early when f.access$5100 is true for the
 * event name. Otherwise it converts params to JSON, adds tracker.d's result, builds a string with
 * c.a and hands it to tracker.b.a.
 */
package com.xiaomi.onetrack.tasks;

import java.util.Map;

import org.json.JSONObject;

/**
 track map的线程式
 */
class w implements Runnable {

    final f tracker;
    final String eventName;
    final Map params;

    w(f tracker, String eventName, Map params) {
        this.tracker = tracker;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            if (f.access$5100(tracker, eventName)) {
                return;
            }
            JSONObject payload = com.xiaomi.onetrack.h.q.a(params, true);
            JSONObject deviceEvent = tracker.d(eventName);
            String json = c.a(eventName, payload,tracker.f_3, tracker.h,
                    deviceEvent);
            tracker.b.a(eventName, json);
        } catch (Exception e) {
            com.xiaomi.onetrack.h.o.b("OneTrackImp","track map error: "+ e.toString());
        }
    }
}
