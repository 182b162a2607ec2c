// Stand-in for Bukkit's JavaPlugin: its data folder, its config.yml (the default file and the
// defaults of missing paths taken from the plug-in's resources) and the server it runs in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's, there is no onLoad, onDisable, saveConfig or getLogger, and fields stay null
 * until init.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private String name;
    private FileConfiguration config;

    // What the server's plug-in loader does before onEnable.
    public final void init(Server server, File dataFolder, String name) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.name = name;
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    @Override
    public String getName() {
        // Set by init, where Bukkit reads it from plugin.yml.
        return this.name;
    }

    public Server getServer() {
        return this.server;
    }

    public File getDataFolder() {
        return this.dataFolder;
    }

    public void saveDefaultConfig() {
        File file = new File(this.dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            this.dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public FileConfiguration getConfig() {
        if (this.config == null) {
            reloadConfig();
        }
        return this.config;
    }

    @Override
    public void reloadConfig() {
        this.config = FileConfiguration.load(new File(this.dataFolder, "config.yml"));
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            this.config.setDefaults(new FileConfiguration(new Yaml().load(in)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
