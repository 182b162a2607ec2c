/*
 * Tests the fake-player hit check on a v1_7_R1 host. It covers finding the fake's id from its
 * spawn packet, counting USE_ENTITY hits on it, the alert that clears the entries, counts expiring
 * after a tick, the interval between counted hits, and the exemption of operators.
 */
package calderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import anticheat.PacketMonitor;

public class BotHitTest extends HostTestSupport {

    // The id of the fake player spawned for Steve, from the spawn packet he was sent.
    private String fakeId() {
        // printed() moves the read mark, so a later call only finds a spawn printed since the last
        // read; the final check of the first test relies on that.
        for (String line : printed()) {
            // Matches only a spawn line that mentions invisible, the flag PacketMonitor passes in
            // FakePlayerData, so other spawned entities are skipped.
            Matcher m = Pattern.compile("\\[packet to Steve\\] spawn entity (\\d+) .* invisible").matcher(line);
            if (m.find()) {
                return m.group(1);
            }
        }
        throw new AssertionError("no fake player spawned");
    }

    private PacketMonitor monitor() {
        return module(PacketMonitor.class);
    }

    @Test
    public void hitsOnTheFakePlayerRaiseAnAlertAndClearTheEntries() throws Exception {
        start("v1_7_R1");
        run("join Steve", "move Steve 1.5 64 0.5 0 0");
        String id = fakeId();
        run("move Steve 2.5 64 0.5");
        // At yaw 0 the fake stands two blocks toward −Z: 0.5 − 2 = −1.5.
        assertTrue(printed("[packet to Steve] move entity " + id + " to 2.50 64.00 -1.50"));

        // Two hits and a tick leave the count at 2; the three further hits bring the alert.
        run("packet Steve USE_ENTITY " + id, "packet Steve USE_ENTITY " + id, "tick");
        assertEquals(Integer.valueOf(2), monitor().counts.get(player("Steve")));
        run("packet Steve USE_ENTITY " + id, "packet Steve USE_ENTITY " + id, "packet Steve USE_ENTITY " + id, "tick");
        // the alert raised the player's level and the entries are gone: the next move spawns a new fake
        assertEquals(1, StaffAlerts.getSession(player("Steve")).getViolationLevel(CheckType.KILL_AURA));
        assertFalse(monitor().checkers.containsKey(player("Steve")) || monitor().counts.containsKey(player("Steve")));
        run("move Steve 3.5 64 0.5");
        assertFalse(fakeId().equals(id));
    }

    @Test
    public void countsExpireAfterTheirDelay() throws Exception {
        start("v1_7_R1");
        run("join Steve", "move Steve 1.5 64 0.5");
        String id = fakeId();
        // The count survives the tick after the hit and is gone after the next one, when
        // CooldownExpiryTask removes it.
        run("packet Steve USE_ENTITY " + id, "tick");
        assertTrue(monitor().counts.containsKey(player("Steve")));
        run("tick");
        assertFalse(monitor().counts.containsKey(player("Steve")));
    }

    @Test
    public void otherTargetsActionsAndExemptPlayersAreNotCounted() throws Exception {
        start("v1_7_R1");
        run("join Steve", "join Alex op", "move Steve 1.5 64 0.5", "move Alex 1.5 64 0.5");
        String id = fakeId();
        // A hit on entity 1, which is not the fake, and an interact action on the fake are both
        // left uncounted.
        run("packet Steve USE_ENTITY 1", "packet Steve USE_ENTITY " + id + " interact", "tick");
        assertFalse(monitor().counts.containsKey(player("Steve")));
        // Alex joined as an operator, so his hit on his own fake leaves no lastAttack entry.
        run("packet Alex USE_ENTITY " + monitor().checkers.get(player("Alex")).getEntityId(), "tick");
        assertFalse(monitor().lastAttack.containsKey(player("Alex")));
    }

    @Test
    public void hitsWithinTheIntervalAreIgnored() throws Exception {
        // With an interval of 60000 instead of 0, only the first of three quick hits counts.
        config("interval: 0", "interval: 60000");
        start("v1_7_R1");
        run("join Steve", "move Steve 1.5 64 0.5");
        String id = fakeId();
        run("packet Steve USE_ENTITY " + id, "packet Steve USE_ENTITY " + id, "packet Steve USE_ENTITY " + id, "tick");
        assertEquals(Integer.valueOf(1), monitor().counts.get(player("Steve")));
    }

    @Test
    public void flaggedPlayersArePendingUntilTheirExpiry() throws Exception {
        start("v1_7_R1");
        run("join Steve", "move Steve 1.5 64 0.5");
        String id = fakeId();
        // An already flagged player who hits moves to pending with the flagged value plus one, and
        // pending is cleared a tick later.
        monitor().flagged.put(player("Steve"), 1);
        run("packet Steve USE_ENTITY " + id, "tick");
        assertEquals(Integer.valueOf(2), monitor().pending.get(player("Steve")));
        assertFalse(monitor().flagged.containsKey(player("Steve")));
        run("tick");
        assertFalse(monitor().pending.containsKey(player("Steve")));
    }
}
