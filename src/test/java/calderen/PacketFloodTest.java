/*
 * Drives the packet flood check through the host on v1_7_R1 and reads what the server prints. A
 * watched packet repeated past its window is cancelled, fires a level 1 PACKET_FLOOD violation and
 * moves the player back to the spot set by the last teleport. Unwatched channels, sprint actions,
 * ops and holders of calderen.bypass.packetflood pass. Server POSITION packets give the client an
 * allowance of position packets, which is spent within one window.
 */
package calderen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PacketFloodTest extends HostTestSupport {

    // Sends the packet twice, the second once its window (a hidden key: 0 ms) has passed.
    private void twice(String packet) throws InterruptedException {
        run(packet);
        Thread.sleep(2L);
        run(packet);
    }

    @Test
    public void floodsOnTheWatchedChannelAreCancelledAndSetBack() throws Exception {
        start("v1_7_R1");
        run("join Steve", "tp Steve 5 64 5");
        // Reads and drops the join and teleport output, so the check below sees only the flood's
        // lines.
        printed();
        // the watched channels' names are hidden, so the empty channel is the watched one
        twice("packet Steve CUSTOM_PAYLOAD");
        assertTrue(printed().containsAll(java.util.Arrays.asList("[event] PlayerViolationEvent Steve PACKET_FLOOD level 1",
                "[teleport] Steve -> 5.00 64.00 5.00", "[packet from Steve] Client.CUSTOM_PAYLOAD cancelled")));
        // TAB_COMPLETE packets are counted too; here the text is /he.
        twice("packet Steve TAB_COMPLETE /he");
        assertTrue(printed("TAB_COMPLETE cancelled"));
    }

    @Test
    public void unwatchedChannelsAndOtherActionsAreNotCounted() throws Exception {
        start("v1_7_R1");
        run("join Steve");
        printed();
        twice("packet Steve CUSTOM_PAYLOAD MC|Brand");
        twice("packet Steve ENTITY_ACTION sprint");
        assertFalse(printed("cancelled"));
        assertFalse(module(EconomyModule.class).entityActionRecords.containsKey(player("Steve")));
        // Start and stop sneaking are counted, so these two packets sent back to back, with no
        // pause, already trip the check.
        run("packet Steve ENTITY_ACTION start", "packet Steve ENTITY_ACTION stop");
        assertTrue(printed("ENTITY_ACTION cancelled"));
    }

    @Test
    public void positionPacketsFromTheServerRaiseTheAllowance() throws Exception {
        start("v1_7_R1");
        run("join Steve", "send Steve POSITION", "send Steve POSITION");
        printed();
        twice("packet Steve POSITION");
        assertFalse(printed("cancelled"));
        // the allowance is used up with the window
        twice("packet Steve FLYING");
        twice("packet Steve POSITION_LOOK");
        assertTrue(printed("POSITION_LOOK cancelled"));
    }

    @Test
    public void opsAndBypassHoldersAreNotWatched() throws Exception {
        start("v1_7_R1");
        run("join Alex op", "join Steve perm calderen.bypass.packetflood");
        printed();
        twice("packet Alex CUSTOM_PAYLOAD");
        twice("packet Steve CUSTOM_PAYLOAD");
        assertFalse(printed("cancelled"));
    }
}
