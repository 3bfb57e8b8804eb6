/*
 * Handles the ForceField and ff commands for players. The first argument, matched
 * case-insensitively in English or Spanish, selects one action: show the command list, turn the
 * caller's field on or off by editing the plugin's shared active-player list, or open the menu.
 * Every reply is read from messages.yml, with & turned into colour codes. Non-player senders only
 * get the no-console message.
 */
package PriteRa.command;

import PriteRa.Main;
import PriteRa.config.ConfigManager;
import PriteRa.gui.ForceFieldMenu;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ForceFieldCommand implements CommandExecutor {

    private Main plugin;

    public ForceFieldCommand(Main plugin) {
        this.plugin = plugin;

    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {

            Player player = (Player)sender;

            // Only args[0] is read, so extra words are ignored: "/ff activate x" behaves like "/ff
            // activate".
            if (args.length > 0) {

                String playerSub = args[0];

                if (playerSub.equalsIgnoreCase("Comandos") || playerSub
                        .equalsIgnoreCase("Commands")) {
                    // Admins get the admin list and everyone else gets the user list, never both.
                    if (player.hasPermission("ForceField.Admin")) {
                        for (String line : ConfigManager.getMessages().getStringList("COMMANDS.ADMIN_COMMANDS_LIST")) {
                            player.sendMessage(line.replace("&", "§"));
                        }
                    } else {
                        for (String line : ConfigManager.getMessages().getStringList("COMMANDS.USER_COMMANDS_LIST")) {
                            player.sendMessage(line.replace("&", "§"));
                        }
                    }
                    return true;
                }

                if (playerSub.equalsIgnoreCase("Activate") || playerSub
                        .equalsIgnoreCase("Activar")) {
                    // Turning the field on requires ForceField.Vip. Turning it off has no
                    // permission check, so a player can always remove themselves.
                    if (player.hasPermission("ForceField.Vip")) {

                        // This check keeps a player in the list at most once. Removing a player
                        // therefore takes them out fully in one step.
                        if (Main.getInstance().activePlayers.contains(player)) {
                            player.sendMessage(ConfigManager.getMessages().getString("PLAYER.ALREADY_ACTIVATE").replace("&", "§"));
                            return true;
                        }

                        Main.getInstance().activePlayers.add(player);
                        player.sendMessage(ConfigManager.getMessages().getString("PLAYER.ACTIVATE").replace("&", "§"));
                        return true;

                    } else {
                        player.sendMessage(ConfigManager.getMessages().getString("PLAYER.NO_PERMISSION").replace("&", "§"));
                        return true;
                    }
                }

                if (playerSub.equalsIgnoreCase("Desactivate") || playerSub
                        .equalsIgnoreCase("Desactivar")) {

                    // If the player is not in the list, remove is skipped and the
                    // ALREADY_DESACTIVATE message is sent instead.
                    if (Main.getInstance().activePlayers.contains(player)) {

                        Main.getInstance().activePlayers.remove(player);
                        player.sendMessage(ConfigManager.getMessages().getString("PLAYER.DESACTIVATE").replace("&", "§"));
                        return true;

                    } else {
                        player.sendMessage(ConfigManager.getMessages().getString("PLAYER.ALREADY_DESACTIVATE").replace("&", "§"));
                        return true;
                    }
                }

                // Each call builds a fresh menu. Its clicks are handled by the listener instance
                // registered at startup, not by this object.
                if (playerSub.equalsIgnoreCase("Gui") || playerSub.equalsIgnoreCase("Interfaz")) {
                    new ForceFieldMenu(player);
                    player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                    return true;
                }

                // Any unrecognised first argument lands here; %command% is filled with a hint
                // pointing to the command list.
                player.sendMessage(ConfigManager.getMessages().getString("COMMANDS.COMMAND_WRONG").replace("&", "§").replace("%command%", "/FF COMMANDS"));
                return true;

            } else if (args.length == 0) {
                // With no arguments, the HOME lines from messages.yml are sent one per chat line.
                for (String line : ConfigManager.getMessages().getStringList("COMMANDS.HOME")) {
                    player.sendMessage(line.replace("&", "§"));
                }
                return true;
            }

            return false;

        } else {

            // Non-players are refused before args is looked at, so the console cannot use any
            // subcommand.
            sender.sendMessage(ConfigManager.getMessages().getString("COMMANDS.NO_CONSOLE").replace("&", "§"));
            return true;

        }
    }
}
