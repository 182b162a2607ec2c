/*
 * Tests the sneak check and the ground test behind it. A start-sneaking packet followed by a rise
 * is kept in flyRecords with the location before the rise. It is judged 20 ticks later, which
 * fires a level 1 SNEAK violation and drops the record. A rise with no packet, a landing, or the
 * check turned off in the config leaves nothing to judge.
 */
package calderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SneakCheckTest extends HostTestSupport {

    private static final String EVENT = "PlayerViolationEvent Steve SNEAK level 1";

    @Test
    public void risingAfterASneakPacketIsJudgedLater() throws Exception {
        start("v1_7_R1");
        run("join Steve", "move Steve 0.5 65.5 0.5", "packet Steve ENTITY_ACTION start", "move Steve 0.5 66.5 0.5");
        SneakCheck check = module(SneakCheck.class);
        assertTrue(check.flyRecords.get(player("Steve")).location.getY() == 65.5D);
        printed();
        run("tick 19");
        assertFalse(printed(EVENT));
        run("tick");
        assertTrue(printed(EVENT));
        assertFalse(check.flyRecords.containsKey(player("Steve")));
    }

    @Test
    public void landingOrNoPacketLeavesNothingToJudge() throws Exception {
        start("v1_7_R1");
        run("join Steve", "move Steve 0.5 65.5 0.5", "move Steve 0.5 66.5 0.5");
        run("packet Steve ENTITY_ACTION start", "move Steve 0.5 67.5 0.5", "move Steve 0.5 64 0.5", "move Steve 0.5 64 1.5");
        assertFalse(module(SneakCheck.class).flyRecords.containsKey(player("Steve")));
        printed();
        run("tick 40");
        assertFalse(printed(EVENT));
    }

    @Test
    public void overAirOnlyTheNeighbourUnderTheFeetCountsAsGround() throws Exception {
        start("v1_7_R1");
        // stone one below the feet east and north of the block at x 0 z 0, and west of x -1 z 5
        run("join Steve", "move Steve 1.5 66 0.5 on stone", "move Steve 0.5 66 -0.5 on stone", "move Steve -1.5 66 5.5 on stone");
        // Rows are x, z and the expected answer. Stone lies under blocks x 1 z 0, x 0 z -1 and x
        // -2 z 5. At x 0.8 the feet are near the east edge of block 0, over the first stone, so
        // the answer is true; at 0.2 they are near the empty west side, so it is false.
        String[][] cases = {{"0.8", "0.5", "true"}, {"0.2", "0.5", "false"}, {"0.5", "0.1", "true"}, {"0.5", "0.5", "false"},
            {"-0.8", "5.5", "true"}, {"-0.2", "5.5", "false"}};
        for (String[] c : cases) {
            run("move Steve " + c[0] + " 66 " + c[1]);
            assertEquals(c[0] + " " + c[1], Boolean.parseBoolean(c[2]), GroundMoveTracker.isOnGround(player("Steve")));
        }
    }

    @Test
    public void disabledCheckMarksNoPacket() throws Exception {
        config("Sneak: true", "Sneak: false");
        start("v1_7_R1");
        run("join Steve", "packet Steve ENTITY_ACTION start");
        assertFalse(module(SneakCheck.class).receivedPacket.containsKey(player("Steve")));
    }
}
