package calderen;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The console command: it reloads the settings. A player gets nothing from it.
 */
public final class CommandHandler {

    public final void handle(CommandSender sender, String[] args) {
        if (sender instanceof Player) {
            return;
        }
        PluginMain.reloadSettings();
        sender.sendMessage(BootstrapUtil.messages.getPrefix() + "reloaded");
    }
}
