package calderen;

/**
 * The checks with their settings: the name shown in alerts, the config path of the check's
 * actions, the bypass permission and the check's own config keys and values. HackType in the API
 * lists the same checks in the same order.
 */
public enum CheckType {
    SPEED("Speed", new String[0]),
    CHAT_FILTER("ChatFilter", new String[] {"chat-filter.allowed", "chat-filter.pattern"}),
    PACKET_FLOOD("PacketFlood", new String[0]),
    KILL_AURA("KillAura", new String[] {"kill-aura.interval", "kill-aura.hits", "hits: ", ""}),
    SNEAK("Sneak", new String[0]),
    AIM("Aim", new String[0]);

    // Always 0: the branches that test it for another value never run.
    public static int flowState = 0;

    public final String name;
    public final String configKey;
    public final String permission;
    public final String[] limits;
    boolean enabled;

    CheckType(String name, String[] limits) {
        this.name = name;
        this.configKey = "actions." + name;
        this.permission = "calderen.bypass." + name.toLowerCase();
        this.limits = limits;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
