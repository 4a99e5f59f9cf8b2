/*
 * Checks the three task types r, w and x against a tracker f. The sender lambda of f records each
 * call as the event name, a space and the payload, in the sent list. Each task's run is called
 * directly on the test thread, so its result can be checked straight after the call.
 */
package com.xiaomi.onetrack.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The tracker runs each task: the event goes to its sender unless filtered; an error is logged. */
@RunWith(RobolectricTestRunner.class)
public class TrackTasksTest {
    private final List<String> sent = new ArrayList<>();
    /**
     * Because of the name-space-payload format, substring(2) drops "e " and leaves the JSON.
     */
    private final f tracker = new f("app", "inst", (name, json) -> sent.add(name + " " + json));

    @Test
    public void eachTaskHandsItsEventToTheSender() throws Exception {
        new r(tracker, "e", Collections.singletonMap("k", 1), "cat").run();
        new w(tracker, "e", Collections.singletonMap("k", 2)).run();
        new x(tracker, "e", "raw").run();
        assertEquals(3, sent.size());
        // r puts its map under B and its fourth argument under category. w puts its map under B. x
        // passes its string unchanged, giving "e raw".
        JSONObject rJson = new JSONObject(sent.get(0).substring(2));
        assertEquals(1, rJson.getJSONObject("B").getInt("k"));
        assertEquals("cat", rJson.getString("category"));
        assertEquals(2, new JSONObject(sent.get(1).substring(2)).getJSONObject("B").getInt("k"));
        assertEquals("e raw", sent.get(2));
    }

    @Test
    public void filteredEventIsSkipped() {
        // After filter("e"), none of the three tasks reaches the sender.
        tracker.filter("e");
        new r(tracker, "e", Collections.emptyMap(), "cat").run();
        new w(tracker, "e", Collections.emptyMap()).run();
        new x(tracker, "e", "raw").run();
        assertTrue(sent.isEmpty());
    }

    @Test
    public void senderErrorIsLogged() {
        // Every send throws. run must not rethrow, and the three tasks together leave three
        // OneTrackImp log entries; the third, written after x, carries "down".
        f broken = new f("app", "inst", (name, json) -> {
            throw new IllegalStateException("down");
        });
        new r(broken, "e", Collections.emptyMap(), "cat").run();
        new w(broken, "e", Collections.emptyMap()).run();
        new x(broken, "e", "raw").run();
        assertEquals(3, ShadowLog.getLogsForTag("OneTrackImp").size());
        assertTrue(ShadowLog.getLogsForTag("OneTrackImp").get(2).msg.contains("down"));
    }
}
