package anticheat;

import me.themuhammed2188.pac.api.HackType;
import me.themuhammed2188.pac.api.PlayerViolationEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import calderen.CheckResult;
import calderen.CheckType;
import calderen.EconomyModule;
import calderen.Messages;
import calderen.PlayerSyncTask;
import calderen.PluginMain;
import calderen.StaffAlerts;

public class ViolationHandler {
   public Location location;
   public long time;
   public int count;
   public EconomyModule data;
   private static final String[] strings;

   static {
      // decodes the obfuscated string table
      String[] decoded = new String[18];
      java.util.Arrays.fill(decoded, "");
      int index = 0;
      String encoded = "";
      int encodedLength = encoded.length();
      char partLength = '\b';
      int pos = -1;
      boolean secondTable = false;
      while (encodedLength > 0) {
         pos++;
         char[] chars = encoded.substring(pos, pos + partLength).toCharArray();
         int k = 0;
         do {
            int key;
            switch (k % 7) {
               case 0:
                  key = 13;
                  break;
               case 1:
                  key = 27;
                  break;
               case 2:
                  key = 40;
                  break;
               case 3:
                  key = 103;
                  break;
               case 4:
                  key = 9;
                  break;
               case 5:
                  key = 59;
                  break;
               default:
                  key = 105;
                  break;
            }
            chars[k] = (char) (chars[k] ^ key);
            k++;
         } while (k < chars.length);
         decoded[index++] = new String(chars).intern();
         if ((pos += partLength) < encodedLength) {
            partLength = encoded.charAt(pos);
         } else if (!secondTable) {
            encoded = "";
            encodedLength = encoded.length();
            partLength = '\u0006';
            pos = -1;
            secondTable = true;
         } else {
            break;
         }
      }
      strings = decoded;
   }

   public ViolationHandler(EconomyModule data) {
   }

   public ViolationHandler() {
   }

   public static CheckResult handleViolation(Player player, CheckType check) {
      CheckResult result = null;
      PlayerSyncTask session = StaffAlerts.getSession(player);
      int level = session.getViolationLevel(check) + 1;
      PlayerViolationEvent event = new PlayerViolationEvent(player, HackType.values()[check.ordinal()], level);
      Bukkit.getServer().getPluginManager().callEvent(event);
      if (event.isCancelled()) {
         return new CheckResult(false, false);
      } else {
         FileConfiguration config = PluginMain.getSettings();
         if (config.getString(check.configKey + strings[10]) != null) {
            result = runActions(player, check, config.getString(check.configKey + strings[3]));
         }

         if (config.getString(check.configKey + "" + level) != null) {
            if (result == null) {
               result = runActions(player, check, config.getString(check.configKey + "" + level));
            } else {
               runActions(player, check, config.getString(check.configKey + "" + level));
            }
         }

         if (result == null) {
            result = new CheckResult(false, false);
         }

         return result;
      }
   }

   private static CheckResult runActions(Player player, CheckType check, String actions) {
      boolean flagged = false;
      boolean notify = false;
      int state = CheckType.flowState;
      String[] action;
      if (state == 0 && actions.contains(strings[15])) {
         action = actions.split(strings[6]);
      } else {
         String nameToken = strings[15];
         if (state == 0) {
            actions = actions.replaceAll(strings[7], player.getName());
            actions = actions.replaceAll(strings[13], Messages.prefix);
            nameToken = strings[8];
         }
         actions = actions.replaceAll(nameToken, check.name);
         actions = actions.replaceAll("", "");
         if (state == 0) {
            if (actions.equalsIgnoreCase(strings[2])) {
               flagged = true;
            } else if (actions.equalsIgnoreCase(strings[1])) {
               notify = true;
            } else if (actions.toLowerCase().startsWith(strings[11])) {
               String message = actions.substring(11);
               message = message.replaceAll("", "");
               player.sendMessage(Messages.prefix + message);
            } else if (actions.toLowerCase().startsWith(strings[4])) {
               actions = actions.substring(13);
               actions = actions.replaceAll("", "");
               Bukkit.broadcastMessage(Messages.prefix + actions);
            } else {
               Bukkit.getServer().getScheduler().runTask(PluginMain.getPlugin(), new CommandTask(actions));
            }

            return new CheckResult(flagged, notify);
         }

         // with a non-zero state every part is scheduled as a task without further checks
         action = actions.split(strings[2]);
      }

      for (int i = 0; i < action.length; i++) {
         action[i] = action[i].replaceAll(strings[0], player.getName());
         action[i] = action[i].replaceAll(strings[12], Messages.prefix);
         action[i] = action[i].replaceAll(strings[5], check.name);
         action[i] = action[i].replaceAll("", "");
         if (state == 0) {
            if (action[i].equalsIgnoreCase(strings[16])) {
               flagged = true;
               continue;
            }

            if (action[i].equalsIgnoreCase(strings[14])) {
               notify = true;
               continue;
            }

            if (action[i].toLowerCase().startsWith(strings[9])) {
               String message = action[i].substring(11);
               message = message.replaceAll("", "");
               player.sendMessage(Messages.prefix + message);
               continue;
            }

            if (action[i].toLowerCase().startsWith(strings[17])) {
               String message = action[i].substring(13);
               message = message.replaceAll("", "");
               Bukkit.broadcastMessage(Messages.prefix + message);
               continue;
            }
         }

         Bukkit.getServer().getScheduler().runTask(PluginMain.getPlugin(), new CommandTask(action[i]));
      }

      return new CheckResult(flagged, notify);
   }
}
