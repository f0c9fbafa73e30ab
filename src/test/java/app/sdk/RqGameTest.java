/*
 * Robolectric tests of the report SDK against DeviceApp's test report server. They cover
 * first-start registration and pid delivery, restoring kept state on restart, and ordered flushing
 * with removal from the cache. They also cover holding events until the pid is known, the retry
 * limit and survival across a restart, the 5000-event overflow, online-time counting and GET
 * requests when reports are disabled. taken reads requests the server received, and await waits
 * for a condition.
 */
package app.sdk;

import static com.zentalio.yqllk.DeviceApp.await;
import static com.zentalio.yqllk.DeviceApp.taken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.config.ServerConfig;
import app.device.SpStore;
import app.report.EventReporter;

import com.example.rqGame.RqGame;
import com.zentalio.yqllk.DeviceApp;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RqGameTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * An empty map from this file is what the tests treat as every cached event having been
     * acknowledged.
     */
    private Map<String, ?> cached() {
        return SpStore.getAll(app, "spEventApiData");
    }

    @Test
    public void firstStartRegistersTheDeviceAndTellsThePidToGetPidBeforeAndAfter() {
        assertEquals(0, DeviceState.pid);
        String[] before = new String[1];
        // getPid is called before registration finishes, so its callback must fire only once the
        // real pid is known.
        RqGame.instance.getPid(pid -> before[0] = pid);
        await(() -> DeviceState.pid > 0);

        // The register request must be a POST carrying the channel, the package as product, the
        // Android id and the same non-empty OAID that was kept locally.
        Map<String, String> register = taken("register", null).get(0);
        assertEquals("POST", register.get("method"));
        assertEquals("yqllk", register.get("channel"));
        assertEquals("com.zentalio.yqllk", register.get("product"));
        assertEquals(DeviceApp.ANDROID_ID, register.get("androidid"));
        assertEquals(EventCache.getLocal("oaid", ""), register.get("oaid"));
        assertFalse(register.get("oaid").isEmpty());
        assertEquals(DeviceState.pid + "", before[0]);
        // The pid is also kept locally as an int, which is what lets a later start skip
        // registration.
        assertEquals(DeviceState.pid, EventCache.getLocal("pid", 0));
        String[] after = new String[1];
        // Once registered, getPid answers at once with the same value: the int pid as a string.
        RqGame.instance.getPid(pid -> after[0] = pid);
        assertEquals(before[0], after[0]);
    }

    @Test
    public void laterStartReadsTheKeptStateBackAndSendsLogin() {
        await(() -> DeviceState.pid > 0);
        int pid = DeviceState.pid;
        String oaid = DeviceState.oaid;
        // After the restart, the kept pid, oaid and channel must be back, login must be sent once
        // with that pid, and no new register request may appear.
        DeviceApp.restart();

        assertEquals(pid, DeviceState.pid);
        assertEquals(oaid, DeviceState.oaid);
        assertEquals("yqllk", DeviceState.channel);
        await(() -> taken("event", "login").size() == 1);
        assertEquals(pid + "", taken("event", "login").get(0).get("pid"));
        assertTrue(taken("register", null).isEmpty());
    }

    @Test
    public void eventsGoOutInOrderWithThePidAndAreRemovedOnceTaken() {
        await(() -> DeviceState.pid > 0);
        // Three events sent back to back must reach the server in the order they were called, each
        // carrying the pid.
        RqGame.instance.sendEvent(RqGame.SendEventName.cash, "1.5");
        RqGame.instance.sendEvent(RqGame.SendEventName.pay, "2.0");
        RqGame.instance.sendEvent(RqGame.SendEventName.maxlevel, "3");

        await(() -> !EventCache.flushing);
        List<Map<String, String>> events = taken("event", null);
        assertEquals(3, events.size());
        assertEquals("cash", events.get(0).get("event"));
        assertEquals("1.5", events.get(0).get("value"));
        assertEquals("pay", events.get(1).get("event"));
        assertEquals("maxlevel", events.get(2).get("event"));
        assertEquals(DeviceState.pid + "", events.get(2).get("pid"));
        // Once all three are acknowledged, the cache is empty and the eventApiIndex counter is
        // back to 0.
        assertTrue(cached().isEmpty());
        assertEquals(0, EventCache.getLocal("eventApiIndex", -1));
    }

    @Test
    public void eventsGivenBeforeThePidIsKnownGoOutAfterIt() {
        assertEquals(0, DeviceState.pid);
        // With pid 0, sendEvent only caches: flushing does not start, and the event is still not
        // sent after registration.
        RqGame.instance.sendEvent(RqGame.SendEventName.target, "1");
        assertFalse(EventCache.flushing);
        await(() -> DeviceState.pid > 0);
        assertTrue(taken("event", "target").isEmpty());

        // Advancing the main looper 30 s runs the heartbeat, which restarts the flush and sends
        // the held event with the new pid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> taken("event", "target").size() == 1);
        assertEquals(DeviceState.pid + "", taken("event", "target").get(0).get("pid"));
    }

    @Test
    public void aRefusedEventIsRetriedUpToTheLimitThenKeptAndSentAfterARestart() {
        await(() -> DeviceState.pid > 0);
        int pid = DeviceState.pid;
        DeviceState.pid = 999999; // a pid the server doesn't know: it answers 400
        RqGame.instance.sendEvent(RqGame.SendEventName.actorid, "1024");

        // A 400 reply counts as a failure, so the event goes out once plus getRetryLimit()
        // retries, then stays cached; a limit of 3 would give 4 sends.
        await(() -> !EventCache.flushing);
        long sends = DeviceApp.reportServer.requests.stream().filter(r -> "actorid".equals(r.get("event"))).count();
        assertEquals(1 + EventCache.getRetryLimit(), sends);
        assertEquals(1, cached().size());

        DeviceState.pid = pid;
        // A failed connection counts as a failure too, so the cash event is kept as well, leaving
        // two cached entries.
        ServerConfig.setUrl("http://127.0.0.1:1/rqgame"); // nothing listens there
        RqGame.instance.sendEvent(RqGame.SendEventName.cash, "2.5");
        await(() -> !EventCache.flushing);
        assertEquals(2, cached().size());

        // After the restart, both kept events go out first, in their original order, ahead of the
        // new login.
        DeviceApp.restart();
        await(() -> taken("event", "login").size() == 1);
        List<Map<String, String>> events = taken("event", null);
        assertEquals("actorid", events.get(0).get("event"));
        assertEquals("1024", events.get(0).get("value"));
        assertEquals("cash", events.get(1).get("event"));
        assertEquals("login", events.get(2).get("event"));
        await(() -> cached().isEmpty());
    }

    @Test
    public void theOverflowAt5000ClearsTheCacheAndSendsException() {
        await(() -> DeviceState.pid > 0);
        DeviceState.pid = 0; // events are held
        RqGame.instance.sendEvent(RqGame.SendEventName.cash, "1");
        // Setting the counter to 4999 makes the pay event the 5000th. That clears the cache
        // instead of sending, so neither cash nor pay arrives and only one exception event does.
        EventCache.eventCount = 4999;
        // Restoring the kept pid lets the flush that the pay event starts actually run.
        DeviceState.pid = (int) EventCache.getLocal("pid", 0);
        RqGame.instance.sendEvent(RqGame.SendEventName.pay, "1");

        await(() -> taken("event", "exception").size() == 1);
        assertTrue(taken("event", "cash").isEmpty());
        assertTrue(taken("event", "pay").isEmpty());
        await(() -> cached().isEmpty());
    }

    @Test
    public void stopRecordTimeSendsTheSecondsSinceRestartRecordTime() {
        await(() -> DeviceState.pid > 0);
        // Idling the looper for 5 s runs the one-second counter five times, so stopRecordTime
        // reports "5".
        RqGame.instance.restartRecordTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RqGame.instance.stopRecordTime();

        await(() -> taken("event", "onlinetime").size() == 1);
        assertEquals("5", taken("event", "onlinetime").get(0).get("value"));
    }

    @Test
    public void withReportsDisabledRegisterAndEventsGoAsGetRequests() {
        await(() -> DeviceState.pid > 0);
        int pid = DeviceState.pid;
        // With reports disabled, both the second register request and the events must go out as
        // GET, and the second registration must yield the same pid as the first.
        EventReporter.instance.enabled = false;
        DeviceState.pid = 0;
        EventReporter.instance.register();
        await(() -> DeviceState.pid > 0);
        RqGame.instance.sendEvent(RqGame.SendEventName.inter, null);

        await(() -> taken("event", "inter").size() == 1);
        assertEquals(pid, DeviceState.pid);
        // get(1) is the second register request, the one made after disabling.
        assertEquals("GET", taken("register", null).get(1).get("method"));
        assertEquals("GET", taken("event", "inter").get(0).get("method"));
    }
}
