/*
 * Tests the speed check through the PlayerBalances that PlayerRecords keeps per player. Checked
 * moves put an entry under the empty key and queue a scheduler task that clears it after 140
 * ticks. Moves after a death or a teleport, and moves while flying, do not restart that task. A
 * check turned off in the config adds nothing, and hits store a KnockbackState whose multiplier
 * and lifetime depend on the knockback level.
 */
package calderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.junit.Test;

public class SpeedCheckTest extends HostTestSupport {

    private PlayerBalances balances() {
        return PlayerRecords.getBalances(player("Steve"));
    }

    @Test
    public void movesFeedTheBufferUntilItsWaitEnds() throws Exception {
        start("v1_7_R1");
        run("join Steve", "move Steve 1.5 64 0.5", "move Steve 2.5 64 0.5 sprint", "move Steve 3.5 64 0.5 sprint");
        // the excess over the limit is scaled by a hidden key, which reads 0
        assertEquals(0.0D, balances().getAmount(""), 0.0D);
        int task = PlayerBalances.getTaskId(balances());
        assertTrue(Bukkit.getScheduler().isQueued(task));

        // After 139 ticks the entry is still there; one more tick runs the task, which empties the
        // values and is no longer queued.
        run("tick 139");
        assertTrue(PlayerBalances.getValues(balances()).containsKey(""));
        run("tick 1");
        assertTrue(PlayerBalances.getValues(balances()).isEmpty());
        assertFalse(Bukkit.getScheduler().isQueued(task));
    }

    @Test
    public void deathTeleportAndFlyingSkipMoves() throws Exception {
        start("v1_7_R1");
        run("join Steve", "move Steve 1.5 64 0.5", "move Steve 2.5 64 0.5");
        int task = PlayerBalances.getTaskId(balances());
        // the move after a death is dropped, the next only takes a new snapshot
        run("die Steve", "move Steve 3.5 64 0.5", "move Steve 4.5 64 0.5");
        assertEquals(task, PlayerBalances.getTaskId(balances()));
        run("tp Steve 9.5 64 0.5", "move Steve 10.5 64 0.5", "move Steve 11.5 64 0.5");
        assertEquals(task, PlayerBalances.getTaskId(balances()));
        run("move Steve 12.5 64 0.5 fly", "move Steve 13.5 64 0.5 fly");
        assertEquals(task, PlayerBalances.getTaskId(balances()));
        // Two plain moves at last reach the check, which queues a new task with a new id.
        run("move Steve 14.5 64 0.5", "move Steve 15.5 64 0.5");
        assertNotEquals(task, PlayerBalances.getTaskId(balances()));
    }

    @Test
    public void disabledCheckLeavesTheBufferAlone() throws Exception {
        config("Speed: true", "Speed: false");
        start("v1_7_R1");
        run("join Steve", "move Steve 1.5 64 0.5", "move Steve 2.5 64 0.5", "move Steve 3.5 64 0.5");
        assertTrue(PlayerBalances.getValues(balances()).isEmpty());
    }

    @Test
    public void knockbackWidensTheLimitUpToItsCap() throws Exception {
        start("v1_7_R1");
        run("join Steve", "join Alex", "hit Alex Steve knockback 3");
        // knockbackStates is private, so the test reads it by reflection.
        Field field = SpeedCheck.class.getDeclaredField("knockbackStates");
        field.setAccessible(true);
        HashMap states = (HashMap) field.get(module(SpeedCheck.class));
        KnockbackState state = (KnockbackState) states.get(player("Steve"));
        assertEquals(3.0D, state.multiplier, 1e-9);
        run("hit Alex Steve knockback 3");
        // A second knockback 3 hit lifts the multiplier from 3.0 to 4.5.
        assertEquals(4.5D, ((KnockbackState) states.get(player("Steve"))).multiplier, 1e-9);
        // a heavier knockback keeps the state longer; a bare hand gives the plain 1.5
        run("hit Alex Steve knockback 10");
        state = (KnockbackState) states.get(player("Steve"));
        // The knockback 10 hit sets a timestamp more than 300 ms ahead.
        assertTrue(state.timestamp > System.currentTimeMillis() + 300L);
        run("hit Steve Alex");
        assertEquals(1.5D, ((KnockbackState) states.get(player("Alex"))).multiplier, 1e-9);
    }
}
