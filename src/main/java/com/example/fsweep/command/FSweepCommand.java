/*
 * Registers three Brigadier command trees, fset, fmode and fbutton, and routes each branch to a
 * static handler that returns 1 when it finishes and 0 when it stops early after an error message.
 * The fset handlers read and rewrite the calling player's own target order through
 * CustomOrderManager, checking ids against StoreTargetRegistry. The fmode and fbutton handlers
 * change server-wide state in ServerModeConfig and ButtonControlConfig. After any change, they
 * call syncAllPlayers to push both mode and button state to every player. Shared helpers turn
 * lists into chat components and map target ids to translation keys; the class itself holds no
 * state.
 */
package com.example.fsweep.command;

import com.example.fsweep.config.ButtonControlConfig;
import com.example.fsweep.config.ButtonControlSnapshot;
import com.example.fsweep.config.ButtonRuleMode;
import com.example.fsweep.config.ServerModeConfig;
import com.example.fsweep.logic.CustomOrderManager;
import com.example.fsweep.logic.StoreActionMode;
import com.example.fsweep.logic.StoreModeResolver;
import com.example.fsweep.logic.target.StoreTargetRegistry;
import com.example.fsweep.network.ButtonControlSyncService;
import com.example.fsweep.network.ModeSyncService;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;

/**
 * Static-only holder for command registration and handlers; the private constructor keeps it from
 * being instantiated.
 */
public final class FSweepCommand {

    private FSweepCommand() {
    }

    /**
     * Delegates to register so the same trees can be added to any dispatcher, not only the one
     * carried by the event.
     */
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    /**
     * No fset node has a requires predicate, so any source can reach these branches; the handlers
     * that need a player reject other sources themselves. The set branch uses greedyString so the
     * rest of the input, spaces and commas included, arrives as one argument for parseTargetOrder
     * to split. Swap takes two single-word arguments, each with the registry ids offered as
     * suggestions.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("fset")
                        .executes(FSweepCommand::sendUsage)
                        .then(Commands.m_82127_("list")
                                .executes(FSweepCommand::listModeInfo))
                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("order", StringArgumentType.greedyString())
                                        .executes(FSweepCommand::setCustomOrder)))
                        .then(Commands.m_82127_("swap")
                                .then(Commands.m_82129_("first", StringArgumentType.word())
                                        .suggests(FSweepCommand::suggestTargets)
                                        .then(Commands.m_82129_("second", StringArgumentType.word())
                                                .suggests(FSweepCommand::suggestTargets)
                                                .executes(FSweepCommand::swapCustomOrder))))
                        .then(Commands.m_82127_("reset")
                                .executes(FSweepCommand::resetCustomOrder)));

        // The list views of fmode are open to all. Enable, disable and reset each carry a requires
        // predicate, and Brigadier neither offers nor runs a node whose predicate fails for the
        // source.
        dispatcher.register(
                Commands.m_82127_("fmode")
                        .executes(FSweepCommand::listEnabledModes)
                        .then(Commands.m_82127_("list")
                                .executes(FSweepCommand::listEnabledModes))
                        .then(Commands.m_82127_("enable").requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("mode", StringArgumentType.word())
                                        .suggests(FSweepCommand::suggestModes)
                                        .executes(FSweepCommand::enableMode)))
                        .then(Commands.m_82127_("disable").requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("mode", StringArgumentType.word())
                                        .suggests(FSweepCommand::suggestModes)
                                        .executes(FSweepCommand::disableMode)))
                        .then(Commands.m_82127_("reset").requires(source -> source.m_6761_(2))
                                .executes(FSweepCommand::resetModes)));

        // The top-level on and off change both the button and the hotkey. The nested button and
        // hotkey branches change only one of them. Every branch except status and the bare command
        // sits behind the same requires predicate.
        dispatcher.register(
                Commands.m_82127_("fbutton")
                        .executes(FSweepCommand::buttonStatus)
                        .then(Commands.m_82127_("status")
                                .executes(FSweepCommand::buttonStatus))
                        .then(Commands.m_82127_("reload").requires(source -> source.m_6761_(2))
                                .executes(FSweepCommand::reloadButtonConfig))
                        .then(Commands.m_82127_("on").requires(source -> source.m_6761_(2))
                                .executes(context -> setButtonAndHotkey(context, true)))
                        .then(Commands.m_82127_("off").requires(source -> source.m_6761_(2))
                                .executes(context -> setButtonAndHotkey(context, false)))
                        .then(Commands.m_82127_("button").requires(source -> source.m_6761_(2))
                                .then(Commands.m_82127_("on")
                                        .executes(context -> setButtonVisibility(context, true)))
                                .then(Commands.m_82127_("off")
                                        .executes(context -> setButtonVisibility(context, false))))
                        .then(Commands.m_82127_("hotkey").requires(source -> source.m_6761_(2))
                                .then(Commands.m_82127_("on")
                                        .executes(context -> setHotkeyEnabled(context, true)))
                                .then(Commands.m_82127_("off")
                                        .executes(context -> setHotkeyEnabled(context, false))))
                        .then(Commands.m_82127_("mode").requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("ruleMode", StringArgumentType.word())
                                        .suggests(FSweepCommand::suggestRuleModes)
                                        .executes(FSweepCommand::setRuleMode)))
        );
    }

    /**
     * Sends only the fset usage keys, one line per subcommand, and always succeeds.
     */
    private static int sendUsage(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        source.m_288197_(() -> Component.m_237115_("command.fsweep.usage"), false);
        source.m_288197_(() -> Component.m_237115_("command.fsweep.usage.list"), false);
        source.m_288197_(() -> Component.m_237115_("command.fsweep.usage.set"), false);
        source.m_288197_(() -> Component.m_237115_("command.fsweep.usage.swap"), false);
        source.m_288197_(() -> Component.m_237115_("command.fsweep.usage.reset"), false);
        return 1;
    }

