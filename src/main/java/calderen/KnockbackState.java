package calderen;

/**
 * When a player was last hit and how much the knockback widens the speed limit.
 */
final class KnockbackState {
    long timestamp;
    double multiplier;
    double maxMultiplier;

    KnockbackState(SpeedCheck check) {
    }
}
