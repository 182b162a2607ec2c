/*
 * Formats and delivers staff alert messages built from alert records and per-player sessions,
 * sending them to the console and to online staff. Sessions are registered into one shared list,
 * and lookups prune entries whose player has gone offline. formatMessage turns an Alert into text,
 * and for some kinds it first passes the alert's data to the player's session. notifyThrottled
 * formats every alert but limits staff chat delivery to one message per configured interval, using
 * one timestamp shared by all alerts. All message fragments and configuration keys come from a
 * string table that decode fills in lazily and caches by index.
 */
package calderen;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Staff alert
 */
public final class StaffAlerts {

    /**
     * Registered sessions in registration order, shared by every caller; entries are added only by
     * register and removed only while a lookup walks past an offline player.
     */
    static private ArrayList sessions;
    /**
     * Wall-clock milliseconds of the last staff chat notification. It is one value for the whole
     * server, not per player, and it starts at 0, so the first notification passes as soon as the
     * configured interval is below the current time.
     */
    static private long lastNotifyTime;

    /**
     * Table of still-encoded strings filled by the static block; decode reads the entry at the
     * computed index and never changes the array.
     */
    static private final String[] encodedStrings;
    /**
     * Cache of decoded strings with the same 40 slots as the encoded table; a null slot means that
     * entry has not been decoded yet.
     */
    static private final String[] decodedStrings;

    // Builds the encoded string table from two length-prefixed blocks
    static {
        // Sized 40 to match decodedStrings, so any index decode accepts is also valid here.
        String[] strings = new String[40];
        // Filling first means every slot is non-null even when the blocks yield fewer than 40
        // chunks, so decode can call toCharArray on any slot.
        java.util.Arrays.fill(strings, "");
        int count = 0;
        String input = "";
        int inputLength = input.length();
        // The first chunk of a block has a fixed length, and every later chunk's length is read
        // from the character just before it.
        int chunkLength = 8;
        // Starts at -1 because the loop increments before reading. The first chunk is then [0, 8),
        // the character at 8 holds the next length, and the next chunk starts at 9.
        int offset = -1;
        boolean secondBlock = false;
        while (inputLength > 0) {
            offset++;
            // Takes exactly chunkLength characters; a length character pointing past the end of
            // the block makes substring throw during class initialisation.
            char[] copy = input.substring(offset, offset + chunkLength).toCharArray();
            // Each character is XORed with one of seven fixed values chosen by its position modulo
            // 7, so positions 0, 7, 14 share a value, as do 1, 8, 15, and so on.
            for (int a1 = 0; a1 < copy.length; a1++)
                copy[a1] = (char) (copy[a1] ^ (a1 % 7 == 0 ? 73 : (a1 % 7 == 1 ? 21 : (a1 % 7 == 2 ? 31 : (a1 % 7 == 3 ? 40 : (a1 % 7 == 4 ? 16 : (a1 % 7 == 5 ? 15 : 53)))))));
            // Chunks from both blocks go into one running sequence of slots, so the second block
            // continues where the first stopped.
            strings[count++] = new String(copy).intern();
            offset += chunkLength;
            // When characters remain, the one at offset is the next chunk's length and the loop's
            // increment then skips past it.
            if (offset < inputLength) {
                chunkLength = input.charAt(offset);
                continue;
            }
            // Both blocks have now been read, so loading stops here.
            if (secondBlock) {
                break;
            }
            // Switches to the second block with a first-chunk length of 7 and the offset reset to
            // -1, following the same length-prefixed layout.
            input = "";
            inputLength = input.length();
            chunkLength = 7;
            offset = -1;
            secondBlock = true;
        }
        // Cache and shared state are set only after the table is complete, so decode never sees a
        // partly built table.
        encodedStrings = strings;
        decodedStrings = new String[40];
        sessions = new ArrayList();
        lastNotifyTime = 0L;
    }

    /**
     * Register a session
     *
     * @param session
     */
    static public void register(PlayerSyncTask session) {
        // No duplicate or online check is made; the same session can be added twice, and lookups
        // return whichever copy comes first.
        StaffAlerts.sessions.add(session);
    }

