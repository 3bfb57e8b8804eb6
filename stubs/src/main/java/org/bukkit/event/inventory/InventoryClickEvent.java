// Stand-in for the Bukkit API: a click on a raw slot of a player's window; -999 is outside it,
// slots past it are the player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final Inventory clickedInventory;
    private final ItemStack currentItem;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, int rawSlot) {
        this.whoClicked = whoClicked;
        // Needs a window opened first: with none, top is null and this throws, while Bukkit's
        // events always have a view.
        Inventory top = whoClicked.getOpenInventory();
        boolean inTop = rawSlot >= 0 && rawSlot < top.getSize();
        clickedInventory = rawSlot < 0 ? null : inTop ? top : whoClicked.getInventory();
        ItemStack item = rawSlot < 0 ? null : clickedInventory.getItem(inTop ? rawSlot : rawSlot - top.getSize());
        currentItem = rawSlot < 0 ? null : item != null ? item : new ItemStack(Material.AIR, 0);
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return whoClicked.getOpenInventory();
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
