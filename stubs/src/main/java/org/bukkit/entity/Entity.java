// Stand-in for the Bukkit API: a thing in the world; here only players are.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.util.Vector;

public abstract class Entity {
    private final String name;
    private Location location;

    protected Entity(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    /** Every other entity of the world in the box of these half-sizes. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Player other : location.getWorld().getPlayers()) {
            Location at = other.getLocation();
            if (other != this && Math.abs(at.getX() - location.getX()) <= x
                    && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
                near.add(other);
            }
        }
        return near;
    }

    public void setVelocity(Vector velocity) {
        print(name + " velocity " + velocity);
    }

    /** What a player is shown, or given, is printed on the stand-in server's console. */
    protected static void print(String line) {
        Bukkit.getServer().getConsoleSender().sendMessage(line);
    }
}
