/*
 * Starts the host as each of three server versions and checks the PacketHandler that EconomyModule
 * picks. It checks the handler's class and that it reads start and stop sneaking as 1 and 2 and
 * sprinting as 0. It also checks that gliding exempts a player from the speed check only on
 * v1_11_R1 and v1_12_R1, and only until a move without glide.
 */
package calderen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers.PlayerAction;

import org.junit.Test;

public class VersionAdapterTest extends HostTestSupport {

    /**
     * Builds an ENTITY_ACTION packet with the action as its first player action and returns the
     * handler's code for it.
     */
    private static int read(PacketHandler handler, PlayerAction action) {
        PacketContainer packet = new PacketContainer(PacketType.Play.Client.ENTITY_ACTION);
        packet.getPlayerActions().write(0, action);
        return handler.readAction(packet);
    }

    @Test
    public void eachVersionGetsItsAdapter() throws Exception {
        String[] versions = {"v1_7_R1", "v1_11_R1", "v1_12_R1"};
        Class<?>[] adapters = {SneakPacketHandler.class, FallFlyPacketHandler.class, SneakHandler.class};
        for (int i = 0; i < versions.length; i++) {
            start(versions[i]);
            PacketHandler handler = module(EconomyModule.class).packetDecoder;
            assertEquals(adapters[i], handler.getClass());
            assertEquals(1, read(handler, PlayerAction.START_SNEAKING));
            assertEquals(2, read(handler, PlayerAction.STOP_SNEAKING));
            assertEquals(0, read(handler, PlayerAction.START_SPRINTING));

            // a gliding player is exempt from the speed check where the server knows gliding
            run("join Steve", "move Steve 1.5 64 0.5 glide", "move Steve 2.5 64 0.5 glide", "move Steve 3.5 64 0.5 glide");
            // Only on v1_7_R1 do the gliding moves add a balance entry.
            assertEquals(i == 0, PlayerBalances.getValues(PlayerRecords.getBalances(player("Steve"))).containsKey(""));
            assertEquals(i > 0, handler.isExempt(player("Steve")));
            run("move Steve 4.5 64 0.5");
            assertFalse(handler.isExempt(player("Steve")));
        }
    }
}
