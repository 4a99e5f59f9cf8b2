/*
 * Runnable with the same early-return check as the map task. It passes the string value to
 * tracker.b.a unchanged, with no JSON building.
 */
package com.xiaomi.onetrack.tasks;

/**
 track string的线程式
 */
class x implements Runnable {

    final f tracker;
    final String eventName;
    final String value;

    x(f tracker, String eventName, String value) {
        this.tracker = tracker;
        this.eventName = eventName;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            if (f.access$5100(tracker, eventName)) {
                return;
            }
            tracker.b.a(eventName, value);
        } catch (Exception e) {
            com.xiaomi.onetrack.h.o.b("OneTrackImp","track map error: "+ e.toString());
        }
    }
}
