// Stand-in for the Bukkit server (the host), not a rebuilt server: it loads one plug-in jar as a
// server does, lets typed lines act as the console and as players, and prints what the plug-in does.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File root;
    private final PrintStream out;
    private final World world = new World();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private JavaPlugin plugin;

    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        // Overwrites any earlier server, unlike Bukkit.setServer, which refuses to redefine it, so
        // each new Server becomes the one Bukkit.getServer returns.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        server.run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
    }

    /** Loads and enables the plug-in whose plugin.yml the loader holds. */
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        // A plugin.yml without a commands section throws here, where Bukkit loads it with no
        // commands; aliases are not registered.
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString().toLowerCase(), new Command());
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(new File(root, "plugins/" + description.get("name")), commands);
        try {
            plugin.onEnable();
        } catch (Throwable e) {
            e.printStackTrace(out);
        }
    }

    /** Handles each line until stop or the end of input, then disables the plug-in. */
    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            handle(line);
        }
        plugin.onDisable();
    }

    public void handle(String line) {
        String[] words = line.trim().split(" +");
        Player player = players.get(words.length > 1 ? words[1] : "");
        try {
            switch (words[0]) {
                case "join":
                    player = new Player(words[1], at(words), Arrays.asList(words).subList(5, words.length));
                    players.put(words[1], player);
                    world.getPlayers().add(player);
                    break;
                case "chat":
                    player.chat(line.trim().split(" +", 3)[2]);
                    break;
                case "move":
                    player.teleport(at(words));
                    callEvent(new PlayerMoveEvent(player));
                    break;
                case "click":
                    InventoryClickEvent click = new InventoryClickEvent(player, Integer.parseInt(words[2]));
                    callEvent(click);
                    out.println(words[1] + " click on " + words[2] + (click.isCancelled() ? " cancelled" : " not cancelled"));
                    break;
                case "give":
                    player.getInventory().setItem(0, new ItemStack(Material.valueOf(words[2]), 1));
                    break;
                default:
                    dispatchCommand(getConsoleSender(), line.trim());
            }
        } catch (Throwable e) {
            e.printStackTrace(out);
        }
    }

    private Location at(String[] words) {
        return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }

    public CommandSender getConsoleSender() {
        return out::println;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
