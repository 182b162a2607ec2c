/*
 * Checks which chat lines, commands and sign lines produce a CHAT_FILTER PlayerViolationEvent.
 * Letters outside the default pattern do; Turkish letters, colour codes and allowed entries do
 * not. A configured pattern replaces the default, and the bypass permission or a disabled check
 * stops all three sources.
 */
package calderen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChatFilterTest extends HostTestSupport {

    private static final String EVENT = "PlayerViolationEvent Steve CHAT_FILTER level 1";

    @Test
    public void chatCommandsAndSignsWithBlockedLettersAreViolations() throws Exception {
        start("v1_7_R1");
        run("join Steve");
        printed();
        run("chat Steve hello there");
        assertFalse(printed(EVENT));
        run("chat Steve h\u00e9llo");
        assertTrue(printed(EVENT));
        run("command Steve /msg Alex \u00e9");
        assertTrue(printed(EVENT));
        run("sign Steve a|b|\u00f1|d");
        assertTrue(printed(EVENT));
    }

    @Test
    public void turkishLettersAndAllowedEntriesAreRemovedFirst() throws Exception {
        config("allowed: []", "allowed: ['\u00e9']");
        start("v1_7_R1");
        run("join Steve");
        printed();
        // ğüşöçı and the § colour code pass under the default pattern, and café passes once é is
        // allowed.
        run("chat Steve \u011f\u00fc\u015f\u00f6\u00e7\u0131 \u00a7a", "chat Steve caf\u00e9");
        assertFalse(printed(EVENT));
    }

    @Test
    public void theConfiguredPatternIsMatched() throws Exception {
        config("pattern: '[^\\x20-\\x7E]'", "pattern: 'ba+d'");
        start("v1_7_R1");
        run("join Steve");
        printed();
        run("chat Steve h\u00e9llo");
        assertFalse(printed(EVENT));
        run("chat Steve so baad");
        assertTrue(printed(EVENT));
    }

    @Test
    public void bypassPermissionAndDisabledCheckSkipTheFilter() throws Exception {
        start("v1_7_R1");
        run("join Steve perm calderen.bypass.chatfilter");
        printed();
        run("chat Steve h\u00e9llo", "sign Steve \u00e9|||", "command Steve /\u00e9");
        assertFalse(printed(EVENT));

        // config rewrites the file and start builds a new host, so the second half runs with the
        // check off.
        config("ChatFilter: true", "ChatFilter: false");
        start("v1_7_R1");
        run("join Steve");
        printed();
        run("chat Steve h\u00e9llo");
        assertFalse(printed(EVENT));
    }
}