    /**
     * Needs a player because the custom order is stored per player. It shows the enabled mode
     * cycle, then the fixed default order and the player's custom order as numbered entries, then
     * every registered id as a hint.
     */
    private static int listModeInfo(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerPlayer player = requirePlayer(source);
        if (player == null) {
            return 0;
        }

        List<String> defaultOrder = StoreActionMode.fixedDefaultTargetIds();
        List<String> customOrder = CustomOrderManager.getCustomOrder(player);
        List<StoreActionMode> visibleModes = ServerModeConfig.getEnabledModes();

        source.m_288197_(() -> Component.m_237115_("command.fsweep.list.header"), false);
        source.m_288197_(() -> Component.m_237110_("command.fsweep.list.cycle", buildModeCycleComponent(visibleModes)), false);
        source.m_288197_(() -> Component.m_237115_("command.fsweep.list.default_order"), false);
        sendOrderEntries(source, defaultOrder);
        source.m_288197_(() -> Component.m_237115_("command.fsweep.list.custom_order"), false);
        sendOrderEntries(source, customOrder);

        // Joined as a plain comma list, so registry ids such as "rs2" and "ae2" come out as "rs2,
        // ae2".
        String availableIds = String.join(", ", StoreTargetRegistry.getTargetIds());
        source.m_288197_(() -> Component.m_237110_("command.fsweep.list.hint", availableIds), false);
        source.m_288197_(() -> Component.m_237115_("command.fsweep.list.priority_hint"), false);
        return 1;
    }

