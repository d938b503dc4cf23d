/*
 * Bukkit plugin that customises join and quit broadcasts and runs configured commands when a
 * player joins. On enable it registers itself as the event listener and writes the default config.
 * On join it sets or clears the join message, then picks the "new_players" or "regular_players"
 * section depending on whether the player has played before. For each command entry in that
 * section it runs the command as the console or as the player. The handlers are static and reach
 * the config through the plugin looked up by the name "JoinCommands", so they depend on the plugin
 * being loaded under that name.
 */
package me.torvarex.joincommands;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    public static Logger log = Logger.getLogger("Minecraft");

    @Override
    public void onDisable() {
    }

    @Override
    public void onEnable() {
        // The same instance is both the listener and its owning plugin, so the two @EventHandler
        // methods below are bound to this plugin.
        getServer().getPluginManager().registerEvents(this, this);
        // Writes the bundled config.yml only when none exists yet, so the keys read by the
        // handlers are present on a first run.
        saveDefaultConfig();
    }

    public static Plugin getPlugin() {
        // Returns null if no plugin with this name is loaded, and every handler calls getConfig on
        // the result.
        return Bukkit.getPluginManager().getPlugin("JoinCommands");
    }

    @EventHandler
    public static void onJoin(PlayerJoinEvent e) {
        if (getPlugin().getConfig().getBoolean("enable_join_message")) {
            // "{username}" is replaced before '&' codes are turned into colours, e.g.
            // "&e{username} joined" for player Alex becomes "Alex joined" in yellow.
            e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', getPlugin().getConfig().getString("join_message").replace("{username}", e.getPlayer().getName())));
        } else {
            // A null join message suppresses the broadcast entirely.
            e.setJoinMessage(null);
        }
        Player player = e.getPlayer();
        // Every entry of the section except the "enabled" flag holds an executor and a command to run
        if (!player.hasPlayedBefore()) {
            if (getPlugin().getConfig().getBoolean("new_players.enabled")) {
                ConfigurationSection sec = getPlugin().getConfig().getConfigurationSection("new_players");
                if (sec != null) {
                    // getKeys(false) returns only direct children, so the nested "executor" and
                    // "command" keys are not iterated on their own.
                    for (String key : sec.getKeys(false)) {
                        if (!key.equals("enabled")) {
                            // The executor is compared case-sensitively, and a value other than
                            // "CONSOLE" or "PLAYER" runs nothing.
                            if (getPlugin().getConfig().getString("new_players." + key + ".executor").equals("CONSOLE")) {
                                getPlugin().getServer().dispatchCommand(getPlugin().getServer().getConsoleSender(), getPlugin().getConfig().getString("new_players." + key + ".command"));
                            } else if (getPlugin().getConfig().getString("new_players." + key + ".executor").equals("PLAYER")) {
                                // performCommand runs the command with the player's own
                                // permissions, unlike the console branch above.
                                player.performCommand(getPlugin().getConfig().getString("new_players." + key + ".command"));
                            }
                        }
                    }
                }
            }
        } else {
            // Returning players go through the same loop, reading from the "regular_players"
            // section.
            if (getPlugin().getConfig().getBoolean("regular_players.enabled")) {
                ConfigurationSection sec = getPlugin().getConfig().getConfigurationSection("regular_players");
                if (sec != null) {
                    for (String key : sec.getKeys(false)) {
                        if (!key.equals("enabled")) {
                            if (getPlugin().getConfig().getString("regular_players." + key + ".executor").equals("CONSOLE")) {
                                getPlugin().getServer().dispatchCommand(getPlugin().getServer().getConsoleSender(), getPlugin().getConfig().getString("regular_players." + key + ".command"));
                            } else if (getPlugin().getConfig().getString("regular_players." + key + ".executor").equals("PLAYER")) {
                                player.performCommand(getPlugin().getConfig().getString("regular_players." + key + ".command"));
                            }
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public static void onQuit(PlayerQuitEvent e) {
        if (getPlugin().getConfig().getBoolean("enable_quit_message")) {
            e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', getPlugin().getConfig().getString("quit_message").replace("{username}", e.getPlayer().getName())));
        } else {
            // A null quit message suppresses the quit broadcast.
            e.setQuitMessage(null);
        }
    }
}
