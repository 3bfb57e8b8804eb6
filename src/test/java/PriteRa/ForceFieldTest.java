/*
 * Drives the plug-in end to end: each test builds a fresh Server on a temporary folder, loads the
 * plug-in from the test class path and feeds it typed lines as the console and as players. All
 * output, from chat text to velocities, particles, windows and click results, lands in one buffer
 * that send returns and clears, so each assertion sees only the output of its own lines.
 */
package PriteRa;

import PriteRa.config.ConfigManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of shared/JOBS.md through the stand-in server, which loads the plug-in from the class path.
 */
public class ForceFieldTest {

    /**
     * A new root for each test, so the first start must copy the default files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Caught stack traces print here too, so an exception from the plug-in appears in the failing
     * assertion's text.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;

    /**
     * Returns only what enabling printed; a second call in one test builds a new server that reads
     * the files the first one left behind.
     */
    private String start() throws Exception {
        server = new Server(folder.getRoot(), new PrintStream(printed, true, "UTF-8"));
        server.load(getClass().getClassLoader());
        return send();
    }

    /** Handles the lines and returns what the server printed since the last call. */
    private String send(String... lines) throws Exception {
        for (String line : lines) {
            server.handle(line);
        }
        String text = printed.toString("UTF-8");
        printed.reset();
        return text;
    }

    private Path file(String name) {
        // The data folder is plugins/ plus the name in plugin.yml, which here is ForceField.
        return folder.getRoot().toPath().resolve("plugins/ForceField/" + name);
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
    }

    /** Each line of the message or list at key, as sent to a player whose prefix is to ("" for the console). */
    private static String message(String to, String key) {
        // A list key gives one line per item, any other key its getString value as one line, and a
        // missing key a null line that throws. Each line becomes to, then the text with '&' as
        // '§', then a newline, which is how Player.sendMessage prints it after "[name] ".
        List<String> lines = ConfigManager.getMessages().getStringList(key);
        String text = "";
        for (String line : lines.isEmpty() ? Arrays.asList(ConfigManager.getMessages().getString(key)) : lines) {
            text += to + line.replace("&", "§") + "\n";
        }
        return text;
    }

    @Test
    public void firstStartCopiesTheDefaultsAndANextStartKeepsAndUsesAnEdit() throws Exception {
        String out = start();
        assertTrue(read("config.yml").contains("RADIUS: 3") && read("messages.yml").contains("NO_CONSOLE"));
        assertTrue(out, out.contains("§7By §eExampleDev\n"));
        assertFalse(out, out.contains("&") || out.contains("%author%"));
        // With only this key in messages.yml, the next start prints exactly that line with the
        // author filled in, and leaves the file unchanged.
        String edited = "ENABLE_PLUGIN:\n- '&aHello %author%'\n";
        Files.write(file("messages.yml"), edited.getBytes(StandardCharsets.UTF_8));
        assertEquals("§aHello ExampleDev\n", start());
        assertEquals(edited, read("messages.yml"));
    }

    @Test
    public void stopPrintsTheDisableLines() throws Exception {
        start();
        String expected = message("", "DISABLE_PLUGIN").replace("%author%", "ExampleDev");
        server.run(new BufferedReader(new StringReader("stop")));
        assertEquals(expected, send());
    }

    @Test
    public void noArgumentShowsTheHomeLines() throws Exception {
        start();
        // Join lines give a name, then x y z, then any permissions; /ff with no word answers with
        // the home lines.
        assertEquals(message("[Ana] ", "COMMANDS.HOME"), send("join Ana 0 64 0", "chat Ana /ff"));
    }

    @Test
    public void commandsListsTheAdminOrTheUserCommands() throws Exception {
        start();
        send("join Ana 0 64 0 ForceField.Vip", "join Cy 9 64 0 ForceField.Admin");
        assertEquals(message("[Ana] ", "COMMANDS.USER_COMMANDS_LIST"), send("chat Ana /forcefield commands"));
        assertEquals(message("[Cy] ", "COMMANDS.ADMIN_COMMANDS_LIST"), send("chat Cy /FF COMANDOS"));
    }

    @Test
    public void activateNeedsVipAndAddsThePlayerOnce() throws Exception {
        start();
        send("join Ana 0 64 0 ForceField.Vip", "join Bo 5 64 0");
        assertEquals(message("[Bo] ", "PLAYER.NO_PERMISSION"), send("chat Bo /ff activate"));
        assertEquals(message("[Ana] ", "PLAYER.ACTIVATE"), send("chat Ana /ff Activar"));
        assertEquals(message("[Ana] ", "PLAYER.ALREADY_ACTIVATE"), send("chat Ana /ff activate"));
        assertEquals(1, Main.getInstance().activePlayers.size());
    }

    @Test
    public void desactivateRemovesAnActivePlayer() throws Exception {
        start();
        send("join Ana 0 64 0 ForceField.Vip", "chat Ana /ff activate");
        assertEquals(message("[Ana] ", "PLAYER.DESACTIVATE"), send("chat Ana /ff desactivar"));
        assertTrue(Main.getInstance().activePlayers.isEmpty());
        assertEquals(message("[Ana] ", "PLAYER.ALREADY_DESACTIVATE"), send("chat Ana /ff Desactivate"));
    }

    @Test
    public void anUnknownWordPointsToTheCommandsList() throws Exception {
        start();
        assertEquals(message("[Bo] ", "COMMANDS.COMMAND_WRONG").replace("%command%", "/FF COMMANDS"),
                send("join Bo 5 64 0", "chat Bo /ff fly"));
    }

