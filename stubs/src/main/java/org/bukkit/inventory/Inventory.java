// Stand-in for the Bukkit API: a window of slots with a title.
package org.bukkit.inventory;

public class Inventory {
    private final String name;
    private final ItemStack[] items;

    public Inventory(String name, int size) {
        this.name = name;
        // Any size is taken; Bukkit.createInventory rejects sizes that are not a multiple of nine.
        this.items = new ItemStack[size];
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("window " + name);
        for (int slot = 0; slot < items.length; slot++) {
            text.append("\n  slot ").append(slot).append(": ").append(items[slot]);
        }
        return text.toString();
    }
}
