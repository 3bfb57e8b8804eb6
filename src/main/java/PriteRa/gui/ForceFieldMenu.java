/*
 * Builds and handles a nine-slot menu titled "FORCE FIELD!" in red. Slot 0 holds an emerald block
 * to activate, slot 8 a redstone block to deactivate, and slots 1 to 7 hold unnamed glass panes.
 * The Main constructor registers the click listener once at startup, while the Player constructor
 * only builds and opens a menu. A click on any item in that view is cancelled. A click on one of
 * the two blocks, recognised by display name, makes the player send the matching /FF command, so
 * permission checks and replies stay in the command executor.
 */
package PriteRa.gui;

import PriteRa.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ForceFieldMenu implements Listener{

    private Main plugin;

    public ForceFieldMenu(Main plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Created only for its side effect; the plugin field stays unset on these instances.
     */
    public ForceFieldMenu(Player jugador){
        // The title given here is the text the click handler later looks for, so both must stay
        // identical.
        Inventory inventory = Bukkit.createInventory(null, 9, ChatColor.RED + "FORCE FIELD!");

        ItemStack activate = new ItemStack(Material.EMERALD_BLOCK, 1);
        ItemMeta activateM = activate.getItemMeta();
        activateM.setDisplayName(ChatColor.GREEN + "ACTIVATE " + ChatColor.RED + "(" + ChatColor.GOLD + "CLICK" + ChatColor.RED + ")");
        activate.setItemMeta(activateM);
        inventory.setItem(0, activate);

        ItemStack desactivate = new ItemStack(Material.REDSTONE_BLOCK, 1);
        ItemMeta desactivateM = desactivate.getItemMeta();
        desactivateM.setDisplayName(ChatColor.DARK_RED + "DESACTIVATE " + ChatColor.RED + "(" + ChatColor.GOLD + "CLICK" + ChatColor.RED + ")");
        desactivate.setItemMeta(desactivateM);
        inventory.setItem(8, desactivate);

        ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
        ItemMeta paneM = pane.getItemMeta();
        // A single-space name leaves the panes without a visible label.
        paneM.setDisplayName(" ");
        pane.setItemMeta(paneM);
        inventory.setItem(1, pane);
        inventory.setItem(2, pane);
        inventory.setItem(3, pane);
        inventory.setItem(4, pane);
        inventory.setItem(5, pane);
        inventory.setItem(6, pane);
        inventory.setItem(7, pane);

        jugador.openInventory(inventory);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        Player jugador = (Player) e.getWhoClicked();
        // Any inventory whose name contains this coloured title is treated as the menu.
        if (e.getInventory().getName().contains(ChatColor.RED + "FORCE FIELD!")) {
            // Clicks outside the window report no clicked inventory and are ignored here.
            if (e.getClickedInventory() == null) {
                return;
            }
            if (e.getCurrentItem().getType() == Material.AIR) {
                return;
            } else {

                // getInventory is the top inventory, so clicks on the player's own items are also
                // cancelled while the menu is open.
                e.setCancelled(true);

                 // String.valueOf turns a missing display name into "null", which matches neither
                 // button. Each button's name is rebuilt exactly as the constructor built it.
                 if(String.valueOf(e.getCurrentItem().getItemMeta().getDisplayName()).contains(ChatColor.GREEN + "ACTIVATE " + ChatColor.RED + "(" + ChatColor.GOLD + "CLICK" + ChatColor.RED + ")")){
                     // Chatting a message that starts with a slash runs it as the player's
                     // command.
                     jugador.chat("/FF ACTIVATE");

                } else if(String.valueOf(e.getCurrentItem().getItemMeta().getDisplayName()).contains(ChatColor.DARK_RED + "DESACTIVATE " + ChatColor.RED + "(" + ChatColor.GOLD + "CLICK" + ChatColor.RED + ")")){
                    jugador.chat("/FF DESACTIVATE");
                }
            }
        }
    }
}
