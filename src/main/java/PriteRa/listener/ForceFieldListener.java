/*
 * Applies the force field on each player move event. If the mover is active, every nearby player
 * without ForceField.Bypass is pushed away from the mover. If the mover is not active, they are
 * pushed away from each nearby active player unless they hold the bypass. Radius and particle
 * settings are re-read from config.yml on every event, so a reload takes effect at once. A flame
 * effect is shown at the pushed player's position.
 */
package PriteRa.listener;

import PriteRa.Main;
import PriteRa.config.ConfigManager;
import PriteRa.util.ParticleEffect;
import PriteRa.util.VelocityUtil;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class ForceFieldListener implements Listener{

    private Main plugin;

    public ForceFieldListener(Main plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {

        Player player = e.getPlayer();

        // A missing key reads as 0.0.
        double radius = ConfigManager.getConfig().getDouble("FORCE_FIELD.RADIUS");

        if (Main.getInstance().activePlayers.contains(player)) {

            // Push nearby players away from the active player
            for (Entity entity : player.getNearbyEntities(radius, radius, radius)) {

                if (entity instanceof Player) {

                    Player nearPlayer = (Player) entity;

                    if (!nearPlayer.hasPermission("ForceField.Bypass")) {

                        // In both branches the active player is passed first and the pushed player
                        // second.
                        nearPlayer.setVelocity(VelocityUtil.calculateVelocity(player, nearPlayer));

                        try {
                            // The effect is shown ten times per pushed player, and the particle
                            // settings are looked up again on each pass.
                            for (int d = 0; d < 10; d++) {
                                Location location = new Location(entity.getLocation().getWorld(), entity.getLocation().getX(), entity.getLocation().getY(), entity.getLocation().getZ());

                                if (ConfigManager.getConfig().getBoolean("FORCE_FIELD.PARTICLES.ACTIVATE")) {
                                    ParticleEffect.FLAME.display(0F, 0F, 0F, 1F, ConfigManager.getConfig().getInt("FORCE_FIELD.PARTICLES.AMOUNT"), location, 1);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // Push this player away from any nearby active player
            for (Object entity : player.getNearbyEntities(radius, radius, radius)) {

                if (entity instanceof Player) {
                    // The mover is pushed once per active neighbour. With two active players
                    // nearby, the velocity is set twice and the later call wins.
                    if (Main.getInstance().activePlayers.contains(entity)) {

                        // Here the bypass is checked on the mover, since the mover is the one
                        // being pushed.
                        if (!player.hasPermission("ForceField.Bypass")) {

                            Player nearPlayer = (Player) entity;

                            player.setVelocity(VelocityUtil.calculateVelocity(nearPlayer, player));

                            try {
                                for (int d = 0; d < 10; d++) {
                                    Location location = new Location(player.getLocation().getWorld(), player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ());

                                    if (ConfigManager.getConfig().getBoolean("FORCE_FIELD.PARTICLES.ACTIVATE")) {
                                        ParticleEffect.FLAME.display(0F, 0F, 0F, 1F, ConfigManager.getConfig().getInt("FORCE_FIELD.PARTICLES.AMOUNT"), location, 1);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
