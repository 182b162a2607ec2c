/*
 * Tests the reload command. From the console it rereads config.yml and answers with the new
 * prefix, while a player, another command name or a player's chat packet reload nothing.
 */
package calderen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.junit.Test;

public class ConsoleCommandTest extends HostTestSupport {

    private void changeConfig() throws Exception {
        String text = new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
        // Turns the chat filter off and changes the prefix: two effects that make a reload
        // visible.
        text = text.replace("ChatFilter: true", "ChatFilter: false").replace("'[AC] '", "'[X] '");
        Files.write(configFile().toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theConsoleCommandReloadsTheSettings() throws Exception {
        start("v1_7_R1");
        run("join Steve");
        changeConfig();
        printed();
        run("console reload");
        assertTrue(printed().contains("[console] [X] reloaded"));
        run("chat Steve h\u00e9llo");
        assertFalse(printed("PlayerViolationEvent"));
    }

    @Test
    public void playersAndOtherCommandsReloadNothing() throws Exception {
        start("v1_7_R1");
        run("join Steve");
        changeConfig();
        // onCommand returns false for another command name and true for a player's call, yet
        // CHAT_FILTER stays enabled, so neither path reloaded.
        assertFalse(this.host.plugin.onCommand(this.host.server.getConsoleSender(), new Command("other"), "other", new String[0]));
        assertTrue(this.host.plugin.onCommand(player("Steve"), new Command(""), "", new String[] {"reload"}));
        run("packet Steve CHAT reload");
        assertTrue(CheckType.CHAT_FILTER.isEnabled());
        assertFalse(printed("reloaded"));
    }
}
