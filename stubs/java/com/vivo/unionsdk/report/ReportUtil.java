package com.vivo.unionsdk.report;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vivo union SDK's event reporter (the SDK is not served to this build): each
 * event is kept, as "id" or "id:behavior", and logged.
 */
public class ReportUtil {
    public static final List<String> EVENTS = new ArrayList<>();

    public static void reportEvent(Context context, String eventId) {
        EVENTS.add(eventId);
        Log.i("ReportUtil", "event " + eventId);
    }

    public static void reportEvent(Context context, String eventId, String behavior) {
        reportEvent(context, eventId + ":" + behavior);
    }
}
