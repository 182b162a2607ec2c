/*
 * Screens chat messages, commands and sign text against configured filters, and reports players
 * whose text matches. Each handler returns early when the CHAT_FILTER check is disabled or the
 * player holds its permission. Otherwise it passes its text to containsBlockedWord. On a match,
 * ViolationHandler decides whether the event is cancelled and whether the alert sent through
 * StaffAlerts is marked for notification. The three handlers differ only in where their text comes
 * from.
 */
package calderen;

import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import anticheat.ViolationHandler;

/**
 * Chat, command and sign text all pass through the same check, gated by CheckType.CHAT_FILTER.
 */
public final class ChatFilterListener extends AbstractCheck {

    public ChatFilterListener() {
        super(CheckType.CHAT_FILTER);
    }

    /**
     * Removes the configured entries, the Turkish letters and the section sign from the text,
     * then tells whether the pattern from the second setting still matches what is left.
     *
     * @param text The message to check.
     * @return True if the pattern matched, false otherwise.
     */
    private static boolean containsBlockedWord(String text) {
        // Each configured entry, and each character appended below, is passed to replaceAll as a
        // regular expression, so entries act as patterns rather than literal text. The list is
        // fetched from the config on every call.
        List words = PluginMain.getPlugin().getConfig().getStringList(CheckType.CHAT_FILTER.limits[0]);
        words.add("ı");
        words.add("ğ");
        words.add("ü");
        words.add("ş");
        words.add("ö");
        words.add("ç");
        words.add("Ğ");
        words.add("Ü");
        words.add("Ş");
        words.add("Ö");
        words.add("Ç");
        words.add("§");
        // Removals run in list order, configured entries first. For example, with a pattern "bad",
        // the text "bğad" becomes "bad" here, and the check below then matches and returns true.
        Iterator iterator = words.iterator();

        while (iterator.hasNext()) {
            String word = (String) iterator.next();
            text = text.replaceAll(word, "");
        }

        // The second key's value is also used as a regular expression, matched against the text left
        // after the removals.
        String stripped = text.replaceAll(PluginMain.getPlugin().getConfig().getString(CheckType.CHAT_FILTER.limits[1]), "");
        // replaceAll returns the same instance when nothing matched
        return text != stripped;
    }


    @Override
    public void onChat(AsyncPlayerChatEvent event) {
        CheckType check = CheckType.CHAT_FILTER;

        if (!check.isEnabled()) {
            return;
        }

        Player player = event.getPlayer();

        if (player.hasPermission(check.permission)) {
            return;
        }

        String message = event.getMessage();

        // A match is always reported: the alert is sent whether or not the player is flagged, and
        // shouldNotify only changes the boolean given to notifyThrottled.
        if (containsBlockedWord(message)) {
            CheckResult result = ViolationHandler.handleViolation(player, CheckType.CHAT_FILTER);

            // Only a flagged result cancels the event, which stops the message from being
            // delivered.
            if (result.isFlagged()) {
                event.setCancelled(true);
            }

            Alert alert = new Alert(CheckType.CHAT_FILTER, player.getName(), -1, null, 1);

            if (result.shouldNotify()) {
                StaffAlerts.notifyThrottled(alert, true);
            } else {
                StaffAlerts.notifyThrottled(alert, false);
            }
        }

    }

    @Override
    public void onCommand(PlayerCommandPreprocessEvent event) {
        CheckType check = CheckType.CHAT_FILTER;

        if (!check.isEnabled()) {
            return;
        }

        Player player = event.getPlayer();

        if (player.hasPermission(check.permission)) {
            return;
        }

        // The event's message includes the leading slash and the command name, so the pattern is
        // matched against the whole command line.
        String message = event.getMessage();

        if (containsBlockedWord(message)) {
            CheckResult result = ViolationHandler.handleViolation(player, CheckType.CHAT_FILTER);

            if (result.isFlagged()) {
                event.setCancelled(true);
            }

            Alert alert = new Alert(CheckType.CHAT_FILTER, player.getName(), -1, null, 1);

            if (result.shouldNotify()) {
                StaffAlerts.notifyThrottled(alert, true);
            } else {
                StaffAlerts.notifyThrottled(alert, false);
            }

        }

    }

    @Override
    public void onSignChange(SignChangeEvent event) {
        CheckType check = CheckType.CHAT_FILTER;

        if (!check.isEnabled()) {
            return;
        }

        Player player = event.getPlayer();

        if (player.hasPermission(check.permission)) {
            return;
        }

        String text = "";

        // Lines are joined with no separator, so "ba" on one line and "d" on the next are checked
        // as "bad".
        for (String line : event.getLines()) {
            text = text + line;
        }

        if (containsBlockedWord(text)) {
            CheckResult result = ViolationHandler.handleViolation(player, CheckType.CHAT_FILTER);

            if (result.isFlagged()) {
                event.setCancelled(true);
            }

            Alert alert = new Alert(CheckType.CHAT_FILTER, player.getName(), -1, null, 1);

            if (result.shouldNotify()) {
                StaffAlerts.notifyThrottled(alert, true);
            } else {
                StaffAlerts.notifyThrottled(alert, false);
            }
        }

    }

}
