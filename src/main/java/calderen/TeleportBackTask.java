package calderen;

import org.bukkit.entity.Player;

final class TeleportBackTask
implements Runnable {
    private static final String MESSAGE_PREFIX = "".intern();
    private final FlyRecord origin;
    private final Player player;
    private FlyCheck manager;

    TeleportBackTask(FlyCheck check, Player player, FlyRecord flyRecord) {
        this.manager = check;
        this.player = player;
        this.origin = flyRecord;
    }

    @Override
    public final void run() {
        // Only act if the record this task was scheduled for is still the current one
        if (!this.manager.flyRecords.containsKey(this.player) || this.manager.flyRecords.get(this.player).id != this.origin.id) {
            return;
        }
        CheckResult result = FlyRecord.evaluate(this.player, CheckType.sneak);
        if (result.shouldSetback()) {
            float f2 = (float)Math.abs(this.player.getLocation().getY() - this.manager.flyRecords.get(this.player).location.getY());
            this.player.setFallDistance(this.player.getFallDistance() + f2);
            this.player.teleport(this.origin.location);
        }
        this.manager.flyRecords.remove(this.player);
        Alert notify = new Alert(CheckType.sneak, this.player.getName(), -1, MESSAGE_PREFIX + this.origin.id, 1);
        StaffAlerts.notifyThrottled(notify, result.shouldBroadcast());
    }
}
