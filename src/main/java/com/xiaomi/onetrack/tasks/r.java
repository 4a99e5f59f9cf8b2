package com.xiaomi.onetrack.tasks;

import java.util.Map;

import org.json.JSONObject;

/**
 发送事件并上报线程的task
 */
class r implements Runnable {
    final f d;
    final String a;
    final Map b;
    final String c_3;

    r(f tracker, String eventName, Map params, String category) {
        this.d = tracker;
        this.a = eventName;
        this.b = params;
        this.c_3 = category;
    }

    @Override
    public void run() {
        try {
            if (f.access$5100(d, a)) {
                return;
            }
            JSONObject payload = com.xiaomi.onetrack.h.q.a(b, true);
            JSONObject deviceEvent = d.d(a);
            String json = c.a(c_3, a, payload, d.f_3, d.h, deviceEvent);
            d.b.a(a, json);
        } catch (Exception e) {
            com.xiaomi.onetrack.h.o.b("OneTrackImp","track json error:"+e.toString());
        }
    }
}
