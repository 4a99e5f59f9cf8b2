package com.xiaomi.onetrack.tasks;

/**
 track string的线程式
 */
class x implements Runnable {

    final f c;
    final String a;
    final String b;

    x(f tracker, String eventName, String value) {
        this.c = tracker;
        this.a = eventName;
        this.b = value;
    }

    @Override
    public void run() {
        try {
            // Uses the same check as the map task. When it passes, the string is sent as it is,
            // with no JSON wrapping.
            if (f.access$5100(c, a)) {
                return;
            }
            c.b.a(a, b);
        } catch (Exception e) {
            com.xiaomi.onetrack.h.o.b("OneTrackImp","track map error: "+ e.toString());
        }
    }
}
