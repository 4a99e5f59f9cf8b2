package com.xiaomi.onetrack.tasks;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Xiaomi OneTrack's tracker (not served to this build): it holds the app id (f_3),
 * the instance id (h), the events it filters out and the sender (b) that the tasks hand each
 * event to.
 */
public class f {
    /** Takes an event's name and its JSON. */
    public interface Sender {
        void a(String eventName, String json);
    }

    final String f_3;
    final String h;
    final Sender b;
    final Set<String> filtered = new HashSet<>();

    public f(String appId, String instanceId, Sender sender) {
        this.f_3 = appId;
        this.h = instanceId;
        this.b = sender;
    }

    /** Stops the named event from being sent. */
    public void filter(String eventName) {
        filtered.add(eventName);
    }

    static boolean access$5100(f tracker, String eventName) {
        return tracker.filtered.contains(eventName);
    }

    /** The device part of an event. */
    JSONObject d(String eventName) throws Exception {
        return new JSONObject().put("event", eventName).put("ts", System.currentTimeMillis());
    }
}
