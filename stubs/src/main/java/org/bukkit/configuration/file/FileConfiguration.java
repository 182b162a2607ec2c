// Stand-in for Bukkit's FileConfiguration (and its sections): YAML read by SnakeYAML into maps.
// A path is keys joined by dots; the path "" is the section itself. A value of the wrong type
// reads as the getter's default, and getString gives any value as text. As in Bukkit, a path the
// file lacks reads from the defaults (the plug-in's own config.yml).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<?, ?> values;
    private FileConfiguration defaults;

    public FileConfiguration(Map<?, ?> values) {
        this.values = values == null ? new LinkedHashMap<Object, Object>() : values;
    }

    public static FileConfiguration load(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            return new FileConfiguration(null);
        }
    }

    public Object get(String path) {
        if (path.isEmpty()) {
            return this;
        }
        Object value = this.values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        if (value == null && this.defaults != null) {
            return this.defaults.get(path);
        }
        return value instanceof Map ? new FileConfiguration((Map<?, ?>) value) : value;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : false;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0D;
    }

    public long getLong(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        ArrayList<String> list = new ArrayList<String>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "FileConfiguration" + this.values;
    }
}
