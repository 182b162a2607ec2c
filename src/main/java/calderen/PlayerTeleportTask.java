/*
 * Compares each online player's position with the snapshot stored on the previous run. When the
 * squared distance moved exceeds a limit, it teleports the player back to the stored position and
 * drops the snapshot. The snapshots live in the tracker's snapshots map, keyed by player, and
 * every run both reads and rewrites it, so results depend on how often run is invoked. Limits grow
 * with the amplifier of one potion effect and vary with the snapshot flags and with the ground and
 * block materials recorded at both ends. The text values the checks match against are kept encoded
 * in static arrays, decoded lazily by decryptString and cached after first use.
 */
package calderen;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

/**
 * Holds no per-player state of its own; everything per player lives in the tracker's snapshots
 * map, so two instances given the same tracker would read and change the same entries.
 */
final class PlayerTeleportTask implements Runnable {
    /**
     * Source of both the snapshots map and snapshotOf; run copies it into a local once per player.
     */
    private PlayerTracker tracker;

    /**
     * Takes the tracker without checking it; with a null tracker, the first run that sees any
     * online player fails at the map lookup.
     */
    PlayerTeleportTask(PlayerTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * One pass over all online players. Each player takes exactly one path: first-sighting record,
     * no-move skip, flying skip, flag branch, or distance check with a possible teleport.
     */
    @Override
    public final void run() {
        // The online list is read afresh on every run, so a player who joined since the last run
        // reaches the first-sighting branch below.
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Read through a local on each iteration; it refers to the same tracker as the field.
            PlayerTracker tracker = this.tracker;

            // First sighting: only record a snapshot
            if (!tracker.snapshots.containsKey(player)) {
                // No comparison is possible without an earlier position, so the first run that
                // sees a player only stores a snapshot. The same happens on the run after a
                // teleport, because the entry is removed then.
                tracker.snapshots.put(player, tracker.snapshotOf(player));
                continue;
            }

            // The cast assumes every value in the map is a PlayerSnapshot, which holds for the
            // values this method puts.
            PlayerSnapshot previous = (PlayerSnapshot) tracker.snapshots.get(player);
            // A fresh snapshot is taken on every run, even when it is then discarded because the
            // player did not move.
            PlayerSnapshot current = tracker.snapshotOf(player);
            // The squared distance is compared directly with the limits below, so those limits are
            // squared too. For example, a limit of 0.396 allows just under 0.63 blocks of movement
            // per run, since 0.63 × 0.63 ≈ 0.397.
            double distanceSquared = current.location.distanceSquared(previous.location);
            // Both points are rebuilt with each location's X and Z but the snapshot's own y field
            // in place of the location's Y. Yaw and pitch are copied along but do not change a
            // distance.
            double verticalDistanceSquared = new Location(current.location.getWorld(), current.location.getX(), current.y,
                    current.location.getZ(), current.location.getYaw(), current.location.getPitch())
                    .distanceSquared(new Location(previous.location.getWorld(), previous.location.getX(), previous.y,
                            previous.location.getZ(), previous.location.getYaw(), previous.location.getPitch()));

            // An exact zero means the two locations coincide. The stored snapshot is then left in
            // place, so its other fields keep the values from the last run in which the player
            // moved.
            if (distanceSquared == 0.0) {
                continue;
            }

            // The new snapshot is stored before the flying and limit checks, so the next run
            // measures from this position whether or not the player is flying. Only the teleport
            // below undoes this, by removing the entry.
            tracker.snapshots.put(player, current);
            // Flying players skip every limit, yet their position is still tracked by the put
            // above.
            if (player.isFlying()) {
                continue;
            }

            // Without a matching effect, boost stays 0. With one, each limit below gains boost ×
            // 0.5; for example, amplifier 1 gives boost 2 and adds 1.0 to the limit.
            double boost = 0.0;
            // All active effects are scanned; if more than one matched, the last one scanned would
            // set the boost.
            for (PotionEffect effect : player.getActivePotionEffects()) {
                // Each effect's type name is compared with one decoded string. On a match, the
                // amplifier plus one becomes the boost, so the lowest level already counts as 1.
                if (effect.getType().getName() == decryptString(-20579, 25365)) {
                    boost = effect.getAmplifier() + 1;
                }
            }

            // When both snapshots are active and settled, this branch picks a vertical limit from
            // the recorded materials and then ends the player's iteration. The distance check and
            // teleport below are therefore reached only when at least one of the four flags is
            // false.
            if (previous.active && current.active && previous.settled && current.settled) {
                double verticalLimit;
                // extendedRange on either snapshot selects the larger group of vertical bases
                // (1.85, 0.066 or 0.35) instead of 0.45, 0.052 or 0.22, each plus boost × 0.5.
                if (previous.extendedRange || current.extendedRange) {
                    // Both ends must match the same decoded text, taken from the lower-cased type
                    // name of each block material's data. A match on only one end falls through to
                    // the ground test.
                    if (previous.blockMaterial.getData().getTypeName().toLowerCase().contains(decryptString(-20578, 27529))
                            && current.blockMaterial.getData().getTypeName().toLowerCase().contains(decryptString(-20578, 27529))) {
                        // With boost 0 this is 1.85; with boost 1 it is 2.35.
                        verticalLimit = 1.85 + boost * 0.5;
                    } else if (previous.groundMaterial == Material.SOUL_SAND && current.groundMaterial == Material.SOUL_SAND) {
                        // Soul sand under both snapshots gives the smallest base in this group:
                        // 0.066 with boost 0, or 0.566 with boost 1.
                        verticalLimit = 0.066 + boost * 0.5;
                    } else {
                        // Extended-range fallback when neither the block pair nor the ground pair
                        // matched.
                        verticalLimit = 0.35 + boost * 0.5;
                    }
                } else if (previous.blockMaterial.getData().getTypeName().toLowerCase().contains(decryptString(-20580, -22856))
                        && current.blockMaterial.getData().getTypeName().toLowerCase().contains(decryptString(-20578, 27529))) {
                    // Reached only without extendedRange, when the previous block matches the
                    // slot-0 text and the current block matches the slot-2 text used above. The
                    // order matters, since the reversed pair falls through to the ground test.
                    verticalLimit = 0.45 + boost * 0.5;
                } else if (previous.groundMaterial == Material.SOUL_SAND && current.groundMaterial == Material.SOUL_SAND) {
                    // Same soul sand test as in the extended-range group, with the lower base of
                    // 0.052.
                    verticalLimit = 0.052 + boost * 0.5;
                } else {
                    // Base case with no extendedRange and no material match: 0.22 with boost 0.
                    verticalLimit = 0.22 + boost * 0.5;
                }
                // No action follows from comparing verticalDistanceSquared with verticalLimit
                continue;
            }

            // This limit applies to the full squared distance, not to the vertical one.
            double limit;
            // Either snapshot having extendedRange raises the base from 0.396 to 1.026, that is
            // from about 0.63 to about 1.01 blocks per run with boost 0.
            if (previous.extendedRange || current.extendedRange) {
                limit = 1.026 + boost * 0.5;
            } else {
                limit = 0.396 + boost * 0.5;
            }

            // Moved too far since the last snapshot: put the player back
            if (distanceSquared > limit) {
                // The player is sent to the previous snapshot's position, using its stored y and
                // its yaw and pitch, not to the current spot.
                player.teleport(new Location(previous.location.getWorld(), previous.location.getX(), previous.y,
                        previous.location.getZ(), previous.location.getYaw(), previous.location.getPitch()));
                // Removing the entry, instead of keeping the previous snapshot, makes the next run
                // treat the player as first seen. The move right after a teleport is therefore
                // recorded but never checked.
                tracker.snapshots.remove(player);
            }
        }
    }

