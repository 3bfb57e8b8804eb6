/*
 * Runs the plugin's start and stop. On enable it stores itself as the shared instance and loads
 * the YAML files. It then points both command names at one executor, registers the menu-click and
 * movement listeners, and prints the configured startup lines to the console. On disable it prints
 * the shutdown lines.
 */
package PriteRa;

import PriteRa.command.ForceFieldCommand;
import PriteRa.config.ConfigManager;
import PriteRa.gui.ForceFieldMenu;
import PriteRa.listener.ForceFieldListener;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
    /**
     * Set at the start of onEnable; the command executor, listener and ConfigManager reach the
     * plugin through this static.
     */
    private static Main instance;

    /**
     * Players whose field is on. The command adds and removes entries, and the move listener
     * checks membership on every move.
     */
    public ArrayList<Player> activePlayers = new ArrayList<>();

    @Override
    public void onEnable() {

        // Must precede ConfigManager.init, because createFiles calls getInstance().saveResource.
        instance = this;

        // init sets the File fields, lets createFiles copy any missing default, and only then
        // loads the files, so the copied defaults are in force from the first start.
        ConfigManager.init(this);

        ForceFieldCommand forceFieldCommand = new ForceFieldCommand(this);
        getCommand("ForceField").setExecutor(forceFieldCommand);
        getCommand("ff").setExecutor(forceFieldCommand);

        // The constructor that takes the plugin only registers the click listener; the one taking
        // a Player opens a menu.
        new ForceFieldMenu(this);
        new ForceFieldListener(this);

        for (String line : ConfigManager.getMessages().getStringList("ENABLE_PLUGIN")) {
            // Every & becomes the section sign, so colour codes written in messages.yml render in
            // the console.
            Bukkit.getServer().getConsoleSender().sendMessage(line.replace("&", "§").replace("%author%", "ExampleDev"));
        }
        }

    @Override
    public void onDisable() {
        for (String line : ConfigManager.getMessages().getStringList("DISABLE_PLUGIN")) {
            Bukkit.getServer().getConsoleSender().sendMessage(line.replace("&", "§").replace("%author%", "ExampleDev"));
        }
    }

    public static Main getInstance() {
        return instance;
    }
}