    /**
     * Same scan as getSession but reports only whether a match exists.
     */
    static private boolean hasSession(Player player) {
        Iterator i = StaffAlerts.sessions.iterator();

        // The outer loop never repeats: the inner do-while either returns false at the end of the
        // list or exits on a match, which returns true at once.
        while (true) {
            PlayerSyncTask session;
            do {
                if (!i.hasNext()) {
                    return false;
                }
                session = (PlayerSyncTask) i.next();
                if (!session.player.isOnline()) {
                    // Iterator.remove drops an offline player's session during the walk without a
                    // ConcurrentModificationException, but the removed session is still compared
                    // below, so an offline player can still be matched once.
                    i.remove();
                }
            } while (session.player != player);

            return true;
        }
    }

    /**
     * Linear scan returning the first session whose player is the same object as the argument, or
     * null when none matches. Offline sessions met along the way are removed, but the scan stops
     * at the first match, so sessions after it are not pruned.
     */
    static public PlayerSyncTask getSession(Player player) {
        Iterator i = StaffAlerts.sessions.iterator();

        PlayerSyncTask session;
        do {
            if (!i.hasNext()) {
                return null;
            }
            session = (PlayerSyncTask) i.next();
            // Pruning happens before the identity check, so a matching but offline session is
            // removed from the list yet still returned on this call.
            if (!session.player.isOnline()) {
                i.remove();
            }
        }
        while (session.player != player);

        return session;
    }