    /**
     * Runs a fixed pipeline: parse, reject empty input, reject unknown ids, dedupe, store, then
     * echo. For example, "ae2, rs2 ae2" parses to [ae2, rs2, ae2] and dedupes to [ae2, rs2];
     * because the sizes differ, the deduped notice is sent. The unknown check runs on the raw
     * parsed list, but findUnknownIds drops repeats, so each bad id is named once. Nothing is
     * stored if any id is unknown.
     */
    private static int setCustomOrder(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerPlayer player = requirePlayer(source);
        if (player == null) {
            return 0;
        }

        List<String> parsed = parseTargetOrder(StringArgumentType.getString(context, "order"));
        if (parsed.isEmpty()) {
            source.m_81352_(Component.m_237115_("command.fsweep.set.empty"));
            return 0;
        }

        List<String> available = StoreTargetRegistry.getTargetIds();
        List<String> unknownIds = findUnknownIds(parsed, available);
        if (!unknownIds.isEmpty()) {
            source.m_81352_(Component.m_237110_("command.fsweep.set.unknown", String.join(", ", unknownIds)));
            return 0;
        }

        List<String> deduped = dedupeOrder(parsed);

        if (deduped.size() != parsed.size()) {
            source.m_288197_(() -> Component.m_237115_("command.fsweep.set.deduped"), false);
        }

        CustomOrderManager.setCustomOrder(player, deduped);
        // The echoed order is read back from CustomOrderManager rather than taken from deduped, so
        // the message shows whatever the manager holds after the call.
        source.m_288197_(() -> Component.m_237110_("command.fsweep.set.success",
                buildOrderComponent(CustomOrderManager.getCustomOrder(player))), false);
        // Deduped ids are all known and distinct here, so a count below the registry size means at
        // least one registered id was left out of the input.
        if (deduped.size() < available.size()) {
            source.m_288197_(() -> Component.m_237115_("command.fsweep.set.auto_append"), false);
        }
        return 1;
    }

    /**
     * Swaps two entries in the player's stored order. Unlike set, the arguments are not
     * lowercased, so they must match the stored ids exactly.
     */
    private static int swapCustomOrder(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerPlayer player = requirePlayer(source);
        if (player == null) {
            return 0;
        }

        String first = StringArgumentType.getString(context, "first");
        String second = StringArgumentType.getString(context, "second");
        // Checked first, because swapping an id with itself would leave the order unchanged.
        if (first.equals(second)) {
            source.m_81352_(Component.m_237115_("command.fsweep.swap.same"));
            return 0;
        }

        // Works on a new ArrayList so that Collections.swap never touches the list object returned
        // by the manager.
        List<String> currentOrder = new ArrayList<>(CustomOrderManager.getCustomOrder(player));
        // Indexes are looked up in the player's current order, not in the registry, so an id
        // missing from that order counts as unknown even if it is registered.
        int firstIndex = currentOrder.indexOf(first);
        int secondIndex = currentOrder.indexOf(second);
        if (firstIndex < 0 || secondIndex < 0) {
            // When both ids are missing, only the first one is named.
            source.m_81352_(Component.m_237110_("command.fsweep.set.unknown", firstIndex < 0 ? first : second));
            return 0;
        }

        Collections.swap(currentOrder, firstIndex, secondIndex);
        CustomOrderManager.setCustomOrder(player, currentOrder);
        source.m_288197_(() -> Component.m_237110_("command.fsweep.swap.success",
                buildOrderComponent(CustomOrderManager.getCustomOrder(player))), false);
        return 1;
    }

    /**
     * Clears the player's custom order through the manager, then echoes the order the manager
     * reports afterwards.
     */
    private static int resetCustomOrder(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = requirePlayer(context.getSource());
        if (player == null) {
            return 0;
        }

        CustomOrderManager.resetCustomOrder(player);
        context.getSource().m_288197_(() -> Component.m_237110_("command.fsweep.reset.success",
                buildOrderComponent(CustomOrderManager.getCustomOrder(player))), false);
        return 1;
    }

