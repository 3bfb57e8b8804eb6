// Stand-in for the Bukkit API: a player, acted by typed lines; what it is shown is printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
    private final Set<String> permissions = new HashSet<>();
    private Inventory openInventory;
    private final Inventory inventory = new Inventory(null, 36);

    public Player(String name, Location location, Iterable<String> permissions) {
        super(name, location);
        for (String permission : permissions) {
            this.permissions.add(permission.toLowerCase());
        }
    }

    /**
     * Only the names given at join count, with no defaults from plugin.yml and no operator rights,
     * unlike Bukkit.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        print("[" + getName() + "] " + message);
    }

    /** Text that starts with '/' runs that command as this player, as a server does. */
    public void chat(String text) {
        if (text.startsWith("/")) {
            Bukkit.getServer().dispatchCommand(this, text.substring(1));
        } else {
            print("<" + getName() + "> " + text);
        }
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print(getName() + " hears " + sound);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        print(getName() + " sees " + particle + " x" + count + " at " + location);
    }

    /**
     * Null before any window is opened, where Bukkit returns a view.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        print(getName() + " opens " + inventory);
    }
}