    /**
     * Builds the staff text for an alert from its kind, mode, player name, message and optional
     * suffix. Kinds 3 to 5 also call into the player's session. Any exception, including a missing
     * session or a kind outside 0 to 5 that leaves text null, ends in the catch and returns an
     * empty string.
     */
    static private String formatMessage(Alert alert) {
        try {
            String modeText = "";
            String text = null;

            // Only modes 1, 2 and 3 select a table entry; any other mode leaves modeText empty, so
            // a mode such as 7 still appends its separator below but with no mode text after it.
            if (alert.mode == 1)
                modeText = StaffAlerts.decode(-28962, 14292);
            else if (alert.mode == 2)
                modeText = StaffAlerts.decode(-28973, -10081);
            else if (alert.mode == 3)
                modeText = StaffAlerts.decode(-28976, 21830);
            // Kinds 0, 1 and 2 differ only in the table fragments placed around the name and
            // message; player details are added by the final step below.
            if (alert.kind == 0)
                text = (BootstrapUtil.messages.getPrefix() + StaffAlerts.decode(-28982, 5445) + alert.playerName + StaffAlerts.decode(-28978, -1921) + alert.message).replaceAll("", "") + StaffAlerts.decode(-28933, -21554);
            else if (alert.kind == 1)
                text = (BootstrapUtil.messages.getPrefix() + StaffAlerts.decode(-28971, 29245) + alert.playerName + StaffAlerts.decode(-28984, -6519) + alert.message).replaceAll("", "") + StaffAlerts.decode(-28980, 25945);
            else if (alert.kind == 2)
                text = (BootstrapUtil.messages.getPrefix() + StaffAlerts.decode(-28971, 29245) + alert.playerName + StaffAlerts.decode(-28969, -18136) + alert.message).replaceAll("", "") + StaffAlerts.decode(-28980, 25945);
            else if (alert.kind == 3) {
                // For kinds 3 to 5, the player name is resolved to a Player, the matching session
                // is updated, and its description is appended to the text.
                text = (BootstrapUtil.messages.getPrefix() + StaffAlerts.decode(-28971, 29245) + alert.playerName + StaffAlerts.decode(-28936, 29284) + alert.message).replaceAll("", "") + StaffAlerts.decode(-28980, 25945);
                // The cast succeeds only when the returned OfflinePlayer is also a Player;
                // otherwise ClassCastException reaches the catch and the alert formats to an empty
                // string.
                Player player = (Player) Bukkit.getOfflinePlayer(alert.playerName);
                // Returns null when no registered session belongs to this player, in which case
                // the update call below throws and the whole alert yields an empty string.
                PlayerSyncTask session = getSession(player);

                // update runs before describe, so the description is produced after this alert's
                // message and extra have been handed to the session.
                session.update(alert.message, alert.extra);
                text += StaffAlerts.decode(-28963, 21556) + session.describe(alert.index) + StaffAlerts.decode(-28972, -6801) + PlayerFormatter.format(player) + "";

                // A mode of -1 means no mode part is added; every other value adds its separator,
                // with empty text unless the mode was 1 to 3.
                if (alert.mode != -1) {
                    text += StaffAlerts.decode(-28961, 18335) + modeText;
                }

                // The suffix is optional; when it is null both the suffix and its surrounding
                // fragments are left out.
                if (alert.suffix != null) {
                    text += StaffAlerts.decode(-28968, 19416) + alert.suffix + StaffAlerts.decode(-28974, -25089);
                }
            } else if (alert.kind == 4) {
                // Same sequence as kind 3, with different fragments around the message and session
                // description.
                text = (BootstrapUtil.messages.getPrefix() + StaffAlerts.decode(-28971, 29245) + alert.playerName + StaffAlerts.decode(-28988, -17889) + alert.message).replaceAll("", "") + StaffAlerts.decode(-28980, 25945);
                Player player = (Player) Bukkit.getOfflinePlayer(alert.playerName);
                PlayerSyncTask session = getSession(player);

                session.update(alert.message, alert.extra);
                text += StaffAlerts.decode(-28935, -12845) + session.describe(alert.index) + StaffAlerts.decode(-28986, 7652) + PlayerFormatter.format(player) + "";

                if (alert.mode != -1) {
                    text += StaffAlerts.decode(-28934, 20983) + modeText;
                }

                if (alert.suffix != null) {
                    text += StaffAlerts.decode(-28932, -28673) + alert.suffix + StaffAlerts.decode(-28990, -22232);
                }
            } else if (alert.kind == 5) {
                // Kind 5 uses its own trailing fragments and adds nothing after modeText or the
                // suffix.
                text = (BootstrapUtil.messages.getPrefix() + StaffAlerts.decode(-28971, 29245) + alert.playerName + StaffAlerts.decode(-28987, 9445) + alert.message).replaceAll("", "") + StaffAlerts.decode(-28979, -22475);
                Player player = (Player) Bukkit.getOfflinePlayer(alert.playerName);
                PlayerSyncTask session = getSession(player);

                session.update(alert.message, alert.extra);
                text += StaffAlerts.decode(-28935, -12845) + session.describe(alert.index) + StaffAlerts.decode(-28986, 7652) + PlayerFormatter.format(player) + "";

                if (alert.mode != -1) {
                    text += StaffAlerts.decode(-28965, -27032) + modeText + "";
                }

                if (alert.suffix != null) {
                    text += StaffAlerts.decode(-28977, -18306) + alert.suffix + "";
                }
            }

            // Text that already contains this table entry is returned unchanged. All other text,
            // including every kind 0 to 2 message, gets the player details, mode and suffix
            // appended below.
            if (text.contains(StaffAlerts.decode(-28983, -7494))) {
                return text;
            } else {
                // The same Player cast as above, so an unresolvable name also ends in the catch
                // and yields an empty message here.
                Player player = (Player) Bukkit.getOfflinePlayer(alert.playerName);

                text += StaffAlerts.decode(-28964, -15553) + PlayerFormatter.format(player) + "";

                if (alert.mode != -1) {
                    text += StaffAlerts.decode(-28934, 20983) + modeText;
                }

                if (alert.suffix != null) {
                    text += StaffAlerts.decode(-28932, -28673) + alert.suffix;
                }

                return text;
            }
        } catch (Exception e) {
            // Any failure while formatting yields an empty message
            return "";
        }
    }

