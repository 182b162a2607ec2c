/*
 * Rate-limits four kinds of incoming client packets per player and punishes players who send too
 * many. Each kind keeps one count-and-timestamp record per player in a map owned by the shared
 * EconomyModule. The first packet after a configured window has passed is the only point where the
 * window's total is judged. Within a window, packets past a second cap are dropped silently.
 * Outgoing server position packets are also counted per player, and that count raises the movement
 * limit. Text for setting keys, channel names and alert messages comes from a lazily built,
 * per-index cache of decoded strings.
 */
package calderen;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.PacketType.Play.Client;
import com.comphenix.protocol.PacketType.Play.Server;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import anticheat.ViolationHandler;

/**
 * Registered through ProtocolLib's PacketAdapter for the packet types passed to the constructor;
 * the two overridden callbacks only act on the types they test for and ignore the rest.
 */
final class PacketFloodListener extends PacketAdapter {
   /**
    * All per-player counters live in maps on this module rather than in the listener, so other
    * code holding the module sees the same records; the field is assigned once here.
    */
   private EconomyModule module;

   /**
    * The types array decides which callbacks fire. It must include the server POSITION type and
    * the client types tested below, or those branches stay dormant.
    */
   PacketFloodListener(EconomyModule module, Plugin plugin, PacketType[] types) {
      super(plugin, types);
      this.module = module;
   }

   /**
    * Counts server-to-client position packets per player, with no permission or op checks. The
    * movement branch of onPacketReceiving reads this count as extra allowance and zeroes it at
    * each window rollover.
    */
   public final void onPacketSending(PacketEvent event) {
      if (event.getPacketType() == Server.POSITION) {
         Player player = event.getPlayer();
         // A player's first counted packet creates the entry at 1; later ones read, add one and
         // store the boxed value back.
         if (!this.module.positionCounts.containsKey(player)) {
            this.module.positionCounts.put(player, 1);
         } else {
            this.module.positionCounts.put(player, this.module.positionCounts.get(player) + 1);
         }

      }
   }