    @Test
    public void theConsoleIsRefused() throws Exception {
        start();
        // Any verb other than join, chat, move, click or give runs as a console command, which
        // prints without a prefix.
        assertEquals(message("", "COMMANDS.NO_CONSOLE"), send("ff commands"));
    }

    @Test
    public void guiOpensTheMenuWithASound() throws Exception {
        start();
        String out = send("join Ana 0 64 0", "chat Ana /ff gui");
        // Nine slots: an emerald block, seven grey panes (damage 7, named a space), a redstone
        // block, then the level-up sound.
        String expected = "Ana opens window §cFORCE FIELD!\n  slot 0: EMERALD_BLOCK damage 0 name '§aACTIVATE §c(§6CLICK§c)'\n";
        for (int slot = 1; slot <= 7; slot++) {
            expected += "  slot " + slot + ": STAINED_GLASS_PANE damage 7 name ' '\n";
        }
        expected += "  slot 8: REDSTONE_BLOCK damage 0 name '§4DESACTIVATE §c(§6CLICK§c)'\n";
        assertEquals(expected + "Ana hears ENTITY_PLAYER_LEVELUP\n", out);
    }

    @Test
    public void menuClicksSwitchTheFieldThroughTheCommand() throws Exception {
        start();
        send("join Ana 0 64 0 ForceField.Vip", "join Bo 5 64 0", "chat Ana /ff gui");
        // The click line is printed after all listeners have run, so any message from the click
        // comes before it; the pane at slot 3 does nothing more.
        assertEquals("Ana click on 3 cancelled\n", send("click Ana 3"));
        assertEquals(message("[Ana] ", "PLAYER.ACTIVATE") + "Ana click on 0 cancelled\n", send("click Ana 0"));
        // -999 is outside the window, and raw slot 20 is the player's own empty slot 11 (20 - 9).
        assertEquals("Ana click on -999 not cancelled\nAna click on 20 not cancelled\n", send("click Ana -999", "click Ana 20"));
        // Raw slot 9 reaches the given emerald in the player's own slot 0 (9 - 9): the click is
        // cancelled, yet no ACTIVATE is sent, so an emerald outside the menu does not switch the
        // field.
        assertEquals("Ana click on 9 cancelled\n", send("give Ana EMERALD_BLOCK", "click Ana 9"));
        assertEquals(message("[Ana] ", "PLAYER.DESACTIVATE") + "Ana click on 8 cancelled\n", send("click Ana 8"));
        send("chat Bo /ff interfaz");
        assertEquals(message("[Bo] ", "PLAYER.NO_PERMISSION") + "Bo click on 0 cancelled\n", send("click Bo 0"));
    }

    @Test
    public void anActiveMoverPushesNearbyPlayersWithFlames() throws Exception {
        start();
        send("join Ana 0 64 0 ForceField.Vip", "join Bo 2 64 0", "join Cy 0 64 2 ForceField.Bypass",
                "join Di 40 64 0", "chat Ana /ff activate");
        // Ana moves to x 0.5. Bo is 1.5 away, inside RADIUS 3, and is pushed along (2 - 0.5, 0,
        // 0), normalized to (1, 0, 0). Cy is about 2.06 away but has Bypass, and Di is 40 away,
        // out of reach. Ten bursts of five flames follow at Bo's spot.
        String expected = "Bo velocity 1.0,0.0,0.0\n";
        for (int burst = 0; burst < 10; burst++) {
            expected += "Bo sees FLAME x5 at 2.0,64.0,0.0\n";
        }
        assertEquals(expected, send("move Ana 0.5 64 0"));
    }

    @Test
    public void anInactiveMoverIsPushedAwayFromAnActivePlayer() throws Exception {
        start();
        send("join Ana 0 64 0 ForceField.Vip", "join Cy 0 64 5 ForceField.Bypass", "join Di 40 64 0",
                "chat Ana /ff activate");
        // Inactive Di, about 1.41 from Ana, is pushed along (1, 0, 1) normalized, 1/√2 per axis;
        // more output may follow.
        assertTrue(send("move Di 1 64 1").startsWith("Di velocity 0.7071067811865475,0.0,0.7071067811865475\n"));
        assertEquals("", send("move Cy 0 64 1"));
        send("chat Ana /ff desactivate");
        assertEquals("", send("move Di 1 64 0"));
    }

    @Test
    public void aReloadedConfigCountsFromTheNextMoveAndSaveWritesIt() throws Exception {
        start();
        send("join Ana 0 64 0 ForceField.Vip", "join Bo 5 64 0", "chat Ana /ff activate");
        Files.write(file("config.yml"), "FORCE_FIELD:\n  RADIUS: 6\n  PARTICLES:\n    ACTIVATE: false\n".getBytes());
        // The file has changed, but the loaded RADIUS is still 3, so Bo, 5 away, is not pushed.
        assertEquals("", send("move Ana 0 64 0"));
        ConfigManager.reloadConfig();
        // After reloadConfig, RADIUS 6 reaches Bo, who is pushed along (1, 0, 0), and no particles
        // are shown.
        assertEquals("Bo velocity 1.0,0.0,0.0\n", send("move Ana 0 64 0"));
        Files.write(file("config.yml"), new byte[0]);
        // saveConfig writes the loaded settings over the emptied file, so RADIUS 6 is back in it.
        ConfigManager.saveConfig();
        assertTrue(read("config.yml").contains("RADIUS: 6"));
    }
}
