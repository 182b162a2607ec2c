package calderen;

/**
 * What the configured actions for a violation asked for: to act on the player (cancel or set
 * back) and to notify staff.
 */
public final class CheckResult {
    private final boolean flagged;
    private final boolean notify;

    public CheckResult(boolean flagged, boolean notify) {
        this.flagged = flagged;
        this.notify = notify;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }

    public final boolean shouldNotify() {
        return this.notify;
    }
}
