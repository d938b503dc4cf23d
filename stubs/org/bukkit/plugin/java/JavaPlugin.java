// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private Path config;

    public void init(Server server, File dataFolder) {
        this.server = server;
        this.config = dataFolder.toPath().resolve("config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public ConfigurationSection getConfig() {
        try {
            // Re-reads the file on each call and throws if it is missing; Bukkit caches the config
            // and gives an empty one instead.
            return new ConfigurationSection(new Yaml().load(Files.readString(config)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (Files.notExists(config)) {
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                Files.createDirectories(config.getParent());
                Files.copy(in, config);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