   /**
    * Runs once per incoming packet. It bails out early for disabled checks and exempt players,
    * then dispatches on packet type to one of four near-identical windowed counters, each
    * returning as soon as its branch is done.
    */
   public final void onPacketReceiving(PacketEvent event) {
      // A null permission or a disabled check turns the whole receiving side off, so no counting
      // happens at all; the null test also keeps hasPermission below from getting a null node.
      if (CheckType.PACKET_FLOOD.permission == null || !CheckType.PACKET_FLOOD.isEnabled()) {
         return;
      }
      Player player = event.getPlayer();
      // Exempt players (bypass permission or op) are never counted, so they never accumulate
      // records in any of the four maps.
      if (player == null || player.hasPermission(CheckType.PACKET_FLOOD.permission) || player.isOp()) {
         return;
      }

      if (event.getPacketType() == Client.CUSTOM_PAYLOAD) {
         // The channel name is the packet's first string field; only two channels, compared
         // case-insensitively, are rate-limited and every other channel is ignored.
         String channel = event.getPacket().getStrings().read(0);
         if (!channel.equalsIgnoreCase(decryptString(1268, -18369)) && !channel.equalsIgnoreCase(decryptString(1251, -31078))) {
            return;
         }
         // The first packet on a watched channel opens a window: count 1, start time now, and no
         // location stored, unlike the other three branches.
         if (!this.module.customPayloadRecords.containsKey(player)) {
            ViolationHandler newRecord;
            (newRecord = new ViolationHandler(this.module)).count = 1;
            newRecord.time = System.currentTimeMillis();
            this.module.customPayloadRecords.put(player, newRecord);
            return;
         }
         ViolationHandler record;
         (record = this.module.customPayloadRecords.get(player)).count++;
         // Re-stores the same record after the increment; the object in the map was already
         // changed by count++.
         this.module.customPayloadRecords.put(player, record);
         // The window has expired once start time plus the configured length is in the past. For
         // example, with a 1000 ms window started at t=5000, a packet at t=6001 triggers the
         // judgement, while one at t=5900 falls to the in-window cap below.
         if (record.time + PluginMain.getSettings().getLong(decryptString(1265, 18380)) < System.currentTimeMillis()) {
            // The total includes the packet that closed the window. With a limit of 20, a count of
            // 21 is a violation and a count of exactly 20 is not.
            if (record.count > PluginMain.getSettings().getInt(decryptString(1271, -8739))) {
               // handleViolation returns a result whose shouldNotify flag is handed to the
               // throttled staff alert. The alert text wraps the final count between two decoded
               // fragments.
               CheckResult result = ViolationHandler.handleViolation(player, CheckType.PACKET_FLOOD);
               StaffAlerts.notifyThrottled(new Alert(CheckType.PACKET_FLOOD, player.getName(), -1, decryptString(1275, -1069) + record.count + decryptString(1264, -13130), 1), result.shouldNotify());
               event.setCancelled(true);
               // This branch sends the player to their current location, because no window-start
               // location is kept for payload records.
               player.teleport(player.getLocation());
            }

            // The window is restarted whether or not a violation fired. The packet that closed the
            // window becomes count 1 of the new one, so its traffic is not counted twice.
            record.count = 1;
            record.time = System.currentTimeMillis();
            this.module.customPayloadRecords.put(player, record);
         } else if (record.count > PluginMain.getSettings().getInt(decryptString(1276, 20140))) {
            event.setCancelled(true);
         }
         return;
      }

      // Same windowed scheme as the payload branch, with its own map and setting keys. All
      // tab-complete packets count, with no content filter.
      if (event.getPacketType() == Client.TAB_COMPLETE) {
         if (!this.module.tabCompleteRecords.containsKey(player)) {
            ViolationHandler newRecord;
            (newRecord = new ViolationHandler(this.module)).count = 1;
            newRecord.time = System.currentTimeMillis();
            // The location at window start is remembered so that a violation can pull the player
            // back to where the window began.
            newRecord.location = player.getLocation();
            this.module.tabCompleteRecords.put(player, newRecord);
            return;
         }
         ViolationHandler record;
         (record = this.module.tabCompleteRecords.get(player)).count++;
         this.module.tabCompleteRecords.put(player, record);
         // Window length and both limits come from setting keys separate from the payload branch,
         // so each packet kind can be tuned on its own.
         if (record.time + PluginMain.getSettings().getLong(decryptString(1273, 7481)) < System.currentTimeMillis()) {
            if (record.count > PluginMain.getSettings().getInt(decryptString(1249, 30383))) {
               CheckResult result = ViolationHandler.handleViolation(player, CheckType.PACKET_FLOOD);
               StaffAlerts.notifyThrottled(new Alert(CheckType.PACKET_FLOOD, player.getName(), -1, decryptString(1279, -23427) + record.count + decryptString(1272, 12091), 1), result.shouldNotify());
               event.setCancelled(true);
               // Unlike the payload branch, the teleport target is the stored window-start
               // location, not the current one.
               player.teleport(record.location);
            }

            record.count = 1;
            record.time = System.currentTimeMillis();
            // The new window's rollback point is the player's location at the moment of rollover.
            record.location = player.getLocation();
            this.module.tabCompleteRecords.put(player, record);
         } else if (record.count > PluginMain.getSettings().getInt(decryptString(1267, -7142))) {
            event.setCancelled(true);
         }
         return;
      }

      if (event.getPacketType() == Client.ENTITY_ACTION) {
         // The packet decoder on the module turns the packet into an integer action code; only
         // codes 1 and 2 are counted, and every other action passes through untouched.
         int action = this.module.packetDecoder.readAction(event.getPacket());
         if (action != 1 && action != 2) {
            return;
         }
         // Counted actions share one record per player, so codes 1 and 2 draw on the same budget.
         if (!this.module.entityActionRecords.containsKey(player)) {
            ViolationHandler newRecord;
            (newRecord = new ViolationHandler(this.module)).count = 1;
            newRecord.time = System.currentTimeMillis();
            newRecord.location = player.getLocation();
            this.module.entityActionRecords.put(player, newRecord);
            return;
         }
         ViolationHandler record;
         (record = this.module.entityActionRecords.get(player)).count++;
         this.module.entityActionRecords.put(player, record);
         // Same expiry test as above, using this branch's own window setting.
         if (record.time + PluginMain.getSettings().getLong(decryptString(1266, 23662)) < System.currentTimeMillis()) {
            if (record.count > PluginMain.getSettings().getInt(decryptString(1270, -10808))) {
               CheckResult result = ViolationHandler.handleViolation(player, CheckType.PACKET_FLOOD);
               // The alert prefix uses the same decoded fragment as the tab-complete and movement
               // alerts, while the suffix differs per branch.
               StaffAlerts.notifyThrottled(new Alert(CheckType.PACKET_FLOOD, player.getName(), -1, decryptString(1279, -23427) + record.count + decryptString(1248, -25482), 1), result.shouldNotify());
               event.setCancelled(true);
               // Rolls the player back to where the window began.
               player.teleport(record.location);
            }

            record.count = 1;
            record.time = System.currentTimeMillis();
            record.location = player.getLocation();
            this.module.entityActionRecords.put(player, record);
         } else if (record.count > PluginMain.getSettings().getInt(decryptString(1250, -23215))) {
            event.setCancelled(true);
         }
         return;
      }

      // The three movement packet types share one record, so a mix of them draws on a single
      // budget per window.
      if (event.getPacketType() == Client.POSITION || event.getPacketType() == Client.POSITION_LOOK || event.getPacketType() == Client.FLYING) {
         if (!this.module.flyingRecords.containsKey(player)) {
            ViolationHandler newRecord;
            (newRecord = new ViolationHandler(this.module)).count = 1;
            newRecord.time = System.currentTimeMillis();
            newRecord.location = player.getLocation();
            this.module.flyingRecords.put(player, newRecord);
            return;
         }
         ViolationHandler record;
         (record = this.module.flyingRecords.get(player)).count++;
         this.module.flyingRecords.put(player, record);
         // At window end, the limit is raised by the number of server position packets sent to
         // this player since the last reset.
         if (record.time + PluginMain.getSettings().getLong(decryptString(1269, -17269)) < System.currentTimeMillis()) {
            // position packets sent by the server raise the allowed count
            int allowed = 0;
            // A player who has had no server position packet has no entry, leaving the allowance
            // at 0.
            if (this.module.positionCounts.containsKey(player)) {
               allowed = this.module.positionCounts.get(player);
            }

            // For example, a configured limit of 22 and 3 server position packets give a threshold
            // of 25, so 26 movement packets in the window flag but 25 do not.
            if (record.count > PluginMain.getSettings().getInt(decryptString(1277, 1984)) + allowed) {
               CheckResult result = ViolationHandler.handleViolation(player, CheckType.PACKET_FLOOD);
               StaffAlerts.notifyThrottled(new Alert(CheckType.PACKET_FLOOD, player.getName(), -1, decryptString(1279, -23427) + record.count + decryptString(1274, 28360), 1), result.shouldNotify());
               event.setCancelled(true);
               // Like the tab-complete and entity-action branches, the player is sent back to the
               // stored window-start location.
               player.teleport(record.location);
            }

            // The server-packet allowance is spent by this window and starts again from zero. It
            // is written only when nonzero, which avoids creating entries for players who never
            // had one.
            if (allowed != 0) {
               this.module.positionCounts.put(player, 0);
            }

            record.count = 1;
            record.time = System.currentTimeMillis();
            record.location = player.getLocation();
            this.module.flyingRecords.put(player, record);
         } else if (record.count > PluginMain.getSettings().getInt(decryptString(1278, 32531))) {
            event.setCancelled(true);
         }
      }
   }

