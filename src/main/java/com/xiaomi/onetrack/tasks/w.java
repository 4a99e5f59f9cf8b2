package com.xiaomi.onetrack.tasks;

import java.util.Map;

import org.json.JSONObject;

/**
 track map的线程式
 */
class w implements Runnable {

    /**
     * Holds the tracker, event name and parameter map that are captured for the background run.
     */
    final f c_3;
    final String a;
    final Map b;

    w(f tracker, String eventName, Map params) {
        this.c_3 = tracker;
        this.a = eventName;
        this.b = params;
    }

    @Override
    public void run() {
        try {
            // Stops without sending when this check is true for the event name.
            if (f.access$5100(c_3, a)) {
                return;
            }
            // The map becomes JSON and is then combined with the device event data before it is
            // handed to the sender.
            JSONObject payload = com.xiaomi.onetrack.h.q.a(b, true);
            JSONObject deviceEvent = c_3.d(a);
            String json = c.a(a, payload,c_3.f_3, c_3.h,
                    deviceEvent);
            c_3.b.a(a, json);
        } catch (Exception e) {
            com.xiaomi.onetrack.h.o.b("OneTrackImp","track map error: "+ e.toString());
        }
    }
}