    /**
     * Needs no player. It shows the enabled modes twice: as translated names in cycle order, and
     * as raw config ids that can be typed back into enable or disable.
     */
    private static int listEnabledModes(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        List<StoreActionMode> enabledModes = ServerModeConfig.getEnabledModes();
        source.m_288197_(() -> Component.m_237115_("command.fmode.list.header"), false);
        source.m_288197_(() -> Component.m_237110_("command.fmode.list.enabled", buildModeCycleComponent(enabledModes)), false);
        source.m_288197_(() -> Component.m_237110_("command.fmode.list.ids", buildModeIdComponent(enabledModes)), false);
        source.m_288197_(() -> Component.m_237115_("command.fmode.list.hint"), false);
        return 1;
    }

    /**
     * An id that parseMode cannot resolve yields null and an error. A false result from
     * ServerModeConfig.enableMode takes the no_change error path, returns 0 and skips the sync.
     * Players are synced only after a change has been applied, before the success and the updated
     * cycle are reported.
     */
    private static int enableMode(CommandContext<CommandSourceStack> context) {
        StoreActionMode mode = parseMode(context, "mode");
        if (mode == null) {
            context.getSource().m_81352_(Component.m_237115_("command.fmode.mode.unknown"));
            return 0;
        }
        if (!ServerModeConfig.enableMode(mode)) {
            context.getSource().m_81352_(Component.m_237110_("command.fmode.enable.no_change",
                    Component.m_237115_(mode.modeNameKey())));
            return 0;
        }

        syncAllPlayers(context.getSource());
        context.getSource().m_288197_(() -> Component.m_237110_("command.fmode.enable.success",
                Component.m_237115_(mode.modeNameKey())), true);
        context.getSource().m_288197_(() -> Component.m_237110_("command.fmode.list.enabled",
                buildModeCycleComponent(ServerModeConfig.getEnabledModes())), false);
        return 1;
    }

    /**
     * Mirrors enableMode: syncs only when ServerModeConfig.disableMode returns true, then reports
     * success and the new enabled cycle.
     */
    private static int disableMode(CommandContext<CommandSourceStack> context) {
        StoreActionMode mode = parseMode(context, "mode");
        if (mode == null) {
            context.getSource().m_81352_(Component.m_237115_("command.fmode.mode.unknown"));
            return 0;
        }
        if (!ServerModeConfig.disableMode(mode)) {
            context.getSource().m_81352_(Component.m_237110_("command.fmode.disable.no_change",
                    Component.m_237115_(mode.modeNameKey())));
            return 0;
        }

        syncAllPlayers(context.getSource());
        context.getSource().m_288197_(() -> Component.m_237110_("command.fmode.disable.success",
                Component.m_237115_(mode.modeNameKey())), true);
        context.getSource().m_288197_(() -> Component.m_237110_("command.fmode.list.enabled",
                buildModeCycleComponent(ServerModeConfig.getEnabledModes())), false);
        return 1;
    }

    /**
     * Unlike enable and disable, this has no no-change check, so it always resets, syncs every
     * player and returns 1.
     */
    private static int resetModes(CommandContext<CommandSourceStack> context) {
        ServerModeConfig.reset();
        syncAllPlayers(context.getSource());
        context.getSource().m_288197_(() -> Component.m_237115_("command.fmode.reset.success"), true);
        context.getSource().m_288197_(() -> Component.m_237110_("command.fmode.list.enabled",
                buildModeCycleComponent(ServerModeConfig.getEnabledModes())), false);
        return 1;
    }