    /**
     * Broadcast an alert
     *
     * @param message
     */
    static public void broadcast(String message) {
        // The message is appended after the prefix and one fixed fragment without any formatting
        // of its own.
        String text =  BootstrapUtil.messages.getPrefix() + StaffAlerts.decode(-28931, 16359) + message;
        FileConfiguration config = PluginMain.getPlugin().getConfig();

        // getBoolean reads a missing key as false unless the plugin's defaults supply one, so
        // console output is off unless the key is enabled.
        if (config.getBoolean(StaffAlerts.decode(-28929, 27603)) == true) {
            Bukkit.getServer().getConsoleSender().sendMessage(text);
        }

        // Each online player is checked on its own; operators qualify even without the permission.
        Iterator i = Bukkit.getOnlinePlayers().iterator();

        while (i.hasNext()) {
            Player online = (Player) i.next();

            if (online.isOp() || online.hasPermission(StringUtil.toPermission(StaffAlerts.decode(-28966, -9993)))) {
                // This flag is the same for every recipient; when false, no player gets the
                // message, though the console may still have.
                if (config.getBoolean(StaffAlerts.decode(-28930, -18611)) == true) {
                    online.sendMessage(text);
                }
            }
        }
    }

    /**
     * Broadcast a player event
     *
     * @param check
     * @param player
     * @param message
     * @param level
     */
    static public void broadcastPlayerEvent(String check, Player player, String message, int level) {
        // One line holding the player name, check name, numeric level, formatted player details
        // and the free-text message, with table fragments between them.
        String text =  BootstrapUtil.messages.getPrefix() + StaffAlerts.decode(-28985, 21949) + player.getName() + StaffAlerts.decode(-28981, -13949) + check + StaffAlerts.decode(-28970, 4869) + level + StaffAlerts.decode(-28986, 7652) + PlayerFormatter.format(player) + StaffAlerts.decode(-28992, 13666) + message + "";
        FileConfiguration config = PluginMain.getPlugin().getConfig();

        // This method has its own console and player flags and its own permission entry, separate
        // from broadcast and notifyThrottled, so each kind of output can be switched
        // independently.
        if (config.getBoolean(StaffAlerts.decode(-28967, -4721)) == true) {
            Bukkit.getServer().getConsoleSender().sendMessage(text);
        }

        Iterator i = Bukkit.getOnlinePlayers().iterator();

        while (i.hasNext()) {
            Player online = (Player) i.next();

            // Recipients are operators or holders of this method's permission, each checked in
            // turn.
            if (online.isOp() || online.hasPermission(StringUtil.toPermission(StaffAlerts.decode(-28991, -26258)))) {
                if (config.getBoolean(StaffAlerts.decode(-28975, 30265)) == true) {
                    online.sendMessage(text);
                }
            }
        }
    }

    /**
     * Notify of alert
     *
     * @param alert
     * @param notify
     */
    static public void notifyThrottled(Alert alert, boolean notify) {
        // Formatting runs before the notify check, so for kinds 3 to 5 the session is updated even
        // when notify is false and nothing is sent.
        String text = StaffAlerts.formatMessage(alert);

        if (!notify)
            return;
        FileConfiguration config = PluginMain.getPlugin().getConfig();

        // Console output is not throttled and does not check for empty text, so every notifying
        // alert reaches the console when the flag is set.
        if (config.getBoolean(StaffAlerts.decode(-28929, 27603)) == true) {
            Bukkit.getServer().getConsoleSender().sendMessage(text);
        }

        // Interval is read from the settings source, not the plugin config, and is compared with
        // System.currentTimeMillis, so it is in milliseconds. With 5000 and a last send at 10000,
        // a call at 14000 is skipped (15000 is not below 14000), and a call at 15001 is sent.
        long interval = PluginMain.getSettings().getLong(StaffAlerts.decode(-28989, 30688));

        if (StaffAlerts.lastNotifyTime + interval < System.currentTimeMillis()) {
            // An empty result from a formatting failure returns before the timestamp is updated,
            // so it does not use up the current window.
            if (text.equalsIgnoreCase("")) {
                return;
            }

            // Set before sending, so the whole server waits one full interval after this message;
            // alerts arriving sooner for any player reach only the console.
            StaffAlerts.lastNotifyTime = System.currentTimeMillis();

            Iterator i = Bukkit.getOnlinePlayers().iterator();

            while (i.hasNext()) {
                Player online = (Player) i.next();

                // Uses the same permission entry and delivery flag as broadcast, so both methods
                // reach the same staff.
                if (online.isOp() || online.hasPermission(StringUtil.toPermission(StaffAlerts.decode(-28966, -9993)))) {
                    if (config.getBoolean(StaffAlerts.decode(-28930, -18611)) == true) {
                        online.sendMessage(text);
                    }
                }
            }

        }
    }

