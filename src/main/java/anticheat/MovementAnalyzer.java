/*
 * Per-player aim check that keeps an AimHistory of yaw and pitch samples in a map keyed by player.
 * The first move only creates the entry with one sample. Each later move sends the current count
 * to the player, then increments it and appends the rotation. Once the count passes three, samples
 * 0, 1 and 3 become points (cos yaw, sin pitch), angleFromPoints measures the angle at the sample
 * 1 point between the lines to the other two, a message is sent when it is at most one degree, the
 * angle is reported, and the entry is dropped so collection restarts.
 */
package anticheat;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

import calderen.AbstractCheck;
import calderen.CheckType;

public final class MovementAnalyzer extends AbstractCheck {

	private HashMap history = new HashMap();

	private static final String[] messages;

	static {
		// messages are packed back to back, each after a length character except the first, which is two long
		String packed = "";
		String[] decoded = new String[3];
		// Pre-filled so any slot the loop does not reach holds a string rather than null.
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		int segmentLength = 2;
		int position = -1;
		while (packed.length() > 0) {
			position++;
			// Position starts at -1 so the first increment lands on index 0; after each segment it
			// points at the length character, which the next increment skips.
			decoded[count++] = decode(packed.substring(position, position + segmentLength));
			if ((position += segmentLength) < packed.length()) {
				segmentLength = packed.charAt(position);
			} else {
				break;
			}
		}
		messages = decoded;
	}

	public MovementAnalyzer() {
		super(CheckType.AIM);
	}

	@Override
	public final void onPlayerMove(PlayerMoveEvent event) {
		final Player player = event.getPlayer();

		if (!history.containsKey(player)) {
			AimHistory entry = new AimHistory(this);
			entry.yaws.add(player.getLocation().getYaw());
			entry.pitches.add(player.getLocation().getPitch());
			history.put(player, entry);
			return;
		}

		player.sendMessage(messages[0]+((AimHistory)history.get(player)).count);

		AimHistory entry=(AimHistory)history.get(player);
		entry.count++;
		entry.yaws.add(player.getLocation().getYaw());
		entry.pitches.add(player.getLocation().getPitch());
		history.put(player, entry);

		// evaluated once the count had already reached three before this move
		if (entry.count > 3){
			double p1x = 0, p1y = 0, p2x = 0, p2y = 0, p3x = 0, p3y = 0;

			for (int i = 0; i < entry.count; i++) {
				// List entries are boxed Float values from getYaw and getPitch, converted here
				// from degrees to radians.
				double yaw = ((Float) entry.yaws.get(i) * Math.PI) / 180;
				double pitch = ((Float) entry.pitches.get(i) * Math.PI) / 180;

				double x = Math.cos(yaw);
				double y = Math.sin(pitch);

				if (i == 0) {
					p1x = x;
					p1y = y;
				} else if (i == 1) {
					p2x = x;
					p2y = y;
				} else if (i == 3) {
					p3x = x;
					p3y = y;
				}
			}

			double aimAnglePoint = angleFromPoints(p2x, p2y, p1x, p1y, p3x, p3y);

			if (aimAnglePoint <= 1.0D){
				player.sendMessage(messages[1]);
			}
			player.sendMessage(messages[2] + aimAnglePoint);
			history.remove(player);
		}
	}
	
	private static double angleFromPoints(double x1, double y1, double x2, double y2, double x3, double y3) {
	    // The numerator works like a cross product and the denominator like a negated dot product
	    // around the first point; atan yields degrees in (-90, 90), and adding 180 to negatives
	    // maps the result into [0, 180).
	    double angle = (Math.atan((y2 * (x1 - x3) + y1 * (x3 - x2) + y3 * (x2 - x1)) / ((x2 - x1) * (x1 - x3) + (y2 - y1) * (y1 - y3))) * 180.0D) / Math.PI;

	    if (angle < 0.0D) {
	        angle += 180.0D;
	    }

	    return angle;
	}

	// strings are stored XOR-ed with a repeating seven-value key
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 70;
					break;
				case 1:
					key = 77;
					break;
				case 2:
					key = 15;
					break;
				case 3:
					key = 109;
					break;
				case 4:
					key = 63;
					break;
				case 5:
					key = 102;
					break;
				default:
					key = 4;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
