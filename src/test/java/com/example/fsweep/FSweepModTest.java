/*
 * End-to-end tests that drive the mod's commands, store key, clicks and packets through one shared
 * ExampleServer world, then check its text output and inventories. Each test starts from
 * freshState, since the world, the config files and the static caches in ButtonControlConfig and
 * ServerModeConfig outlive a single test.
 */
package com.example.fsweep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fsweep.command.FSweepCommand;
import com.example.fsweep.config.ButtonControlConfig;
import com.example.fsweep.config.ServerModeConfig;
import com.example.fsweep.logic.StoreActionMode;
import com.example.fsweep.network.ModNetworking;
import com.example.fsweep.network.StoreAllPayload;
import com.mojang.brigadier.CommandDispatcher;

import example.ExampleServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod through the example host, which builds and joins it as Forge does. */
class FSweepModTest {
    private static final ExampleServer WORLD = new ExampleServer();
    /**
     * The tests assume this is the file ButtonControlConfig reads and writes, and they edit it
     * directly.
     */
    private static final Path BUTTON_FILE = Path.of("config", "fsweep-button-control.json");

    @BeforeEach
    void freshState() throws Exception {
        // Deleting the file first means the reload that follows starts from the defaults rather
        // than an earlier test's rules.
        Files.deleteIfExists(BUTTON_FILE);
        WORLD.run("fbutton reload");
        WORLD.run("fmode disable matching");
        WORLD.run("fmode reset");
        WORLD.run("fset reset");
        // Slots are emptied with ItemStack.f_41583_, the same value store writes into drained
        // slots.
        Collections.fill(WORLD.chest.items, ItemStack.f_41583_);
        Collections.fill(WORLD.player.m_150109_().items, ItemStack.f_41583_);
    }

    private static void check(String line, String expected) {
        String output = WORLD.run(line);
        assertTrue(output.contains(expected), output);
    }

    private static int stonesLeft() {
        return WORLD.player.m_150109_().items.get(0).m_41613_();
    }

    @Test
    void fsetSetsSwapsAndResetsTheOrder() {
        check("fset", "/fset swap <a> <b>");
        // Set puts the named ids first and appends the rest in registry order, as getCustomOrder
        // does; a comma with a space still separates ids.
        check("fset set ae2, rs2", "AE2 -> RS2 -> Network -> Toms -> SB -> FXNT\nLeft-out targets");
        check("fset swap rs2 toms", "AE2 -> Toms -> Network -> RS2 -> SB -> FXNT");
        check("fset list", "1. ae2 (AE2)\n2. toms (Toms)");
        check("fset reset", "Network -> RS2 -> AE2 -> Toms -> SB -> FXNT");
    }