    /**
     * Encoded forms of the strings decryptString returns, filled once by the static initializer.
     * Slot i is decoded into the matching slot of decryptedStrings.
     */
    private static final String[] encryptedStrings;
    /**
     * Decode cache with the same three slots; null marks a slot that has not been decoded yet.
     */
    private static final String[] decryptedStrings;

    /**
     * Returns the string in one slot, decoding it on the first request and serving the cached copy
     * afterwards. f selects the slot, k supplies the two starting key bytes, and the first encoded
     * character picks a per-string shift from the table below.
     */
    private static String decryptString(int f, int k) {
        // Only the low 16 bits of f XOR the constant pick the slot. For example, -20580 gives 0,
        // -20579 gives 1 and -20578 gives 2, because the constant equals -20580.
        int index = (f ^ 0xFFFFAF9C) & 0xFFFF;
        // Each slot is decoded at most once; the interned result is stored and reused.
        if (decryptedStrings[index] == null) {
            // Works on a copy of the encoded characters, so encryptedStrings itself is left
            // unchanged.
            char[] chars = encryptedStrings[index].toCharArray();
            int mask;
            // Only the low byte of the first encoded character is used, so every value lands on
            // one of the 256 outcomes, with 255 handled by default.
            switch (chars[0] & 0xFF) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 34;
                    break;
                case 2:
                    mask = 69;
                    break;
                case 3:
                    mask = 58;
                    break;
                case 4:
                    mask = 40;
                    break;
                case 5:
                    mask = 6;
                    break;
                case 6:
                    mask = 9;
                    break;
                case 7:
                    mask = 114;
                    break;
                case 8:
                    mask = 234;
                    break;
                case 9:
                    mask = 247;
                    break;
                case 10:
                    mask = 60;
                    break;
                case 11:
                    mask = 123;
                    break;
                case 12:
                    mask = 205;
                    break;
                case 13:
                    mask = 11;
                    break;
                case 14:
                    mask = 52;
                    break;
                case 15:
                    mask = 201;
                    break;
                case 16:
                    mask = 17;
                    break;
                case 17:
                    mask = 197;
                    break;
                case 18:
                    mask = 176;
                    break;
                case 19:
                    mask = 26;
                    break;
                case 20:
                    mask = 81;
                    break;
                case 21:
                    mask = 144;
                    break;
                case 22:
                    mask = 220;
                    break;
                case 23:
                    mask = 232;
                    break;
                case 24:
                    mask = 86;
                    break;
                case 25:
                    mask = 61;
                    break;
                case 26:
                    mask = 50;
                    break;
                case 27:
                    mask = 97;
                    break;
                case 28:
                    mask = 240;
                    break;
                case 29:
                    mask = 236;
                    break;
                case 30:
                    mask = 68;
                    break;
                case 31:
                    mask = 122;
                    break;
                case 32:
                    mask = 159;
                    break;
                case 33:
                    mask = 16;
                    break;
                case 34:
                    mask = 212;
                    break;
                case 35:
                    mask = 216;
                    break;
                case 36:
                    mask = 83;
                    break;
                case 37:
                    mask = 0;
                    break;
                case 38:
                    mask = 142;
                    break;
                case 39:
                    mask = 65;
                    break;
                case 40:
                    mask = 229;
                    break;
                case 41:
                    mask = 31;
                    break;
                case 42:
                    mask = 95;
                    break;
                case 43:
                    mask = 246;
                    break;
                case 44:
                    mask = 203;
                    break;
                case 45:
                    mask = 242;
                    break;
                case 46:
                    mask = 207;
                    break;
                case 47:
                    mask = 45;
                    break;
                case 48:
                    mask = 243;
                    break;
                case 49:
                    mask = 1;
                    break;
                case 50:
                    mask = 127;
                    break;
                case 51:
                    mask = 187;
                    break;
                case 52:
                    mask = 111;
                    break;
                case 53:
                    mask = 202;
                    break;
                case 54:
                    mask = 72;
                    break;
                case 55:
                    mask = 63;
                    break;
                case 56:
                    mask = 14;
                    break;
                case 57:
                    mask = 255;
                    break;
                case 58:
                    mask = 93;
                    break;
                case 59:
                    mask = 165;
                    break;
                case 60:
                    mask = 237;
                    break;
                case 61:
                    mask = 128;
                    break;
                case 62:
                    mask = 44;
                    break;
                case 63:
                    mask = 191;
                    break;
                case 64:
                    mask = 222;
                    break;
                case 65:
                    mask = 141;
                    break;
                case 66:
                    mask = 143;
                    break;
                case 67:
                    mask = 12;
                    break;
                case 68:
                    mask = 252;
                    break;
                case 69:
                    mask = 29;
                    break;
                case 70:
                    mask = 105;
                    break;
                case 71:
                    mask = 116;
                    break;
                case 72:
                    mask = 254;
                    break;
                case 73:
                    mask = 134;
                    break;
                case 74:
                    mask = 113;
                    break;
                case 75:
                    mask = 168;
                    break;
                case 76:
                    mask = 47;
                    break;
                case 77:
                    mask = 64;
                    break;
                case 78:
                    mask = 251;
                    break;
                case 79:
                    mask = 78;
                    break;
                case 80:
                    mask = 184;
                    break;
                case 81:
                    mask = 211;
                    break;
                case 82:
                    mask = 146;
                    break;
                case 83:
                    mask = 15;
                    break;
                case 84:
                    mask = 109;
                    break;
                case 85:
                    mask = 73;
                    break;
                case 86:
                    mask = 175;
                    break;
                case 87:
                    mask = 96;
                    break;
                case 88:
                    mask = 188;
                    break;
                case 89:
                    mask = 79;
                    break;
                case 90:
                    mask = 224;
                    break;
                case 91:
                    mask = 8;
                    break;
                case 92:
                    mask = 5;
                    break;
                case 93:
                    mask = 125;
                    break;
                case 94:
                    mask = 48;
                    break;
                case 95:
                    mask = 140;
                    break;
                case 96:
                    mask = 89;
                    break;
                case 97:
                    mask = 136;
                    break;
                case 98:
                    mask = 231;
                    break;
                case 99:
                    mask = 160;
                    break;
                case 100:
                    mask = 177;
                    break;
                case 101:
                    mask = 228;
                    break;
                case 102:
                    mask = 245;
                    break;
                case 103:
                    mask = 36;
                    break;
                case 104:
                    mask = 179;
                    break;
                case 105:
                    mask = 28;
                    break;
                case 106:
                    mask = 178;
                    break;
                case 107:
                    mask = 42;
                    break;
                case 108:
                    mask = 227;
                    break;
                case 109:
                    mask = 71;
                    break;
                case 110:
                    mask = 18;
                    break;
                case 111:
                    mask = 196;
                    break;
                case 112:
                    mask = 110;
                    break;
                case 113:
                    mask = 100;
                    break;
                case 114:
                    mask = 241;
                    break;
                case 115:
                    mask = 161;
                    break;
                case 116:
                    mask = 121;
                    break;
                case 117:
                    mask = 219;
                    break;
                case 118:
                    mask = 206;
                    break;
                case 119:
                    mask = 170;
                    break;
                case 120:
                    mask = 21;
                    break;
                case 121:
                    mask = 25;
                    break;
                case 122:
                    mask = 186;
                    break;
                case 123:
                    mask = 117;
                    break;
                case 124:
                    mask = 193;
                    break;
                case 125:
                    mask = 171;
                    break;
                case 126:
                    mask = 217;
                    break;
                case 127:
                    mask = 107;
                    break;
                case 128:
                    mask = 223;
                    break;
                case 129:
                    mask = 85;
                    break;
                case 130:
                    mask = 57;
                    break;
                case 131:
                    mask = 104;
                    break;
                case 132:
                    mask = 88;
                    break;
                case 133:
                    mask = 244;
                    break;
                case 134:
                    mask = 135;
                    break;
                case 135:
                    mask = 120;
                    break;
                case 136:
                    mask = 208;
                    break;
                case 137:
                    mask = 218;
                    break;
                case 138:
                    mask = 43;
                    break;
                case 139:
                    mask = 101;
                    break;
                case 140:
                    mask = 233;
                    break;
                case 141:
                    mask = 180;
                    break;
                case 142:
                    mask = 155;
                    break;
                case 143:
                    mask = 230;
                    break;
                case 144:
                    mask = 82;
                    break;
                case 145:
                    mask = 158;
                    break;
                case 146:
                    mask = 151;
                    break;
                case 147:
                    mask = 84;
                    break;
                case 148:
                    mask = 221;
                    break;
                case 149:
                    mask = 157;
                    break;
                case 150:
                    mask = 23;
                    break;
                case 151:
                    mask = 133;
                    break;
                case 152:
                    mask = 156;
                    break;
                case 153:
                    mask = 13;
                    break;
                case 154:
                    mask = 112;
                    break;
                case 155:
                    mask = 250;
                    break;
                case 156:
                    mask = 39;
                    break;
                case 157:
                    mask = 209;
                    break;
                case 158:
                    mask = 213;
                    break;
                case 159:
                    mask = 108;
                    break;
                case 160:
                    mask = 75;
                    break;
                case 161:
                    mask = 70;
                    break;
                case 162:
                    mask = 74;
                    break;
                case 163:
                    mask = 181;
                    break;
                case 164:
                    mask = 59;
                    break;
                case 165:
                    mask = 148;
                    break;
                case 166:
                    mask = 194;
                    break;
                case 167:
                    mask = 41;
                    break;
                case 168:
                    mask = 33;
                    break;
                case 169:
                    mask = 7;
                    break;
                case 170:
                    mask = 239;
                    break;
                case 171:
                    mask = 235;
                    break;
                case 172:
                    mask = 253;
                    break;
                case 173:
                    mask = 20;
                    break;
                case 174:
                    mask = 199;
                    break;
                case 175:
                    mask = 87;
                    break;
                case 176:
                    mask = 147;
                    break;
                case 177:
                    mask = 132;
                    break;
                case 178:
                    mask = 30;
                    break;
                case 179:
                    mask = 185;
                    break;
                case 180:
                    mask = 67;
                    break;
                case 181:
                    mask = 214;
                    break;
                case 182:
                    mask = 118;
                    break;
                case 183:
                    mask = 76;
                    break;
                case 184:
                    mask = 129;
                    break;
                case 185:
                    mask = 2;
                    break;
                case 186:
                    mask = 10;
                    break;
                case 187:
                    mask = 152;
                    break;
                case 188:
                    mask = 46;
                    break;
                case 189:
                    mask = 66;
                    break;
                case 190:
                    mask = 19;
                    break;
                case 191:
                    mask = 53;
                    break;
                case 192:
                    mask = 124;
                    break;
                case 193:
                    mask = 90;
                    break;
                case 194:
                    mask = 150;
                    break;
                case 195:
                    mask = 238;
                    break;
                case 196:
                    mask = 4;
                    break;
                case 197:
                    mask = 225;
                    break;
                case 198:
                    mask = 22;
                    break;
                case 199:
                    mask = 200;
                    break;
                case 200:
                    mask = 62;
                    break;
                case 201:
                    mask = 226;
                    break;
                case 202:
                    mask = 190;
                    break;
                case 203:
                    mask = 169;
                    break;
                case 204:
                    mask = 138;
                    break;
                case 205:
                    mask = 119;
                    break;
                case 206:
                    mask = 166;
                    break;
                case 207:
                    mask = 103;
                    break;
                case 208:
                    mask = 92;
                    break;
                case 209:
                    mask = 54;
                    break;
                case 210:
                    mask = 173;
                    break;
                case 211:
                    mask = 27;
                    break;
                case 212:
                    mask = 195;
                    break;
                case 213:
                    mask = 174;
                    break;
                case 214:
                    mask = 126;
                    break;
                case 215:
                    mask = 149;
                    break;
                case 216:
                    mask = 32;
                    break;
                case 217:
                    mask = 38;
                    break;
                case 218:
                    mask = 55;
                    break;
                case 219:
                    mask = 162;
                    break;
                case 220:
                    mask = 51;
                    break;
                case 221:
                    mask = 192;
                    break;
                case 222:
                    mask = 183;
                    break;
                case 223:
                    mask = 164;
                    break;
                case 224:
                    mask = 145;
                    break;
                case 225:
                    mask = 80;
                    break;
                case 226:
                    mask = 182;
                    break;
                case 227:
                    mask = 249;
                    break;
                case 228:
                    mask = 248;
                    break;
                case 229:
                    mask = 139;
                    break;
                case 230:
                    mask = 37;
                    break;
                case 231:
                    mask = 163;
                    break;
                case 232:
                    mask = 137;
                    break;
                case 233:
                    mask = 91;
                    break;
                case 234:
                    mask = 172;
                    break;
                case 235:
                    mask = 102;
                    break;
                case 236:
                    mask = 198;
                    break;
                case 237:
                    mask = 3;
                    break;
                case 238:
                    mask = 98;
                    break;
                case 239:
                    mask = 56;
                    break;
                case 240:
                    mask = 115;
                    break;
                case 241:
                    mask = 35;
                    break;
                case 242:
                    mask = 130;
                    break;
                case 243:
                    mask = 154;
                    break;
                case 244:
                    mask = 189;
                    break;
                case 245:
                    mask = 153;
                    break;
                case 246:
                    mask = 77;
                    break;
                case 247:
                    mask = 210;
                    break;
                case 248:
                    mask = 204;
                    break;
                case 249:
                    mask = 131;
                    break;
                case 250:
                    mask = 24;
                    break;
                case 251:
                    mask = 99;
                    break;
                case 252:
                    mask = 167;
                    break;
                case 253:
                    mask = 94;
                    break;
                case 254:
                    mask = 215;
                    break;
                default:
                    mask = 49;
                    break;
            }
            // The table value is subtracted from both key bytes of k.
            int shift = mask;
            // u starts as k's low byte minus the shift, wrapped into 0..255. For example, a low
            // byte of 10 with shift 30 gives -20, which becomes 236.
            int u = (k & 0xFF) - shift;
            if (u < 0) {
                u += 256;
            }
            // v takes bits 8 to 15 of k the same way; bits above 15 are dropped by the 0xFFFF
            // mask.
            int v = ((k & 0xFFFF) >>> 8) - shift;
            if (v < 0) {
                v += 256;
            }
            // Even positions use u and odd positions use v, so the two key bytes advance
            // independently.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ u);
                    // After decoding, the key byte is rotated left by five bits within its byte (1
                    // becomes 32) and then mixed with the decoded character. Each later key
                    // therefore depends on every earlier character of the same parity.
                    u = ((u << 5 | u >>> 3) ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ v);
                    v = ((v << 5 | v >>> 3) ^ chars[i]) & 255;
                }
            }
            // Interning makes equal decoded strings share one instance.
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    static {
        // Three slots, matching decryptedStrings; a fourth chunk would overflow this array.
        String[] initialStrings = new String[3];
        int arrayIndex = 0;
        // The packed source is read as a first chunk of six characters, then, for each further
        // chunk, one character giving its length followed by that many characters.
        String string = "";
        int strLen = string.length();
        // The first chunk's length is fixed at six; later lengths come from the data itself.
        char chunkSize = 6;
        // Starts at -1 because the substring call pre-increments it, so the first chunk begins at
        // 0 and each later chunk begins just past its length character.
        int index = -1;
        while (true) {
            // index is incremented before index + chunkSize is evaluated, so both ends of the
            // substring use the updated position.
            char[] chunk = string.substring(++index, index + chunkSize).toCharArray();
            int n = 0;
            do {
                int xorKey;
                // Each character is XORed with a key chosen by its position in the chunk modulo 7,
                // and the cycle restarts at position 0 for every chunk.
                switch (n % 7) {
                    case 0:
                        xorKey = 17;
                        break;
                    case 1:
                        xorKey = 126;
                        break;
                    case 2:
                        xorKey = 46;
                        break;
                    case 3:
                        xorKey = 92;
                        break;
                    case 4:
                        xorKey = 117;
                        break;
                    case 5:
                        xorKey = 1;
                        break;
                    default:
                        xorKey = 30;
                        break;
                }
                chunk[n] = (char) (chunk[n] ^ xorKey);
                n++;
            } while (n < chunk.length);
            // Chunks are stored in the order read, so the k-th chunk becomes slot k for
            // decryptString.
            initialStrings[arrayIndex++] = new String(chunk).intern();
            // index now points at the next chunk's length character, or at or past the end, which
            // stops the loop.
            if ((index += chunkSize) < strLen) {
                // Each following chunk is prefixed by its length
                chunkSize = string.charAt(index);
            } else {
                break;
            }
        }
        // Both static arrays are assigned only after every chunk is read, so each is set exactly
        // once when the class initializes.
        encryptedStrings = initialStrings;
        decryptedStrings = new String[3];
    }
}
