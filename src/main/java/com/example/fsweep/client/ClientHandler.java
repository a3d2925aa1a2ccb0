/*
 * Client side of the store action: a store button on container screens and the store key both end
 * in storeOrCycle, and each is first gated by isAllowed against the last applied
 * ButtonControlSnapshot. storeOrCycle either sends the current mode to the server as a
 * StoreAllPayload or cycles the local mode. The snapshot, the enabled modes and the current mode
 * are static state that the two apply methods replace.
 */
package com.example.fsweep.client;

import com.example.fsweep.config.ButtonControlSnapshot;
import com.example.fsweep.logic.ButtonControlResolver;
import com.example.fsweep.logic.StoreActionMode;
import com.example.fsweep.logic.StoreMenuGuards;
import com.example.fsweep.logic.StoreModeResolver;
import com.example.fsweep.network.ModNetworking;
import com.example.fsweep.network.StoreAllPayload;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ClientHandler {
    private static final KeyMapping STORE_KEY = new KeyMapping("key.fsweep.store", 70, "key.categories.fsweep");
    /**
     * Null until applyButtonControlSnapshot first runs; isAllowed hands it to
     * ButtonControlResolver even then.
     */
    private static ButtonControlSnapshot snapshot;
    /**
     * Until applyEnabledModes runs, every StoreActionMode counts as enabled, so cycling works
     * before the server's list arrives.
     */
    private static List<StoreActionMode> enabledModes = StoreModeResolver.allModes();
    private static StoreActionMode currentMode = StoreActionMode.ALL;

    private ClientHandler() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(ClientHandler::onRegisterKeyMappings);
        MinecraftForge.EVENT_BUS.addListener(ClientHandler::onScreenInit);
        MinecraftForge.EVENT_BUS.addListener(ClientHandler::onKeyPressed);
    }

    public static void applyButtonControlSnapshot(ButtonControlSnapshot newSnapshot) {
        snapshot = newSnapshot;
    }

    // When the current mode is no longer enabled, the first enabled one takes its place.
    public static void applyEnabledModes(List<String> modeIds) {
        // Ids that fromConfigId does not know become null and are dropped, and the received order
        // is kept. An empty result leaves currentMode as it was: ids [] keep ALL, which
        // storeOrCycle still sends.
        enabledModes = modeIds.stream().map(StoreActionMode::fromConfigId).filter(Objects::nonNull).toList();
        if (!enabledModes.isEmpty() && !enabledModes.contains(currentMode)) {
            currentMode = enabledModes.get(0);
        }
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(STORE_KEY);
    }

    private static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof AbstractContainerScreen<?> screen && isAllowed(screen, true)) {
            // A click runs the same storeOrCycle as the key, so a shift-click cycles modes too.
            event.addListener(Button.m_253074_(Component.m_237115_("button.fsweep.store"), button -> storeOrCycle())
                .m_252987_(screen.getGuiLeft() + screen.getXSize() - 40, screen.getGuiTop() - 14, 40, 12)
                .m_253136_());
        }
    }

    private static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        if (event.getScreen() instanceof AbstractContainerScreen<?> screen
                && STORE_KEY.m_90832_(event.getKeyCode(), event.getScanCode())
                && isAllowed(screen, false)) {
            storeOrCycle();
        }
    }

    private static boolean isAllowed(AbstractContainerScreen<?> screen, boolean button) {
        // In legacy behaviour the button and the key share one check on the screen's simple and
        // full class names. Otherwise the flag picks between the button rules and the hotkey
        // rules.
        if (ButtonControlResolver.useLegacyBehavior(snapshot)) {
            return !StoreMenuGuards.shouldSkipScreen(screen.getClass().getSimpleName(), screen.getClass().getName());
        }
        return button
            ? ButtonControlResolver.shouldShowButton(snapshot, screen)
            : ButtonControlResolver.shouldAllowHotkey(snapshot, screen);
    }

    // Shift steps to the next enabled mode and names it.
    private static void storeOrCycle() {
        // When the m_96638_ check fails, the request goes out at once, and the server checks the
        // mode against its own enabled list again.
        if (!Screen.m_96638_()) {
            ModNetworking.CHANNEL.sendToServer(new StoreAllPayload(currentMode.configId()));
            return;
        }
        // With no enabled modes there is nothing to step to, and the modulo below would divide by
        // zero.
        if (enabledModes.isEmpty()) {
            return;
        }
        // indexOf gives -1 when currentMode is missing, so the step lands on index 0. With [ALL,
        // MATCHING] and MATCHING current, (1 + 1) % 2 = 0 gives ALL.
        currentMode = enabledModes.get((enabledModes.indexOf(currentMode) + 1) % enabledModes.size());
        Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237110_("message.fsweep.mode",
            Component.m_237115_(currentMode.modeNameKey())), true);
    }
}
