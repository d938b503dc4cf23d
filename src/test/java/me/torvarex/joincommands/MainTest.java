/*
 * Drives Main end to end against a mocked server: it registers Main as the plugin named
 * JoinCommands, gives it a fresh temporary data folder, enables it, then feeds join and quit
 * events to the static handlers. It checks the yellow join and quit messages, the console command
 * for a first join, and the player command once the player has played before.
 */
package me.torvarex.joincommands;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void joinAndQuitRunTheConfiguredJobs() throws Exception {
        // Deep stubs return the same mocks on repeated calls, so the console captured here and the
        // manager verified below match what Main gets.
        Server server = mock(Server.class, RETURNS_DEEP_STUBS);
        CommandSender console = server.getConsoleSender();
        Player player = mock(Player.class);
        Main main = new Main();
        when(server.getPluginManager().getPlugin("JoinCommands")).thenReturn(main);
        when(player.getName()).thenReturn("Steve");
        // Set before init and onEnable, because a static Bukkit lookup with no server fails with a
        // NullPointerException.
        Bukkit.setServer(server);
        // A new, empty folder, so config.yml starts absent.
        main.init(server, folder.newFolder());
        main.onEnable();
        verify(server.getPluginManager()).registerEvents(main, main);

        PlayerJoinEvent join = new PlayerJoinEvent(player);
        // hasPlayedBefore is not stubbed yet, so the mock answers false and this counts as a first
        // join.
        Main.onJoin(join);
        assertEquals("\u00A7eSteve joined the game", join.getJoinMessage());
        verify(server).dispatchCommand(console, "say Welcome to the server!");

        when(player.hasPlayedBefore()).thenReturn(true);
        Main.onJoin(new PlayerJoinEvent(player));
        verify(player).performCommand("list");

        PlayerQuitEvent quit = new PlayerQuitEvent(player);
        Main.onQuit(quit);
        assertEquals("\u00A7eSteve left the game", quit.getQuitMessage());
    }
}