    /**
     * All toggles and the rule mode come from one snapshot, so they match one another. The rule
     * count is read from ButtonControlConfig separately, outside that snapshot.
     */
    private static int buttonStatus(CommandContext<CommandSourceStack> context) {
        ButtonControlSnapshot snapshot = ButtonControlConfig.getSnapshot();
        CommandSourceStack source = context.getSource();
        source.m_288197_(() -> Component.m_237115_("command.fbutton.status.header"), false);
        source.m_288197_(() -> Component.m_237110_("command.fbutton.status.system",
                booleanComponent(snapshot.buttonSystemEnabled)), false);
        source.m_288197_(() -> Component.m_237110_("command.fbutton.status.button",
                booleanComponent(snapshot.buttonEnabled)), false);
        source.m_288197_(() -> Component.m_237110_("command.fbutton.status.hotkey",
                booleanComponent(snapshot.hotkeyEnabled)), false);
        source.m_288197_(() -> Component.m_237110_("command.fbutton.status.mode",
                ruleModeComponent(snapshot.ruleModeEnum())), false);
        source.m_288197_(() -> Component.m_237110_("command.fbutton.status.safe_guard",
                booleanComponent(snapshot.safeMenuGuard)), false);
        source.m_288197_(() -> Component.m_237110_("command.fbutton.status.custom_rules",
                booleanComponent(snapshot.customRulesEnabled)), false);
        source.m_288197_(() -> Component.m_237110_("command.fbutton.status.rule_count",
                ButtonControlConfig.ruleCount()), false);
        source.m_288197_(() -> Component.m_237115_("command.fbutton.status.hint"), false);
        return 1;
    }

    /**
     * Reloads first, then syncs, then reuses buttonStatus so the reply shows the reloaded values;
     * its return value, always 1, becomes this command's result.
     */
    private static int reloadButtonConfig(CommandContext<CommandSourceStack> context) {
        ButtonControlConfig.reload();
        syncAllPlayers(context.getSource());
        context.getSource().m_288197_(() -> Component.m_237115_("command.fbutton.reload.success"), true);
        return buttonStatus(context);
    }

    /**
     * Both setters run before a single sync, so each player receives one update that carries both
     * new values.
     */
    private static int setButtonAndHotkey(CommandContext<CommandSourceStack> context, boolean enabled) {
        ButtonControlConfig.setButtonEnabled(enabled);
        ButtonControlConfig.setHotkeyEnabled(enabled);
        syncAllPlayers(context.getSource());
        context.getSource().m_288197_(() -> Component.m_237115_(enabled
                ? "command.fbutton.on.success"
                : "command.fbutton.off.success"), true);
        return 1;
    }

    /**
     * Changes only the button flag, then syncs and reports the new value.
     */
    private static int setButtonVisibility(CommandContext<CommandSourceStack> context, boolean enabled) {
        ButtonControlConfig.setButtonEnabled(enabled);
        syncAllPlayers(context.getSource());
        context.getSource().m_288197_(() -> Component.m_237110_("command.fbutton.button.success",
                booleanComponent(enabled)), true);
        return 1;
    }

    /**
     * Changes only the hotkey flag, then syncs and reports the new value.
     */
    private static int setHotkeyEnabled(CommandContext<CommandSourceStack> context, boolean enabled) {
        ButtonControlConfig.setHotkeyEnabled(enabled);
        syncAllPlayers(context.getSource());
        context.getSource().m_288197_(() -> Component.m_237110_("command.fbutton.hotkey.success",
                booleanComponent(enabled)), true);
        return 1;
    }

    private static int setRuleMode(CommandContext<CommandSourceStack> context) {
        // The null fallback lets unrecognised text come back as null instead of a default mode, so
        // the setter is never called with a guessed value.
        ButtonRuleMode mode = ButtonRuleMode.fromId(StringArgumentType.getString(context, "ruleMode"), null);
        if (mode == null) {
            context.getSource().m_81352_(Component.m_237115_("command.fbutton.mode.unknown"));
            return 0;
        }

        ButtonControlConfig.setRuleMode(mode);
        syncAllPlayers(context.getSource());
        context.getSource().m_288197_(() -> Component.m_237110_("command.fbutton.mode.success",
                ruleModeComponent(mode)), true);
        return 1;
    }

