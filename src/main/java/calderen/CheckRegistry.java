/*
 * Takes the last segment of the server class's package name, such as v1_11_R1, and picks the
 * matching handler. v1_11_R1 and v1_12_R1 get their own handlers, and every other version gets
 * SneakPacketHandler.
 */
package calderen;

import org.bukkit.Bukkit;

/**
 * Picks the version adapter for the running server's CraftBukkit version.
 */
final class CheckRegistry {
    PacketHandler adapter;

    CheckRegistry() {
        String version = Bukkit.getServer().getClass().getPackage().getName();
        version = version.substring(version.lastIndexOf('.') + 1);
        if (version.equals("v1_11_R1")) {
            this.adapter = new FallFlyPacketHandler();
        } else if (version.equals("v1_12_R1")) {
            this.adapter = new SneakHandler();
        } else {
            this.adapter = new SneakPacketHandler();
        }
    }
}
