package anticheat;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public final class ChatBroadcaster {
    private static ArrayList sessions;
    private static long lastAnnounceTime;
    private static final String[] messages;

    static {
        // Builds the message table from two encoded blocks; each chunk is XORed with a 7-value key
        String[] decoded = new String[40];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0014';
        int offset = -1;
        boolean secondBlock = false;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 34;
                        break;
                    case 1:
                        key = 15;
                        break;
                    case 2:
                        key = 23;
                        break;
                    case 3:
                        key = 18;
                        break;
                    case 4:
                        key = 95;
                        break;
                    case 5:
                        key = 97;
                        break;
                    default:
                        key = 32;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            } while (++index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < length) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            encoded = "";
            length = "".length();
            chunkLength = '\u0002';
            offset = -1;
        }
        messages = decoded;
        sessions = new ArrayList<>();
        lastAnnounceTime = 0L;
    }

    public static void addSession(PlayerJoinAction session) {
        sessions.add(session);
    }

    private static boolean isTracked(Player player) {
        Iterator iterator = sessions.iterator();
        while (iterator.hasNext()) {
            PlayerJoinAction session = (PlayerJoinAction) iterator.next();
            if (!session.player.isOnline()) {
                iterator.remove();
            }
            if (session.player == player) {
                return true;
            }
        }
        return false;
    }

    public static PlayerJoinAction findSession(Player player) {
        Iterator iterator = sessions.iterator();
        while (iterator.hasNext()) {
            PlayerJoinAction session = (PlayerJoinAction) iterator.next();
            if (!session.player.isOnline()) {
                iterator.remove();
            }
            if (session.player == player) {
                return session;
            }
        }
        return null;
    }

    private static String composeMessage(MessageContext context) {
        String text = null;
        String levelText = "";
        try {
            if (context.level == 1) {
                levelText = messages[29];
            } else if (context.level == 2) {
                levelText = messages[22];
            } else if (context.level == 3) {
                levelText = messages[4];
            }

            if (context.type == 0) {
                text = (String.valueOf(ChatPrefix.DEFAULT.get()) + messages[18] + context.playerName + messages[3]
                        + context.checkName).replaceAll("", "") + messages[32];
            } else if (context.type == 1) {
                text = (String.valueOf(ChatPrefix.DEFAULT.get()) + messages[38] + context.playerName + messages[10]
                        + context.checkName).replaceAll("", "") + messages[5];
            } else if (context.type == 2) {
                text = (String.valueOf(ChatPrefix.DEFAULT.get()) + messages[38] + context.playerName + messages[12]
                        + context.checkName).replaceAll("", "") + messages[5];
            } else if (context.type == 3) {
                text = (String.valueOf(ChatPrefix.DEFAULT.get()) + messages[38] + context.playerName + messages[26]
                        + context.checkName).replaceAll("", "") + messages[5];
                Player player = (Player) Bukkit.getOfflinePlayer(context.playerName);
                PlayerJoinAction session = findSession(player);
                session.update(context.checkName, context.value);
                text = text + messages[19] + session.valueFor(context.key) + messages[21]
                        + PlayerInfo.describe(player) + "";
                if (context.level != -1) {
                    text = text + messages[37] + levelText;
                }
                if (context.detail != null) {
                    text = text + messages[13] + context.detail + messages[39];
                }
            } else if (context.type == 4) {
                text = (String.valueOf(ChatPrefix.DEFAULT.get()) + messages[38] + context.playerName + messages[2]
                        + context.checkName).replaceAll("", "") + messages[5];
                Player player = (Player) Bukkit.getOfflinePlayer(context.playerName);
                PlayerJoinAction session = findSession(player);
                session.update(context.checkName, context.value);
                text = text + messages[20] + session.valueFor(context.key) + messages[7]
                        + PlayerInfo.describe(player) + "";
                if (context.level != -1) {
                    text = text + messages[27] + levelText;
                }
                if (context.detail != null) {
                    text = text + messages[33] + context.detail + messages[34];
                }
            } else if (context.type == 5) {
                text = (String.valueOf(ChatPrefix.DEFAULT.get()) + messages[38] + context.playerName + messages[36]
                        + context.checkName).replaceAll("", "") + messages[24];
                Player player = (Player) Bukkit.getOfflinePlayer(context.playerName);
                PlayerJoinAction session = findSession(player);
                session.update(context.checkName, context.value);
                text = text + messages[20] + session.valueFor(context.key) + messages[7]
                        + PlayerInfo.describe(player) + "";
                if (context.level != -1) {
                    text = text + messages[35] + levelText + "";
                }
                if (context.detail != null) {
                    text = text + messages[28] + context.detail + "";
                }
            }

            // An unknown type leaves text null; the resulting exception yields an empty message
            if (text.contains(messages[30])) {
                return text;
            }

            Player player = (Player) Bukkit.getOfflinePlayer(context.playerName);
            text = text + messages[6] + PlayerInfo.describe(player) + "";
            if (context.level != -1) {
                text = text + messages[27] + levelText;
            }
            if (context.detail != null) {
                text = text + messages[33] + context.detail;
            }
            return text;
        } catch (Exception e) {
            return "";
        }
    }

    public static void broadcastToAdmins(String message) {
        StringBuilder builder = new StringBuilder(String.valueOf(ChatPrefix.DEFAULT.get()));
        String[] texts = messages;
        String line = builder.append(texts[1]).append(message).toString();
        FileConfiguration config;
        if ((config = ChatGuardPlugin.getPluginInstance().getConfig()).getBoolean(texts[0])) {
            Bukkit.getServer().getConsoleSender().sendMessage(line);
        }
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!player.isOp() && !player.hasPermission(MessageText.resolve(messages[9]))) {
                continue;
            }
            if (config.getBoolean(messages[8])) {
                player.sendMessage(line);
            }
        }
    }

    public static void broadcastPlayerEvent(String action, Player player, String details, int count) {
        StringBuilder builder = new StringBuilder(String.valueOf(ChatPrefix.DEFAULT.get()));
        String[] texts = messages;
        String line = builder.append(texts[16]).append(player.getName()).append(texts[14]).append(action)
                .append(texts[15]).append(count).append(texts[7]).append(PlayerInfo.describe(player))
                .append(texts[11]).append(details).append("").toString();
        FileConfiguration config;
        if ((config = ChatGuardPlugin.getPluginInstance().getConfig()).getBoolean(texts[25])) {
            Bukkit.getServer().getConsoleSender().sendMessage(line);
        }
        for (Player online : Bukkit.getOnlinePlayers()) {
            if (!online.isOp() && !online.hasPermission(MessageText.resolve(messages[31]))) {
                continue;
            }
            if (config.getBoolean(messages[17])) {
                online.sendMessage(line);
            }
        }
    }

    public static void announceIfDue(MessageContext context, boolean notify) {
        String text = composeMessage(context);
        if (!notify) {
            return;
        }
        FileConfiguration config = ChatGuardPlugin.getPluginInstance().getConfig();
        if (config.getBoolean(messages[0])) {
            Bukkit.getServer().getConsoleSender().sendMessage(text);
        }
        long cooldown = ChatGuardPlugin.getFileConfig().getLong(messages[23]);
        if (lastAnnounceTime + cooldown < System.currentTimeMillis()) {
            if (text.equalsIgnoreCase("")) {
                return;
            }
            lastAnnounceTime = System.currentTimeMillis();
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (!player.isOp() && !player.hasPermission(MessageText.resolve(messages[9]))) {
                    continue;
                }
                if (config.getBoolean(messages[8])) {
                    player.sendMessage(text);
                }
            }
        }
    }
}
