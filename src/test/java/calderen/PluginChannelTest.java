/*
 * Sends plug-in channel messages through the host: Steve's message, on the empty channel name,
 * removes him from PluginMain.playerNames, while Alex's message on 'other' reaches no listener and
 * leaves him listed.
 */
package calderen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PluginChannelTest extends HostTestSupport {

    @Test
    public void aMessageOnThePluginChannelTakesThePlayerOffTheList() throws Exception {
        start("v1_7_R1");
        run("join Steve", "join Alex");
        assertTrue(PluginMain.playerNames.names.contains("Steve") && PluginMain.playerNames.names.contains("Alex"));
        printed();
        run("channel Steve", "channel Alex other");
        assertTrue(printed().contains("[channel] 'other' from Alex reached 0 listener(s)"));
        assertFalse(PluginMain.playerNames.names.contains("Steve"));
        assertTrue(PluginMain.playerNames.names.contains("Alex"));
    }
}
