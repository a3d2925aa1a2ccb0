package com.example.fsweep;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

/** Each job through the example host, which builds and joins the mod as Forge does. */
class FSweepJobsTest {
    private static final ExampleServer WORLD = new ExampleServer();
    private static final Path BUTTON_FILE = Path.of("config", "fsweep-button-control.json");

    @BeforeEach
    void freshState() throws Exception {
        Files.deleteIfExists(BUTTON_FILE);
        run("fbutton reload");
        run("fmode disable matching");
        run("fmode reset");
        run("fset reset");
        Collections.fill(WORLD.chest.items, ItemStack.f_41583_);
        Collections.fill(WORLD.player.m_150109_().items, ItemStack.f_41583_);
    }

    private static String run(String line) {
        return WORLD.run(line);
    }

    @Test
    void fsetSetsSwapsAndResetsTheOrder() {
        assertTrue(run("fset").contains("/fset swap <a> <b>"));
        String set = run("fset set ae2, rs2");
        assertTrue(set.contains("AE2 -> RS2 -> Network -> Toms -> SB -> FXNT"), set);
        assertTrue(set.contains("left out follow"));
        assertTrue(run("fset swap rs2 toms").contains("AE2 -> Toms -> Network -> RS2 -> SB -> FXNT"));
        assertTrue(run("fset list").contains("1. ae2 (AE2)\n2. toms (Toms)"));
        assertTrue(run("fset reset").contains("Network -> RS2 -> AE2 -> Toms -> SB -> FXNT"));
    }

    @Test
    void fsetRefusesBadInput() {
        assertTrue(run("fset set foo ae2 bar").contains("Unknown target id: foo, bar"));
        assertTrue(run("fset set ,").contains("Give at least one target id."));
        assertTrue(run("fset swap ae2 ae2").contains("Give two different target ids."));
        String deduped = run("fset set network rs2 ae2 toms sb fxnt ae2");
        assertTrue(deduped.contains("Repeated ids were removed."));
        assertTrue(!deduped.contains("left out"), deduped);

        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        FSweepCommand.register(dispatcher);
        List<Component> console = new ArrayList<>();
        assertEquals(0, dispatcher.execute("fset list", new CommandSourceStack(console::add, null, WORLD.server)));
        assertEquals("Only a player can use this command.", console.get(0).getString());
    }

    @Test
    void fmodeChangesReachTheClient() {
        run("open chest");
        run("give stone 1");
        assertTrue(run("shift key").contains("Store mode: Matching items"));
        assertTrue(run("fmode disable matching").contains("Enabled modes: All items\n"));
        assertTrue(run("key").contains("container: stone x1"));
        assertTrue(run("fmode enable all").contains("already enabled"));
        assertTrue(run("fmode disable matching").contains("already disabled"));
        assertTrue(run("fmode enable bogus").contains("Unknown mode."));
        assertTrue(run("fset list").contains("Mode cycle: All items\n"));
        run("fmode disable all");
        assertTrue(run("fmode enable matching").contains("Enabled modes: Matching items\n"));
        assertTrue(run("fmode enable all").contains("Enabled modes: All items -> Matching items"));
        run("fmode disable all");
        assertTrue(run("fmode reset").contains("Enabled modes: All items -> Matching items"));
    }

    @Test
    void fbuttonSwitchesAreSavedAndSynced() throws Exception {
        assertTrue(run("fbutton status").contains("Rule mode: blacklist"));
        run("fbutton button off");
        assertTrue(run("open chest").contains("no store button"));
        run("give dirt 1");
        assertTrue(run("key").contains("container: dirt x1"));
        run("fbutton on");
        run("fbutton hotkey off");
        run("give dirt 1");
        assertTrue(run("key").contains("inventory: dirt x1"));
        assertTrue(run("fbutton mode purple").contains("Unknown rule mode."));
        run("fbutton mode whitelist");
        assertTrue(run("open chest").contains("no store button"));
        assertTrue(Files.readString(BUTTON_FILE).contains("\"ruleMode\": \"whitelist\""));

        Files.writeString(BUTTON_FILE, Files.readString(BUTTON_FILE)
            .replace("\"customRulesEnabled\": false", "\"customRulesEnabled\": true")
            .replace("\"rules\": []", "\"rules\": [{\"matchType\": \"screen_class\", \"matchValue\": \"*ContainerScreen\", \"button\": \"show\"}]"));
        assertTrue(run("fbutton reload").contains("Rules in config: 1"));
        assertTrue(run("open chest").contains("store button added"));
        assertTrue(run("open furnace").contains("no store button"));

        Files.writeString(BUTTON_FILE, "{\"buttonSystemEnabled\": false, \"safeMenuGuard\": false}");
        run("fbutton reload");
        assertTrue(run("open chest").contains("store button added"));
        assertTrue(run("open furnace").contains("no store button"));
    }

    @Test
    void completionOffersTargetsModesAndRuleModes() {
        assertTrue(run("complete fset swap ").contains("[network, rs2, ae2, toms, sb, fxnt]"));
        assertTrue(run("complete fmode disable ").contains("[all, matching]"));
        assertTrue(run("complete fbutton mode ").contains("[whitelist, blacklist]"));
    }

    @Test
    void loginSendsModesThenButtonControl() throws Exception {
        Files.writeString(BUTTON_FILE, "{\"buttonEnabled\": false}");
        ButtonControlConfig.reload();
        ServerModeConfig.disableMode(StoreActionMode.MATCHING);
        assertTrue(run("open chest").contains("store button added"));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(WORLD.player));
        assertTrue(run("open chest").contains("no store button"));
        assertTrue(run("shift key").contains("Store mode: All items"));
    }

    @Test
    void storeMovesAllOrMatchingIntoTheChest() {
        run("give cobblestone 70");
        run("give dirt 3");
        assertTrue(run("open chest").contains("store button added"));
        String all = run("key");
        assertTrue(all.contains("container: cobblestone x64, cobblestone x6, dirt x3\ninventory: empty"), all);
        run("give dirt 5");
        run("give stone 2");
        assertTrue(run("shift click").contains("Store mode: Matching items"));
        assertTrue(run("click").contains("dirt x8\ninventory: stone x2"));
    }

    @Test
    void storeSkipsFurnacesOwnInventoryAndDisabledModes() {
        run("give stone 2");
        assertTrue(run("open furnace").contains("no store button"));
        assertTrue(run("key").contains("inventory: stone x2"));
        ModNetworking.CHANNEL.sendToServer(new StoreAllPayload("all"));
        assertTrue(run("open chest").contains("store button added"));
        run("fmode disable all");
        ModNetworking.CHANNEL.sendToServer(new StoreAllPayload("all"));
        assertEquals(2, WORLD.player.m_150109_().items.get(0).m_41613_());
        run("fmode reset");
        WORLD.player.f_36096_ = WORLD.player.f_36095_;
        ModNetworking.CHANNEL.sendToServer(new StoreAllPayload("all"));
        assertEquals(2, WORLD.player.m_150109_().items.get(0).m_41613_());
    }
}
