// Stand-in for Bukkit's ConsoleCommandSender: prints what the console is told.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
    private final Server server;

    public ConsoleCommandSender(Server server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        this.server.print("[console] " + message);
    }
}
