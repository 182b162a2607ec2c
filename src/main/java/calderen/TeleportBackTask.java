package calderen;

import org.bukkit.entity.Player;

import anticheat.ViolationHandler;

final class TeleportBackTask
implements Runnable {
    private static final String MESSAGE_PREFIX = "".intern();
    private final ViolationHandler origin;
    private final Player player;
    private SneakCheck manager;

    TeleportBackTask(SneakCheck check, Player player, ViolationHandler flyRecord) {
        this.manager = check;
        this.player = player;
        this.origin = flyRecord;
    }

    @Override
    public final void run() {
        // Only act if the record this task was scheduled for is still the current one
        if (!this.manager.flyRecords.containsKey(this.player) || this.manager.flyRecords.get(this.player).time != this.origin.time) {
            return;
        }
        CheckResult result = ViolationHandler.handleViolation(this.player, CheckType.SNEAK);
        if (result.isFlagged()) {
            float f2 = (float)Math.abs(this.player.getLocation().getY() - this.manager.flyRecords.get(this.player).location.getY());
            this.player.setFallDistance(this.player.getFallDistance() + f2);
            this.player.teleport(this.origin.location);
        }
        this.manager.flyRecords.remove(this.player);
        Alert notify = new Alert(CheckType.SNEAK, this.player.getName(), -1, MESSAGE_PREFIX + this.origin.time, 1);
        StaffAlerts.notifyThrottled(notify, result.shouldNotify());
    }
}