    @Test
    void commandsRefuseBadInputAndWrongSources() {
        check("fset set foo ae2 bar", "Unknown target id: foo, bar");
        // A lone comma leaves no ids, so the command refuses.
        check("fset set ,", "Give at least one target id.");
        check("fset swap ae2 ae2", "Give two different target ids.");
        String deduped = WORLD.run("fset set network rs2 ae2 toms sb fxnt ae2");
        // All six ids remain after the repeat is dropped, so no left-out notice appears.
        assertTrue(deduped.contains("Repeated ids were removed.") && !deduped.contains("Left-out"), deduped);

        // A separate dispatcher lets the test pick the source: a console source with no player,
        // and a player source at permission level 0.
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        FSweepCommand.register(dispatcher);
        List<Component> console = new ArrayList<>();
        assertEquals(0, dispatcher.execute("fset list", new CommandSourceStack(console::add, null, WORLD.server, 4)));
        assertEquals("Only a player can use this command.", console.get(0).getString());
        CommandSourceStack guest = new CommandSourceStack(console::add, WORLD.player, WORLD.server, 0);
        // At level 0 the fmode and fbutton trees are expected to be hidden, which this dispatcher
        // reports as IllegalArgumentException rather than as a command reply.
        assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("fmode reset", guest));
        assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("fbutton on", guest));
    }

    @Test
    void fmodeChangesReachTheClient() {
        WORLD.run("open chest");
        WORLD.run("give stone 1");
        // Shift with the key only cycles the client's mode, from All to Matching.
        check("shift key", "Store mode: Matching items");
        // The server change is expected to reach the client and move its mode back to All, so the
        // plain key then stores the stone although the chest holds none.
        check("fmode disable matching", "Enabled modes: All items\n");
        check("key", "container: stone x1");
        // A repeated change is reported, since enableMode and disableMode return false in that
        // case.
        check("fmode enable all", "already enabled");
        check("fmode disable matching", "already disabled");
        check("fmode enable bogus", "Unknown mode.");
        WORLD.run("fmode disable all");
        check("fmode enable matching", "Enabled modes: Matching items\n");
        // Modes are listed in declaration order, All before Matching, not in the order they were
        // enabled.
        check("fmode enable all", "Enabled modes: All items -> Matching items");
        WORLD.run("fmode disable all");
        check("fmode reset", "Enabled modes: All items -> Matching items");
    }

    @Test
    void fbuttonSwitchesAreSavedAndSynced() throws Exception {
        WORLD.run("fbutton button off");
        check("open chest", "no store button");
        WORLD.run("give dirt 1");
        // With the button off, the hotkey still stores into the chest.
        check("key", "container: dirt x1");
        WORLD.run("fbutton on");
        WORLD.run("fbutton hotkey off");
        WORLD.run("give dirt 1");
        check("key", "inventory: dirt x1");
        check("fbutton mode purple", "Unknown rule mode.");
        WORLD.run("fbutton mode whitelist");
        // Whitelist with no rules hides the button through the HIDE default, and the file keeps
        // the lower-case id.
        check("open chest", "no store button");
        assertTrue(Files.readString(BUTTON_FILE).contains("\"ruleMode\": \"whitelist\""));

        // Lenient JSON. The rule has no matchType, so it defaults to screen_class, and
        // '*ContainerScreen' is expected to match the chest screen but not the furnace.
        Files.writeString(BUTTON_FILE, "{ruleMode: whitelist, customRulesEnabled: true,"
            + " rules: [{matchValue: '*ContainerScreen', button: show}]}");
        check("fbutton reload", "Rules in config: 1");
        check("open chest", "store button added");
        check("open furnace", "no store button");

        // Turning the button system off is expected to bring back the class-name guard: the chest
        // shows the button and the furnace does not.
        Files.writeString(BUTTON_FILE, "{buttonSystemEnabled: false}");
        WORLD.run("fbutton reload");
        check("open chest", "store button added");
        check("open furnace", "no store button");
    }

    @Test
    void completionOffersTargetsModesAndRuleModes() {
        check("complete fset swap ", "[network, rs2, ae2, toms, sb, fxnt]");
        check("complete fmode disable ", "[all, matching]");
        check("complete fbutton mode ", "[whitelist, blacklist]");
    }

    @Test
    void loginSendsModesThenButtonControl() throws Exception {
        // The file and the server modes change behind the client's back, so the open chest still
        // shows the button until the login event.
        Files.writeString(BUTTON_FILE, "{buttonEnabled: false}");
        ButtonControlConfig.reload();
        ServerModeConfig.disableMode(StoreActionMode.MATCHING);
        check("open chest", "store button added");
        // Login is expected to sync both. The button hides, and shift-cycling with one enabled
        // mode stays on All, since (0 + 1) % 1 = 0.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(WORLD.player));
        check("open chest", "no store button");
        check("shift key", "Store mode: All items");
    }

    @Test
    void storeMovesAllOrMatchingIntoTheChest() {
        WORLD.run("give cobblestone 70");
        WORLD.run("give dirt 3");
        check("open chest", "store button added");
        // The 70 cobblestone arrive as two stacks and both move, leaving the inventory empty.
        check("key", "container: cobblestone x64, cobblestone x6, dirt x3\ninventory: empty");
        WORLD.run("give dirt 5");
        WORLD.run("give stone 2");
        check("shift click", "Store mode: Matching items");
        // The click then moves only the dirt, which the chest already holds, and leaves the stone
        // behind.
        check("click", "dirt x8\ninventory: stone x2");
    }

    @Test
    void storeSkipsFurnacesOwnInventoryAndDisabledModes() {
        WORLD.run("give stone 2");
        WORLD.run("open furnace");
        // Packets are sent directly, skipping the client's checks, so only the server side is
        // tested here.
        ModNetworking.CHANNEL.sendToServer(new StoreAllPayload("all"));
        assertEquals(2, stonesLeft());
        WORLD.run("open chest");
        WORLD.run("fmode disable all");
        ModNetworking.CHANNEL.sendToServer(new StoreAllPayload("all"));
        assertEquals(2, stonesLeft());
        WORLD.run("fmode reset");
        WORLD.player.f_36096_ = WORLD.player.f_36095_;
        // With f_36096_ set to f_36095_, the identity check in store refuses.
        ModNetworking.CHANNEL.sendToServer(new StoreAllPayload("all"));
        assertEquals(2, stonesLeft());
    }
}
