/*
 * Gives each test a fresh example host in a temporary folder and writes config.yml there when a
 * test needs other settings. It feeds host action lines one by one and reads server output
 * incrementally through a mark. start builds the host, so config must come before it, and run,
 * printed and player after it.
 */
package calderen;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import host.ExampleHost;

/**
 * Starts the plug-in in the example host, as its README does, and drives it with host actions.
 */
abstract class HostTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected ExampleHost host;
    private int seen;

    protected void start(String version) throws Exception {
        this.host = new ExampleHost(version, this.folder.getRoot());
    }

    // Writes the plug-in's config.yml before start: the shipped one with the given replacements.
    protected void config(String... replacements) throws IOException {
        String text;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Replacements come in pairs, old text then new, and each pair replaces every occurrence;
        // an odd count throws ArrayIndexOutOfBoundsException on the last one.
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        File file = configFile();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    protected File configFile() {
        return new File(new File(this.folder.getRoot(), "calderen"), "config.yml");
    }

    protected void run(String... lines) {
        for (String line : lines) {
            this.host.execute(line);
        }
    }

    // The lines the server printed since the last call.
    protected List<String> printed() {
        // Copies the slice so later output cannot change the returned list, then moves the mark;
        // calling printed() only to discard output is how tests start from a clean point.
        List<String> lines = new ArrayList<String>(this.host.server.printed.subList(this.seen, this.host.server.printed.size()));
        this.seen = this.host.server.printed.size();
        return lines;
    }

    /**
     * Consumes output too, so a second call with other text sees only newer lines.
     */
    protected boolean printed(String text) {
        for (String line : printed()) {
            if (line.contains(text)) {
                return true;
            }
        }
        return false;
    }

    protected Player player(String name) {
        return this.host.server.getPlayer(name);
    }

    /**
     * Returns the first registered module of the class, or fails the test when none is registered.
     */
    protected <T extends AbstractCheck> T module(Class<T> type) {
        for (AbstractCheck check : PluginMain.moduleRegistry.modules) {
            if (type.isInstance(check)) {
                return type.cast(check);
            }
        }
        throw new AssertionError("no module " + type);
    }
}
