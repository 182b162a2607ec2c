/*
 * Enables the plug-in on v1_7_R1 and checks that onEnable ran through: the log has the line "6",
 * six modules are registered, SPEED and AIM are enabled, the message prefix reads [AC], and the
 * flood, move, sneak and chat packet listeners sit in the protocol manager. Two moves by a joined
 * player then show the checks at work: GroundMoveTracker and PacketMonitor hold state for him, his
 * speed balance has an entry under the empty key, and he is sent the message 0.
 */
package calderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;

import org.junit.Test;

import anticheat.MoveListener;
import anticheat.PacketMonitor;

public class PluginStartTest extends HostTestSupport {

    @Test
    public void enablesEveryCheckAndHandsMovesToThem() throws Exception {
        List<String> log = new ArrayList<String>();
        // Added to the root logger before start, so the lines that onEnable logs are caught.
        Logger.getLogger("").addHandler(new Handler() {
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        start("v1_7_R1");

        // onEnable ran to its end: the line with the number of checks, then the settings read
        assertTrue(log.contains("6"));
        assertEquals(6, PluginMain.moduleRegistry.modules.size());
        assertTrue(CheckType.SPEED.isEnabled() && CheckType.AIM.isEnabled());
        assertEquals("[AC] ", BootstrapUtil.messages.getPrefix());
        List<Class<?>> listeners = new ArrayList<Class<?>>();
        for (PacketAdapter adapter : ProtocolLibrary.getProtocolManager().getPacketListeners()) {
            listeners.add(adapter.getClass());
        }
        assertTrue(listeners.contains(PacketFloodListener.class) && listeners.contains(MoveListener.class)
                && listeners.contains(SneakPacketListener.class) && listeners.contains(ChatPacketListener.class));

        run("join Steve", "move Steve 1 64 1", "move Steve 2 64 1");
        assertNotNull(GroundMoveTracker.playerStates.get(player("Steve")));
        assertTrue(PlayerBalances.getValues(PlayerRecords.getBalances(player("Steve"))).containsKey(""));
        assertTrue(module(PacketMonitor.class).checkers.containsKey(player("Steve")));
        assertTrue(printed().contains("[to Steve] 0"));
    }
}