    // Decodes and caches one entry of the string table
    private static String decode(final int key1, final int key2) {
        // Binary + binds tighter than ^, so the index is key1 XOR 0xFFFF8EDD, cut to 16 bits. For
        // key1 = -28962, whose low 16 bits are 0x8EDE, this gives 0x0003, index 3. Callers must
        // pass keys that map into 0 to 39, or the array access throws.
        int index = (key1 ^ 0xFFFF8ED1 + 0xC) & 0xFFFF;
        // Each entry is decoded once and then served from the cache; the method does no locking,
        // so two threads can decode the same slot at once.
        if (StaffAlerts.decodedStrings[index] == null) {
            final char[] charArray = StaffAlerts.encodedStrings[index].toCharArray();
            int code = 0;
            // Labelled so the inner loop can leave both loops; the outer loop body runs only once.
            decoding:
            while (true) {
                // The low byte of the first, still-encoded character picks a base value through a
                // fixed 256-entry table; an empty entry uses case 0.
                switch (charArray.length == 0 ? 0 : charArray[0] & 0xFF) {
                    case 0:
                        code = 47;
                        break;
                    case 1:
                        code = 94;
                        break;
                    case 2:
                        code = 251;
                        break;
                    case 3:
                        code = 5;
                        break;
                    case 4:
                        code = 50;
                        break;
                    case 5:
                        code = 46;
                        break;
                    case 6:
                        code = 2;
                        break;
                    case 7:
                        code = 28;
                        break;
                    case 8:
                        code = 55;
                        break;
                    case 9:
                        code = 106;
                        break;
                    case 10:
                        code = 170;
                        break;
                    case 11:
                        code = 12;
                        break;
                    case 12:
                        code = 114;
                        break;
                    case 13:
                        code = 154;
                        break;
                    case 14:
                        code = 30;
                        break;
                    case 15:
                        code = 181;
                        break;
                    case 16:
                        code = 254;
                        break;
                    case 17:
                        code = 82;
                        break;
                    case 18:
                        code = 85;
                        break;
                    case 19:
                        code = 57;
                        break;
                    case 20:
                        code = 35;
                        break;
                    case 21:
                        code = 230;
                        break;
                    case 22:
                        code = 102;
                        break;
                    case 23:
                        code = 155;
                        break;
                    case 24:
                        code = 204;
                        break;
                    case 25:
                        code = 179;
                        break;
                    case 26:
                        code = 249;
                        break;
                    case 27:
                        code = 196;
                        break;
                    case 28:
                        code = 148;
                        break;
                    case 29:
                        code = 165;
                        break;
                    case 30:
                        code = 169;
                        break;
                    case 31:
                        code = 73;
                        break;
                    case 32:
                        code = 8;
                        break;
                    case 33:
                        code = 168;
                        break;
                    case 34:
                        code = 105;
                        break;
                    case 35:
                        code = 153;
                        break;
                    case 36:
                        code = 247;
                        break;
                    case 37:
                        code = 191;
                        break;
                    case 38:
                        code = 206;
                        break;
                    case 39:
                        code = 241;
                        break;
                    case 40:
                        code = 250;
                        break;
                    case 41:
                        code = 130;
                        break;
                    case 42:
                        code = 31;
                        break;
                    case 43:
                        code = 81;
                        break;
                    case 44:
                        code = 218;
                        break;
                    case 45:
                        code = 129;
                        break;
                    case 46:
                        code = 160;
                        break;
                    case 47:
                        code = 39;
                        break;
                    case 48:
                        code = 122;
                        break;
                    case 49:
                        code = 36;
                        break;
                    case 50:
                        code = 21;
                        break;
                    case 51:
                        code = 127;
                        break;
                    case 52:
                        code = 209;
                        break;
                    case 53:
                        code = 7;
                        break;
                    case 54:
                        code = 64;
                        break;
                    case 55:
                        code = 144;
                        break;
                    case 56:
                        code = 107;
                        break;
                    case 57:
                        code = 187;
                        break;
                    case 58:
                        code = 41;
                        break;
                    case 59:
                        code = 61;
                        break;
                    case 60:
                        code = 236;
                        break;
                    case 61:
                        code = 24;
                        break;
                    case 62:
                        code = 1;
                        break;
                    case 63:
                        code = 229;
                        break;
                    case 64:
                        code = 110;
                        break;
                    case 65:
                        code = 172;
                        break;
                    case 66:
                        code = 33;
                        break;
                    case 67:
                        code = 112;
                        break;
                    case 68:
                        code = 113;
                        break;
                    case 69:
                        code = 248;
                        break;
                    case 70:
                        code = 141;
                        break;
                    case 71:
                        code = 237;
                        break;
                    case 72:
                        code = 19;
                        break;
                    case 73:
                        code = 72;
                        break;
                    case 74:
                        code = 192;
                        break;
                    case 75:
                        code = 75;
                        break;
                    case 76:
                        code = 23;
                        break;
                    case 77:
                        code = 221;
                        break;
                    case 78:
                        code = 188;
                        break;
                    case 79:
                        code = 6;
                        break;
                    case 80:
                        code = 162;
                        break;
                    case 81:
                        code = 199;
                        break;
                    case 82:
                        code = 13;
                        break;
                    case 83:
                        code = 95;
                        break;
                    case 84:
                        code = 182;
                        break;
                    case 85:
                        code = 37;
                        break;
                    case 86:
                        code = 231;
                        break;
                    case 87:
                        code = 194;
                        break;
                    case 88:
                        code = 125;
                        break;
                    case 89:
                        code = 40;
                        break;
                    case 90:
                        code = 164;
                        break;
                    case 91:
                        code = 201;
                        break;
                    case 92:
                        code = 205;
                        break;
                    case 93:
                        code = 124;
                        break;
                    case 94:
                        code = 10;
                        break;
                    case 95:
                        code = 222;
                        break;
                    case 96:
                        code = 134;
                        break;
                    case 97:
                        code = 121;
                        break;
                    case 98:
                        code = 215;
                        break;
                    case 99:
                        code = 67;
                        break;
                    case 100:
                        code = 193;
                        break;
                    case 101:
                        code = 66;
                        break;
                    case 102:
                        code = 79;
                        break;
                    case 103:
                        code = 132;
                        break;
                    case 104:
                        code = 143;
                        break;
                    case 105:
                        code = 93;
                        break;
                    case 106:
                        code = 101;
                        break;
                    case 107:
                        code = 255;
                        break;
                    case 108:
                        code = 253;
                        break;
                    case 109:
                        code = 242;
                        break;
                    case 110:
                        code = 59;
                        break;
                    case 111:
                        code = 104;
                        break;
                    case 112:
                        code = 210;
                        break;
                    case 113:
                        code = 238;
                        break;
                    case 114:
                        code = 190;
                        break;
                    case 115:
                        code = 117;
                        break;
                    case 116:
                        code = 145;
                        break;
                    case 117:
                        code = 9;
                        break;
                    case 118:
                        code = 65;
                        break;
                    case 119:
                        code = 186;
                        break;
                    case 120:
                        code = 213;
                        break;
                    case 121:
                        code = 128;
                        break;
                    case 122:
                        code = 103;
                        break;
                    case 123:
                        code = 120;
                        break;
                    case 124:
                        code = 34;
                        break;
                    case 125:
                        code = 115;
                        break;
                    case 126:
                        code = 214;
                        break;
                    case 127:
                        code = 175;
                        break;
                    case 128:
                        code = 42;
                        break;
                    case 129:
                        code = 207;
                        break;
                    case 130:
                        code = 244;
                        break;
                    case 131:
                        code = 43;
                        break;
                    case 132:
                        code = 54;
                        break;
                    case 133:
                        code = 52;
                        break;
                    case 134:
                        code = 11;
                        break;
                    case 135:
                        code = 45;
                        break;
                    case 136:
                        code = 44;
                        break;
                    case 137:
                        code = 22;
                        break;
                    case 138:
                        code = 14;
                        break;
                    case 139:
                        code = 92;
                        break;
                    case 140:
                        code = 158;
                        break;
                    case 141:
                        code = 116;
                        break;
                    case 142:
                        code = 68;
                        break;
                    case 143:
                        code = 216;
                        break;
                    case 144:
                        code = 78;
                        break;
                    case 145:
                        code = 225;
                        break;
                    case 146:
                        code = 173;
                        break;
                    case 147:
                        code = 86;
                        break;
                    case 148:
                        code = 171;
                        break;
                    case 149:
                        code = 126;
                        break;
                    case 150:
                        code = 29;
                        break;
                    case 151:
                        code = 180;
                        break;
                    case 152:
                        code = 58;
                        break;
                    case 153:
                        code = 0;
                        break;
                    case 154:
                        code = 83;
                        break;
                    case 155:
                        code = 20;
                        break;
                    case 156:
                        code = 200;
                        break;
                    case 157:
                        code = 161;
                        break;
                    case 158:
                        code = 208;
                        break;
                    case 159:
                        code = 211;
                        break;
                    case 160:
                        code = 138;
                        break;
                    case 161:
                        code = 136;
                        break;
                    case 162:
                        code = 167;
                        break;
                    case 163:
                        code = 156;
                        break;
                    case 164:
                        code = 246;
                        break;
                    case 165:
                        code = 146;
                        break;
                    case 166:
                        code = 70;
                        break;
                    case 167:
                        code = 212;
                        break;
                    case 168:
                        code = 38;
                        break;
                    case 169:
                        code = 87;
                        break;
                    case 170:
                        code = 157;
                        break;
                    case 171:
                        code = 185;
                        break;
                    case 172:
                        code = 176;
                        break;
                    case 173:
                        code = 88;
                        break;
                    case 174:
                        code = 150;
                        break;
                    case 175:
                        code = 76;
                        break;
                    case 176:
                        code = 219;
                        break;
                    case 177:
                        code = 69;
                        break;
                    case 178:
                        code = 234;
                        break;
                    case 179:
                        code = 15;
                        break;
                    case 180:
                        code = 166;
                        break;
                    case 181:
                        code = 118;
                        break;
                    case 182:
                        code = 202;
                        break;
                    case 183:
                        code = 111;
                        break;
                    case 184:
                        code = 226;
                        break;
                    case 185:
                        code = 198;
                        break;
                    case 186:
                        code = 224;
                        break;
                    case 187:
                        code = 197;
                        break;
                    case 188:
                        code = 243;
                        break;
                    case 189:
                        code = 240;
                        break;
                    case 190:
                        code = 163;
                        break;
                    case 191:
                        code = 4;
                        break;
                    case 192:
                        code = 223;
                        break;
                    case 193:
                        code = 189;
                        break;
                    case 194:
                        code = 177;
                        break;
                    case 195:
                        code = 25;
                        break;
                    case 196:
                        code = 53;
                        break;
                    case 197:
                        code = 131;
                        break;
                    case 198:
                        code = 133;
                        break;
                    case 199:
                        code = 174;
                        break;
                    case 200:
                        code = 159;
                        break;
                    case 201:
                        code = 232;
                        break;
                    case 202:
                        code = 142;
                        break;
                    case 203:
                        code = 203;
                        break;
                    case 204:
                        code = 135;
                        break;
                    case 205:
                        code = 89;
                        break;
                    case 206:
                        code = 184;
                        break;
                    case 207:
                        code = 56;
                        break;
                    case 208:
                        code = 77;
                        break;
                    case 209:
                        code = 227;
                        break;
                    case 210:
                        code = 152;
                        break;
                    case 211:
                        code = 26;
                        break;
                    case 212:
                        code = 32;
                        break;
                    case 213:
                        code = 137;
                        break;
                    case 214:
                        code = 96;
                        break;
                    case 215:
                        code = 109;
                        break;
                    case 216:
                        code = 100;
                        break;
                    case 217:
                        code = 63;
                        break;
                    case 218:
                        code = 119;
                        break;
                    case 219:
                        code = 18;
                        break;
                    case 220:
                        code = 71;
                        break;
                    case 221:
                        code = 84;
                        break;
                    case 222:
                        code = 97;
                        break;
                    case 223:
                        code = 90;
                        break;
                    case 224:
                        code = 147;
                        break;
                    case 225:
                        code = 80;
                        break;
                    case 226:
                        code = 51;
                        break;
                    case 227:
                        code = 245;
                        break;
                    case 228:
                        code = 228;
                        break;
                    case 229:
                        code = 60;
                        break;
                    case 230:
                        code = 151;
                        break;
                    case 231:
                        code = 252;
                        break;
                    case 232:
                        code = 235;
                        break;
                    case 233:
                        code = 239;
                        break;
                    case 234:
                        code = 149;
                        break;
                    case 235:
                        code = 99;
                        break;
                    case 236:
                        code = 233;
                        break;
                    case 237:
                        code = 27;
                        break;
                    case 238:
                        code = 49;
                        break;
                    case 239:
                        code = 183;
                        break;
                    case 240:
                        code = 98;
                        break;
                    case 241:
                        code = 17;
                        break;
                    case 242:
                        code = 3;
                        break;
                    case 243:
                        code = 74;
                        break;
                    case 244:
                        code = 91;
                        break;
                    case 245:
                        code = 178;
                        break;
                    case 246:
                        code = 195;
                        break;
                    case 247:
                        code = 217;
                        break;
                    case 248:
                        code = 48;
                        break;
                    case 249:
                        code = 220;
                        break;
                    case 250:
                        code = 123;
                        break;
                    case 251:
                        code = 62;
                        break;
                    case 252:
                        code = 140;
                        break;
                    case 253:
                        code = 139;
                        break;
                    case 254:
                        code = 108;
                        break;
                    default:
                        code = 16;
                        break;
                }
                final int base = code;
                // The even-position key is key2's low byte minus the base, wrapped into 0 to 255.
                // With key2 = 14292 (0x37D4) and a base of 50, it is 212 - 50 = 162.
                int evenKey = (key2 & 0xFF) - base;
                if (evenKey < 0) {
                    evenKey += 256;
                }
                // Masking with 0xFFFF first keeps a negative key2 from shifting in sign bits. With
                // key2 = 14292 the high byte is 0x37 = 55, and with a base of 100 the odd key is
                // 55 - 100 + 256 = 211.
                int oddKey = ((key2 & 0xFFFF) >>> 8) - base;
                if (oddKey < 0) {
                    oddKey += 256;
                }
                int i = 0;
                while (true) {
                    if (i >= charArray.length) {
                        // All characters are transformed in place; the result is interned and
                        // cached before the labelled loop is left.
                        StaffAlerts.decodedStrings[index] = new String(charArray).intern();
                        break decoding;
                    }
                    // Even and odd positions use two separate running keys, so each character
                    // depends only on earlier characters of the same parity.
                    final int parity = i % 2;
                    final char[] array = charArray;
                    final int position = i;
                    // The XOR writes the decoded character back into the array, so the key update
                    // below reads the output character, not the encoded one.
                    array[position] ^= ((parity == 0) ? evenKey : oddKey);
                    if (parity == 0) {
                        // For a value in 0 to 255, the shift pair followed by the mask is an 8-bit
                        // rotate left by 5. For 162 (10100010), 5184 | 20 = 5204, and its low byte
                        // is 84 (01010100) before the XOR with the character.
                        evenKey = (evenKey << 5 | evenKey >>> 3);
                        evenKey ^= array[i];
                        // The mask keeps the key in 0 to 255 even when the character XORed in is
                        // above 255.
                        evenKey &= 0xFF;
                    }
                    else {
                        oddKey = (oddKey << 5 | oddKey >>> 3);
                        oddKey ^= array[i];
                        oddKey &= 0xFF;
                    }
                    ++i;
                }
            }
        }
        // Returns the cached entry, which the branch above guarantees is non-null once this point
        // is reached.
        return StaffAlerts.decodedStrings[index];
    }
}
