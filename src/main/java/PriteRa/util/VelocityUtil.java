package PriteRa.util;

import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

/**
 * The push that a force field gives.
 */
public class VelocityUtil {

    /**
     * A velocity of length one that pushes the second entity straight away from the first.
     */
    public static Vector calculateVelocity(Entity from, Entity pushed) {
        return pushed.getLocation().toVector().subtract(from.getLocation().toVector()).normalize();
    }
}
