// Stand-in for the ProtocolLib plug-in itself, which the example host registers as a dependency.
package com.comphenix.protocol;

import org.bukkit.plugin.java.JavaPlugin;

public final class ProtocolLib extends JavaPlugin {
}