    /**
     * Returns the executing entity when it is a ServerPlayer. Otherwise it sends the player_only
     * error and returns null, and every caller must then return 0 at once. The instanceof pattern
     * also fails on a null entity, so a source with no entity takes the error path.
     */
    private static ServerPlayer requirePlayer(CommandSourceStack source) {
        if (source.m_81373_() instanceof ServerPlayer serverPlayer) {
            return serverPlayer;
        }

        source.m_81352_(Component.m_237115_("command.fsweep.player_only"));
        return null;
    }

    /**
     * Numbers entries from 1 (i + 1). Each line is built before the lambda so the supplier
     * captures a finished, effectively final component. An empty order sends nothing.
     */
    private static void sendOrderEntries(CommandSourceStack source, List<String> order) {
        for (int i = 0; i < order.size(); i++) {
            String targetId = order.get(i);
            Component line = Component.m_237110_("command.fsweep.list.order_entry", i + 1, targetId,
                    Component.m_237115_(targetNameKey(targetId)));
            source.m_288197_(() -> line, false);
        }
    }

    /**
     * Adds the separator only before non-first entries, so [A, B, C] becomes "A -> B -> C", one
     * mode gives just its name, and an empty list gives an empty component.
     */
    private static Component buildModeCycleComponent(List<StoreActionMode> modes) {
        MutableComponent cycle = Component.m_237119_();
        for (int i = 0; i < modes.size(); i++) {
            if (i > 0) {
                cycle.m_7220_(Component.m_237113_(" -> ").m_130940_(ChatFormatting.GRAY));
            }
            cycle.m_7220_(Component.m_237115_(modes.get(i).modeNameKey()).m_130940_(ChatFormatting.AQUA));
        }
        return cycle;
    }

    /**
     * Same joining as buildModeCycleComponent, but over target ids shown through targetNameKey;
     * ids without a mapping all show the generic unknown name.
     */
    private static Component buildOrderComponent(List<String> order) {
        MutableComponent component = Component.m_237119_();
        for (int i = 0; i < order.size(); i++) {
            if (i > 0) {
                component.m_7220_(Component.m_237113_(" -> ").m_130940_(ChatFormatting.GRAY));
            }
            component.m_7220_(Component.m_237115_(targetNameKey(order.get(i))).m_130940_(ChatFormatting.AQUA));
        }
        return component;
    }

    /**
     * Shows untranslated config ids joined by ", " so they can be typed back exactly as shown.
     */
    private static Component buildModeIdComponent(List<StoreActionMode> modes) {
        MutableComponent component = Component.m_237119_();
        for (int i = 0; i < modes.size(); i++) {
            if (i > 0) {
                component.m_7220_(Component.m_237113_(", ").m_130940_(ChatFormatting.GRAY));
            }
            component.m_7220_(Component.m_237113_(modes.get(i).configId()).m_130940_(ChatFormatting.AQUA));
        }
        return component;
    }

    /**
     * Chooses both the translation key and the colour from the flag: green for enabled, red for
     * disabled.
     */
    private static Component booleanComponent(boolean enabled) {
        return Component.m_237115_(enabled ? "value.fsweep.enabled" : "value.fsweep.disabled")
                .m_130940_(enabled ? ChatFormatting.GREEN : ChatFormatting.RED);
    }

    /**
     * Only WHITELIST gets the whitelist key; every other value, including null, is shown as
     * blacklist.
     */
    private static Component ruleModeComponent(ButtonRuleMode mode) {
        String key = mode == ButtonRuleMode.WHITELIST
                ? "value.fbutton.whitelist"
                : "value.fbutton.blacklist";
        return Component.m_237115_(key).m_130940_(ChatFormatting.AQUA);
    }

