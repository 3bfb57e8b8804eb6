// Stand-in for the Bukkit API: the materials the plug-in names.
package org.bukkit;

public enum Material {
    AIR, EMERALD_BLOCK, REDSTONE_BLOCK, STAINED_GLASS_PANE
}
