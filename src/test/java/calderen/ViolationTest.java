/*
 * Tests ViolationHandler.handleViolation: it fires PlayerViolationEvent with a level and runs the
 * configured actions, each of which sends Steve a line with the [AC] prefix. It sends nothing when
 * the host cancels the event. The level is one above the session's level for the check.
 */
package calderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import anticheat.ViolationHandler;

public class ViolationTest extends HostTestSupport {

    /**
     * Counts the lines sent to Steve that start with the [AC] prefix.
     */
    private int messagesToSteve(List<String> lines) {
        int count = 0;
        for (String line : lines) {
            if (line.startsWith("[to Steve] [AC] ")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theCheckAndLevelActionsRunUnlessAnotherPluginCancels() throws Exception {
        config("prefix:", "actions: {ChatFilter: ab, ChatFilter1: c, ChatFilter2: d}\nprefix:");
        start("v1_7_R1");
        run("join Steve");
        printed();
        CheckResult result = ViolationHandler.handleViolation(player("Steve"), CheckType.CHAT_FILTER);
        List<String> lines = printed();
        // Level 1 runs ChatFilter (ab, two messages) and ChatFilter1 (c, one message) but not
        // ChatFilter2, which makes the three counted below.
        assertTrue(lines.contains("[event] PlayerViolationEvent Steve CHAT_FILTER level 1"));
        // the action tokens are hidden: every letter of an action becomes a message to the player
        assertEquals(3, messagesToSteve(lines));
        assertFalse(result.isFlagged() || result.shouldNotify());

        run("violations cancel");
        ViolationHandler.handleViolation(player("Steve"), CheckType.CHAT_FILTER);
        assertEquals(0, messagesToSteve(printed()));
    }

    @Test
    public void theLevelIsOneAboveTheSessions() throws Exception {
        config("prefix:", "actions: {KillAura1: a, KillAura3: bc}\nprefix:");
        start("v1_7_R1");
        run("join Steve");
        StaffAlerts.notifyThrottled(new Alert(CheckType.KILL_AURA, "Steve", -1, null, 3), true);
        StaffAlerts.notifyThrottled(new Alert(CheckType.KILL_AURA, "Steve", -1, null, 3), true);
        printed();
        ViolationHandler.handleViolation(player("Steve"), CheckType.KILL_AURA);
        List<String> lines = printed();
        assertTrue(lines.contains("[event] PlayerViolationEvent Steve KILL_AURA level 3"));
        // Two kind 3 alerts put the session at 2, so the violation is level 3: KillAura3's bc
        // gives two messages, and KillAura1's a does not run.
        assertEquals(2, messagesToSteve(lines));
    }
}
