/*
 * Tests StaffAlerts sessions and delivery. A joined player gets a session. An alert of kind 1
 * leaves its SPEED level at 0, while one alert each of kinds 3, 4 and 5 takes it to 3, which
 * describe gives as "3". Alerts of an unknown kind or for an unknown player change nothing, and
 * the session of a player who quit is gone. With the delivery switches off, an alert, a broadcast
 * and a player-event broadcast print nothing.
 */
package calderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

public class StaffAlertsTest extends HostTestSupport {

    private int level() {
        return StaffAlerts.getSession(player("Steve")).getViolationLevel(CheckType.SPEED);
    }

    @Test
    public void alertsWithTheSessionKindsRaiseTheLevel() throws Exception {
        start("v1_7_R1");
        run("join Steve");
        assertNotNull(StaffAlerts.getSession(player("Steve")));
        StaffAlerts.notifyThrottled(new Alert(CheckType.SPEED, "Steve", -1, "x", 1), true);
        assertEquals(0, level());
        for (int kind = 3; kind <= 5; kind++) {
            StaffAlerts.notifyThrottled(new Alert(CheckType.SPEED, "Steve", 2, "x", kind), true);
        }
        assertEquals(3, level());
        assertEquals("3", StaffAlerts.getSession(player("Steve")).describe(CheckType.SPEED.name));
        // an unknown kind or an unknown player gives an empty text and changes nothing
        StaffAlerts.notifyThrottled(new Alert(CheckType.SPEED, "Steve", -1, null, -1), true);
        StaffAlerts.notifyThrottled(new Alert(CheckType.SPEED, "Nobody", -1, null, 3), true);
        assertEquals(3, level());
    }

    @Test
    public void aLookupDropsTheSessionsOfPlayersWhoLeft() throws Exception {
        start("v1_7_R1");
        run("join Steve", "join Alex");
        // The Player is taken before quit, so the lookup below uses the one who left.
        Player steve = player("Steve");
        run("quit Steve");
        assertNotNull(StaffAlerts.getSession(player("Alex")));
        assertNull(StaffAlerts.getSession(steve));
    }

    @Test
    public void deliveryFollowsTheHiddenSwitches() throws Exception {
        start("v1_7_R1");
        run("join Steve", "join Alex op");
        printed();
        StaffAlerts.notifyThrottled(new Alert(CheckType.SPEED, "Steve", -1, "x", 1), true);
        StaffAlerts.broadcast("x");
        StaffAlerts.broadcastPlayerEvent("Speed", player("Steve"), "x", 2);
        // the console and staff switches are hidden keys, which read false
        assertTrue(printed().isEmpty());
    }
}
