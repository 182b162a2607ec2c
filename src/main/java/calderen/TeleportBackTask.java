/*
 * Runs later for one player and one ViolationHandler record. If that record is still the player's
 * current entry in flyRecords, it reports a SNEAK violation and may move the player back. It then
 * clears the record and sends a staff alert.
 */
package calderen;

import org.bukkit.entity.Player;

import anticheat.ViolationHandler;

final class TeleportBackTask
implements Runnable {
    private static final String MESSAGE_PREFIX = "".intern();
    private final ViolationHandler origin;
    private final Player player;
    private SneakCheck check;

    TeleportBackTask(SneakCheck check, Player player, ViolationHandler flyRecord) {
        this.check = check;
        this.player = player;
        this.origin = flyRecord;
    }

    @Override
    public final void run() {
        // Only act if the record this task was scheduled for is still the current one
        if (!this.check.flyRecords.containsKey(this.player) || this.check.flyRecords.get(this.player).time != this.origin.time) {
            return;
        }
        CheckResult result = ViolationHandler.handleViolation(this.player, CheckType.SNEAK);
        if (result.isFlagged()) {
            // The vertical gap to the stored record is added to the fall distance before
            // teleporting. For example, a player at y 67 with a record at y 64 gains 3.
            float height = (float)Math.abs(this.player.getLocation().getY() - this.check.flyRecords.get(this.player).location.getY());
            this.player.setFallDistance(this.player.getFallDistance() + height);
            this.player.teleport(this.origin.location);
        }
        // Removed whether or not the player was flagged, so each record is handled once.
        this.check.flyRecords.remove(this.player);
        Alert alert = new Alert(CheckType.SNEAK, this.player.getName(), -1, MESSAGE_PREFIX + this.origin.time, 1);
        StaffAlerts.notifyThrottled(alert, result.shouldNotify());
    }
}
