package calderen;

/**
 * A staff alert: the check's name, the player, the mode (-1 for none), a suffix (or null) and the
 * kind of text StaffAlerts builds. Kinds 3 to 5 raise the player's level for the check by extra.
 */
public final class Alert {
    final String message;
    final String playerName;
    final int mode;
    final String suffix;
    final int kind;
    final String index;
    final int extra;

    public Alert(CheckType check, String playerName, int mode, String suffix, int kind) {
        this.message = check.name;
        this.index = check.name;
        this.extra = 1;
        this.playerName = playerName;
        this.mode = mode;
        this.suffix = suffix;
        this.kind = kind;
    }
}