   /**
    * Intermediate strings produced by the static initializer; decryptString selects one of these
    * twenty slots by index and never writes to this array.
    */
   private static final String[] decodedStrings;
   /**
    * Per-slot cache of final strings; null means that slot has not been requested yet, and each
    * slot is filled at most once.
    */
   private static final String[] stringCache;

   // decodes the string table
   static {
      // Twenty slots, matching the indices that decryptString derives from the ids used in this
      // class; every slot starts as an empty string before any chunk is decoded.
      String[] decoded = new String[20];
      java.util.Arrays.fill(decoded, "");
      int decodedIndex = 0;
      String encoded = "";
      int encodedLength = "".length();
      // The first chunk's length is fixed here; each later length is read from the source itself.
      // position starts at -1 because the loop increments it before taking each chunk.
      int chunkLength = 38;
      int position = -1;
      boolean secondSource = false;
      // Walks the source as a sequence of length-prefixed chunks. After the first chunk, every
      // chunk is preceded by one character whose numeric value is its length.
      while (encodedLength > 0) {
         position++;
         char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            // Each character is XORed with a value chosen by its position in the chunk, cycling
            // every seven: 56, 43, 31, 109, 87, 43, 67 for positions 0 to 6.
            chars[index] = (char) (chars[index] ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2
                  ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 67 : 43) : 87) : 109) : 31)
                  : 43) : 56));
            index++;
         } while (index < chars.length);
         // Decoded chunks fill consecutive slots in order of appearance, so the order in the
         // source fixes the index each string ends up at.
         decoded[decodedIndex++] = new String(chars).intern();
         position += chunkLength;
         if (position < encodedLength) {
            // The character just past the chunk holds the next chunk's length; the increment at
            // the loop's top then skips over that length character.
            chunkLength = encoded.charAt(position);
            continue;
         }
         // Once the first source is exhausted, decoding moves to a second source with an initial
         // chunk length of 8. After that second source also runs out, the loop ends.
         if (secondSource) {
            break;
         }
         encoded = "";
         encodedLength = "".length();
         chunkLength = 8;
         position = -1;
         secondSource = true;
      }
      // The filled table and an empty cache of the same size are published together at class
      // initialization, before any callback can call decryptString.
      decodedStrings = decoded;
      stringCache = new String[20];
   }

    /**
     * Returns the string for a given id, decoding it on first use with a two-byte key and caching
     * the result. The id picks the slot; the key only affects decoding and is not part of the
     * cache lookup.
     */
    private static String decryptString(int id, int key) {
       // Because & binds tighter than ^, this is id ^ 1265. For example, id 1268 gives 5 and id
       // 1248 gives 17. Every id used in this class lands in 0 to 19, and each slot is used by one
       // id, except 1279, which is shared by three alerts.
       char index = (char) (id ^ 1265 & '\uffff');
       // A slot is decoded only on its first request. Later calls with the same id return the
       // cached string even if the key differs.
       if (stringCache[index] == null) {
          char[] chars;
          // The low byte of the entry's first character picks a seed from the table below, so two
          // entries with different first bytes start from different key bases.
          int selector = (chars = decodedStrings[index].toCharArray()).length == 0 ? 0 : chars[0] & 255;
          int seed;
          // Maps selectors 0 to 254 onto seed values; selector 255 falls to the default branch.
          switch(selector) {
          case 0:
             seed = 213;
             break;
          case 1:
             seed = 60;
             break;
          case 2:
             seed = 186;
             break;
          case 3:
             seed = 129;
             break;
          case 4:
             seed = 138;
             break;
          case 5:
             seed = 211;
             break;
          case 6:
             seed = 79;
             break;
          case 7:
             seed = 95;
             break;
          case 8:
             seed = 88;
             break;
          case 9:
             seed = 210;
             break;
          case 10:
             seed = 102;
             break;
          case 11:
             seed = 2;
             break;
          case 12:
             seed = 0;
             break;
          case 13:
             seed = 22;
             break;
          case 14:
             seed = 13;
             break;
          case 15:
             seed = 214;
             break;
          case 16:
             seed = 241;
             break;
          case 17:
             seed = 158;
             break;
          case 18:
             seed = 163;
             break;
          case 19:
             seed = 159;
             break;
          case 20:
             seed = 206;
             break;
          case 21:
             seed = 56;
             break;
          case 22:
             seed = 208;
             break;
          case 23:
             seed = 229;
             break;
          case 24:
             seed = 29;
             break;
          case 25:
             seed = 192;
             break;
          case 26:
             seed = 98;
             break;
          case 27:
             seed = 111;
             break;
          case 28:
             seed = 26;
             break;
          case 29:
             seed = 154;
             break;
          case 30:
             seed = 46;
             break;
          case 31:
             seed = 190;
             break;
          case 32:
             seed = 117;
             break;
          case 33:
             seed = 81;
             break;
          case 34:
             seed = 148;
             break;
          case 35:
             seed = 94;
             break;
          case 36:
             seed = 93;
             break;
          case 37:
             seed = 141;
             break;
          case 38:
             seed = 176;
             break;
          case 39:
             seed = 142;
             break;
          case 40:
             seed = 127;
             break;
          case 41:
             seed = 11;
             break;
          case 42:
             seed = 133;
             break;
          case 43:
             seed = 130;
             break;
          case 44:
             seed = 57;
             break;
          case 45:
             seed = 140;
             break;
          case 46:
             seed = 250;
             break;
          case 47:
             seed = 217;
             break;
          case 48:
             seed = 233;
             break;
          case 49:
             seed = 113;
             break;
          case 50:
             seed = 189;
             break;
          case 51:
             seed = 50;
             break;
          case 52:
             seed = 39;
             break;
          case 53:
             seed = 162;
             break;
          case 54:
             seed = 75;
             break;
          case 55:
             seed = 31;
             break;
          case 56:
             seed = 167;
             break;
          case 57:
             seed = 137;
             break;
          case 58:
             seed = 124;
             break;
          case 59:
             seed = 246;
             break;
          case 60:
             seed = 20;
             break;
          case 61:
             seed = 218;
             break;
          case 62:
             seed = 92;
             break;
          case 63:
             seed = 90;
             break;
          case 64:
             seed = 91;
             break;
          case 65:
             seed = 73;
             break;
          case 66:
             seed = 249;
             break;
          case 67:
             seed = 201;
             break;
          case 68:
             seed = 195;
             break;
          case 69:
             seed = 207;
             break;
          case 70:
             seed = 16;
             break;
          case 71:
             seed = 164;
             break;
          case 72:
             seed = 78;
             break;
          case 73:
             seed = 220;
             break;
          case 74:
             seed = 21;
             break;
          case 75:
             seed = 116;
             break;
          case 76:
             seed = 183;
             break;
          case 77:
             seed = 193;
             break;
          case 78:
             seed = 52;
             break;
          case 79:
             seed = 23;
             break;
          case 80:
             seed = 143;
             break;
          case 81:
             seed = 173;
             break;
          case 82:
             seed = 25;
             break;
          case 83:
             seed = 180;
             break;
          case 84:
             seed = 123;
             break;
          case 85:
             seed = 234;
             break;
          case 86:
             seed = 147;
             break;
          case 87:
             seed = 54;
             break;
          case 88:
             seed = 12;
             break;
          case 89:
             seed = 226;
             break;
          case 90:
             seed = 64;
             break;
          case 91:
             seed = 184;
             break;
          case 92:
             seed = 34;
             break;
          case 93:
             seed = 67;
             break;
          case 94:
             seed = 6;
             break;
          case 95:
             seed = 48;
             break;
          case 96:
             seed = 74;
             break;
          case 97:
             seed = 51;
             break;
          case 98:
             seed = 37;
             break;
          case 99:
             seed = 7;
             break;
          case 100:
             seed = 104;
             break;
          case 101:
             seed = 55;
             break;
          case 102:
             seed = 252;
             break;
          case 103:
             seed = 175;
             break;
          case 104:
             seed = 49;
             break;
          case 105:
             seed = 33;
             break;
          case 106:
             seed = 185;
             break;
          case 107:
             seed = 5;
             break;
          case 108:
             seed = 125;
             break;
          case 109:
             seed = 45;
             break;
          case 110:
             seed = 24;
             break;
          case 111:
             seed = 69;
             break;
          case 112:
             seed = 10;
             break;
          case 113:
             seed = 194;
             break;
          case 114:
             seed = 204;
             break;
          case 115:
             seed = 191;
             break;
          case 116:
             seed = 47;
             break;
          case 117:
             seed = 178;
             break;
          case 118:
             seed = 77;
             break;
          case 119:
             seed = 197;
             break;
          case 120:
             seed = 103;
             break;
          case 121:
             seed = 157;
             break;
          case 122:
             seed = 28;
             break;
          case 123:
             seed = 215;
             break;
          case 124:
             seed = 131;
             break;
          case 125:
             seed = 169;
             break;
          case 126:
             seed = 132;
             break;
          case 127:
             seed = 245;
             break;
          case 128:
             seed = 239;
             break;
          case 129:
             seed = 42;
             break;
          case 130:
             seed = 145;
             break;
          case 131:
             seed = 38;
             break;
          case 132:
             seed = 62;
             break;
          case 133:
             seed = 59;
             break;
          case 134:
             seed = 86;
             break;
          case 135:
             seed = 41;
             break;
          case 136:
             seed = 65;
             break;
          case 137:
             seed = 63;
             break;
          case 138:
             seed = 106;
             break;
          case 139:
             seed = 109;
             break;
          case 140:
             seed = 254;
             break;
          case 141:
             seed = 153;
             break;
          case 142:
             seed = 236;
             break;
          case 143:
             seed = 227;
             break;
          case 144:
             seed = 53;
             break;
          case 145:
             seed = 242;
             break;
          case 146:
             seed = 3;
             break;
          case 147:
             seed = 188;
             break;
          case 148:
             seed = 128;
             break;
          case 149:
             seed = 165;
             break;
          case 150:
             seed = 118;
             break;
          case 151:
             seed = 17;
             break;
          case 152:
             seed = 152;
             break;
          case 153:
             seed = 187;
             break;
          case 154:
             seed = 101;
             break;
          case 155:
             seed = 223;
             break;
          case 156:
             seed = 136;
             break;
          case 157:
             seed = 244;
             break;
          case 158:
             seed = 160;
             break;
          case 159:
             seed = 87;
             break;
          case 160:
             seed = 108;
             break;
          case 161:
             seed = 68;
             break;
          case 162:
             seed = 232;
             break;
          case 163:
             seed = 99;
             break;
          case 164:
             seed = 35;
             break;
          case 165:
             seed = 166;
             break;
          case 166:
             seed = 221;
             break;
          case 167:
             seed = 225;
             break;
          case 168:
             seed = 114;
             break;
          case 169:
             seed = 66;
             break;
          case 170:
             seed = 27;
             break;
          case 171:
             seed = 224;
             break;
          case 172:
             seed = 170;
             break;
          case 173:
             seed = 247;
             break;
          case 174:
             seed = 107;
             break;
          case 175:
             seed = 135;
             break;
          case 176:
             seed = 177;
             break;
          case 177:
             seed = 219;
             break;
          case 178:
             seed = 209;
             break;
          case 179:
             seed = 58;
             break;
          case 180:
             seed = 120;
             break;
          case 181:
             seed = 228;
             break;
          case 182:
             seed = 14;
             break;
          case 183:
             seed = 238;
             break;
          case 184:
             seed = 30;
             break;
          case 185:
             seed = 83;
             break;
          case 186:
             seed = 149;
             break;
          case 187:
             seed = 222;
             break;
          case 188:
             seed = 199;
             break;
          case 189:
             seed = 121;
             break;
          case 190:
             seed = 82;
             break;
          case 191:
             seed = 174;
             break;
          case 192:
             seed = 126;
             break;
          case 193:
             seed = 36;
             break;
          case 194:
             seed = 61;
             break;
          case 195:
             seed = 139;
             break;
          case 196:
             seed = 146;
             break;
          case 197:
             seed = 235;
             break;
          case 198:
             seed = 15;
             break;
          case 199:
             seed = 231;
             break;
          case 200:
             seed = 43;
             break;
          case 201:
             seed = 1;
             break;
          case 202:
             seed = 80;
             break;
          case 203:
             seed = 179;
             break;
          case 204:
             seed = 248;
             break;
          case 205:
             seed = 19;
             break;
          case 206:
             seed = 9;
             break;
          case 207:
             seed = 172;
             break;
          case 208:
             seed = 76;
             break;
          case 209:
             seed = 212;
             break;
          case 210:
             seed = 161;
             break;
          case 211:
             seed = 253;
             break;
          case 212:
             seed = 122;
             break;
          case 213:
             seed = 230;
             break;
          case 214:
             seed = 216;
             break;
          case 215:
             seed = 4;
             break;
          case 216:
             seed = 96;
             break;
          case 217:
             seed = 171;
             break;
          case 218:
             seed = 44;
             break;
          case 219:
             seed = 115;
             break;
          case 220:
             seed = 205;
             break;
          case 221:
             seed = 200;
             break;
          case 222:
             seed = 100;
             break;
          case 223:
             seed = 203;
             break;
          case 224:
             seed = 155;
             break;
          case 225:
             seed = 71;
             break;
          case 226:
             seed = 243;
             break;
          case 227:
             seed = 134;
             break;
          case 228:
             seed = 85;
             break;
          case 229:
             seed = 156;
             break;
          case 230:
             seed = 72;
             break;
          case 231:
             seed = 18;
             break;
          case 232:
             seed = 70;
             break;
          case 233:
             seed = 110;
             break;
          case 234:
             seed = 89;
             break;
          case 235:
             seed = 97;
             break;
          case 236:
             seed = 240;
             break;
          case 237:
             seed = 182;
             break;
          case 238:
             seed = 8;
             break;
          case 239:
             seed = 144;
             break;
          case 240:
             seed = 32;
             break;
          case 241:
             seed = 255;
             break;
          case 242:
             seed = 251;
             break;
          case 243:
             seed = 237;
             break;
          case 244:
             seed = 40;
             break;
          case 245:
             seed = 112;
             break;
          case 246:
             seed = 150;
             break;
          case 247:
             seed = 119;
             break;
          case 248:
             seed = 84;
             break;
          case 249:
             seed = 151;
             break;
          case 250:
             seed = 181;
             break;
          case 251:
             seed = 198;
             break;
          case 252:
             seed = 105;
             break;
          case 253:
             seed = 196;
             break;
          case 254:
             seed = 168;
             break;
          default:
             seed = 202;
          }

          int base = seed;
          // The low byte of key, minus the seed and wrapped into 0 to 255, is the starting key for
          // even positions. For example, key -18369 has low byte 63, and with seed 213 this gives
          // 63 - 213 + 256 = 106.
          int evenKey = key & 255;
          if ((evenKey = evenKey - base) < 0) {
             evenKey += 256;
          }

          // The high byte of the key's low 16 bits, reduced the same way, keys odd positions. For
          // example, key -18369 masks to 47167, whose high byte 184 with seed 213 gives 184 - 213
          // + 256 = 227.
          int oddKey = key & '\uffff';
          if ((oddKey = (oddKey >>>= 8) - base) < 0) {
             oddKey += 256;
          }

          // Even and odd positions are decoded by two independent running keys, so each key
          // advances only on its own parity.
          for(int i = 0; i < chars.length; ++i) {
             if ((selector = i % 2) == 0) {
                chars[i] ^= evenKey;
                // After decoding a character, that key is rotated right by 3 within 8 bits and
                // XORed with the decoded character. Every later output on that parity therefore
                // depends on all earlier ones, and the masking keeps the key in 0 to 255.
                evenKey = (evenKey >>> 3 | evenKey << 5) ^ chars[i];
                evenKey &= 255;
             } else {
                chars[i] ^= oddKey;
                oddKey = (oddKey >>> 3 | oddKey << 5) ^ chars[i];
                oddKey &= 255;
             }
          }
          // The result is interned and cached, so repeated lookups of one id return the same
          // String instance.
          stringCache[index] = (new String(chars)).intern();
       }
    return stringCache[index];
    }
}
