package PriteRa.util;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * Particles shown to the players near a place.
 */
public enum ParticleEffect {
    FLAME(Particle.FLAME);

    private final Particle particle;

    ParticleEffect(Particle particle) {
        this.particle = particle;
    }

    /**
     * Shows amount particles at center to each player of its world within range blocks of it.
     */
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        for (Player player : center.getWorld().getPlayers()) {
            if (player.getLocation().distance(center) <= range) {
                player.spawnParticle(particle, center, amount, offsetX, offsetY, offsetZ, speed);
            }
        }
    }
}