    /**
     * Full-width commas are first turned into ASCII commas, so both separators work. The string is
     * then split on runs of commas and spaces, and each part is lowercased with Locale.ROOT. For
     * example, " AE2，rs2 ,network" splits into ["", "AE2", "rs2", "network"]; the empty filter
     * drops the leading blank produced by the leading space, giving [ae2, rs2, network].
     */
    private static List<String> parseTargetOrder(String raw) {
        String[] parts = raw.replace('，', ',').split("[, ]+");
        List<String> parsed = new ArrayList<>();
        for (String part : parts) {
            String targetId = part.trim().toLowerCase(Locale.ROOT);
            if (!targetId.isEmpty()) {
                parsed.add(targetId);
            }
        }
        return parsed;
    }

    /**
     * Registry ids go into a set for membership checks. The unknown ids are collected in a
     * LinkedHashSet, which keeps input order and drops repeats; List.copyOf returns an
     * unmodifiable result, which is empty when every id is known.
     */
    private static List<String> findUnknownIds(List<String> ids, List<String> available) {
        Set<String> availableSet = new LinkedHashSet<>(available);
        LinkedHashSet<String> unknown = new LinkedHashSet<>();
        for (String id : ids) {
            if (!availableSet.contains(id)) {
                unknown.add(id);
            }
        }
        return List.copyOf(unknown);
    }

    /**
     * LinkedHashSet keeps the first occurrence of each id in input order: [ae2, rs2, ae2] becomes
     * [ae2, rs2]. The result is unmodifiable.
     */
    private static List<String> dedupeOrder(List<String> order) {
        return List.copyOf(new LinkedHashSet<>(order));
    }

    /**
     * Only these six ids have their own name keys. Any other id, including one the registry may
     * list beyond these, falls back to the unknown key.
     */
    private static String targetNameKey(String targetId) {
        return switch (targetId) {
            case "network" -> "target.fsweep.network";
            case "rs2" -> "target.fsweep.rs2";
            case "ae2" -> "target.fsweep.ae2";
            case "toms" -> "target.fsweep.toms";
            case "sb" -> "target.fsweep.sb";
            case "fxnt" -> "target.fsweep.fxnt";
            default -> "target.fsweep.unknown";
        };
    }

    /**
     * Offers every registered target id, whatever has been typed so far; the context is not used.
     */
    private static CompletableFuture<Suggestions> suggestTargets(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder
    ) {
        for (String targetId : StoreTargetRegistry.getTargetIds()) {
            builder.suggest(targetId);
        }
        return builder.buildFuture();
    }

    /**
     * Offers the config id of every mode from StoreModeResolver.allModes, enabled or not, because
     * enable needs ids that are currently off.
     */
    private static CompletableFuture<Suggestions> suggestModes(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder
    ) {
        for (StoreActionMode mode : StoreModeResolver.allModes()) {
            builder.suggest(mode.configId());
        }
        return builder.buildFuture();
    }

    /**
     * Offers exactly two rule mode ids, the whitelist and blacklist values that setRuleMode is
     * expected to accept.
     */
    private static CompletableFuture<Suggestions> suggestRuleModes(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder
    ) {
        builder.suggest(ButtonRuleMode.WHITELIST.id());
        builder.suggest(ButtonRuleMode.BLACKLIST.id());
        return builder.buildFuture();
    }

    /**
     * Callers treat a null from fromConfigId as an unknown mode and stop with an error.
     */
    private static StoreActionMode parseMode(CommandContext<CommandSourceStack> context, String argumentName) {
        return StoreActionMode.fromConfigId(StringArgumentType.getString(context, argumentName));
    }

    /**
     * Returns without doing anything when m_81377_() gives null. Otherwise it sends both mode and
     * button state to each ServerPlayer in the list the chain returns, so any admin change resends
     * both kinds of state, even if only one changed.
     */
    private static void syncAllPlayers(CommandSourceStack source) {
        if (source.m_81377_() == null) {
            return;
        }
        for (ServerPlayer player : source.m_81377_().m_6846_().m_11314_()) {
            ModeSyncService.syncToPlayer(player);
            ButtonControlSyncService.syncToPlayer(player);
        }
    }
}
