// Stand-in for Bukkit's PluginManager: plug-ins by name, and events handed to the @EventHandler
// methods registered for their exact class. A handler that throws is reported, as a server
// does, and the other handlers still run.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Server server;
    private final HashMap<String, Plugin> plugins = new HashMap<String, Plugin>();
    private final ArrayList<Object[]> handlers = new ArrayList<Object[]>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public void addPlugin(String name, Plugin plugin) {
        this.plugins.put(name, plugin);
    }

    public Plugin getPlugin(String name) {
        return this.plugins.get(name);
    }

    /**
     * Unlike Bukkit, this leaves the plug-in's handlers registered, and getPlugin then gives null.
     */
    public void disablePlugin(Plugin plugin) {
        this.plugins.values().remove(plugin);
        this.server.print("[server] disabled " + plugin.getName());
    }

    /**
     * The plugin is ignored, and only public methods count, where Bukkit also takes declared
     * non-public ones.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                this.handlers.add(new Object[] {listener, method});
            }
        }
    }

    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<Object[]>(this.handlers)) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0] != event.getClass()) {
                continue;
            }
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException e) {
                this.server.print("[server] could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
