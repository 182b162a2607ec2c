package calderen;

import org.bukkit.configuration.file.FileConfiguration;

public final class BootstrapUtil {
    public static Messages messages;

    public static void init() {
        messages = new Messages();
    }

    // Reads again what the checks and the alerts take from the config.
    public static void reload() {
        FileConfiguration config = PluginMain.getSettings();
        for (CheckType check : CheckType.values()) {
            check.enabled = config.getBoolean("checks." + check.name);
        }
        Messages.prefix = config.getString("prefix");
    }
}
