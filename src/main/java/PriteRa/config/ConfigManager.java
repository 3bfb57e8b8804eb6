/*
 * Keeps config.yml and messages.yml as static state shared by the whole plugin. init resolves both
 * paths in the data folder, createFiles copies the bundled default for each absent file, and
 * loadYaml parses both. The getters hand the parsed objects to the rest of the plugin. The save
 * and reload methods write them back or re-read them from disk, one file at a time or both
 * together.
 */
package PriteRa.config;

import PriteRa.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class ConfigManager {

    private static File configFile;
    private static File messagesFile;

    private static FileConfiguration config;
    private static FileConfiguration messages;

    /**
     * Must run before any getter is used; until then the fields are null.
     */
    public static void init(Plugin plugin) {
        if (!plugin.getDataFolder().exists()) {
            // mkdir creates only the final folder, not missing parents.
            plugin.getDataFolder().mkdir();
        }

        configFile = new File(plugin.getDataFolder(), "config.yml");
        messagesFile = new File(plugin.getDataFolder(), "messages.yml");

        createFiles();
        config = loadYaml(configFile);
        messages = loadYaml(messagesFile);
    }


    public static void createFiles() {

        if(!configFile.exists()){
            try {
                configFile.createNewFile();
            } catch (IOException e){
            }
            // saveResource with replace set to true overwrites the empty file just created with
            // the bundled copy. Files that already exist are never touched, so edits survive
            // restarts.
            Main.getInstance().saveResource("config.yml", true);
        }
        if(!messagesFile.exists()){
            try {
                messagesFile.createNewFile();
            } catch (IOException e){
            }
            Main.getInstance().saveResource("messages.yml", true);
        }
    }

    public static File getConfigFile(){
        return configFile;
    }

    public static File getMessagesFile(){
        return messagesFile;
    }

    public static FileConfiguration getConfig(){
        return config;
    }

    public static FileConfiguration getMessages(){
        return messages;
    }

    public static FileConfiguration loadYaml(File file) {
        // Bukkit returns an empty configuration for a missing or unparsable file, so lookups then
        // give defaults such as null or 0.
        return YamlConfiguration.loadConfiguration(file);
    }

    public static void saveConfig(){
        saveYaml(configFile, config);
    }

    public static void saveMessages(){
        saveYaml(messagesFile, messages);
    }

    public static void saveYaml(File file, FileConfiguration config) {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveAll(){
        saveConfig();
        saveMessages();
    }

    public static void reloadMessages() {
        // Only the field is replaced. Code still holding the old object keeps its old values.
        messages = YamlConfiguration.loadConfiguration(messagesFile);
    }

    public static void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
    }

}
