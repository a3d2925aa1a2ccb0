// Stand-in host, not part of the mod: builds it as Forge does, logs one player in, then runs the
// lines typed on standard input (see the README) and prints what the mod sends back.
package example;

import com.example.fsweep.FSweepMod;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ExampleServer {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer player = new ServerPlayer();
    public final Container chest = new Container(27);
    private final Container furnace = new Container(3);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final CommandSourceStack source = new CommandSourceStack(player.chat::add, player, server, 4);
    private Container opened;
    private AbstractContainerScreen<?> screen;

    public ExampleServer() {
        new FSweepMod();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        // Commands are registered once, here, while Forge posts this event each time the server
        // builds its command tree.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        server.m_6846_().m_11314_().add(player);
        // The same object also serves as the client player, whereas Minecraft keeps a separate
        // client-side player object.
        Minecraft.m_91087_().f_91074_ = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public static void main(String[] args) throws IOException {
        ExampleServer example = new ExampleServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.print(example.run(line));
            }
        }
    }

    public String run(String line) {
        StringBuilder out = new StringBuilder("> " + line + "\n");
        String[] words = line.trim().split(" +");
        // Shift counts as held only for a line that starts with "shift", where Minecraft reads the
        // keyboard instead.
        Screen.shiftDown = words[0].equals("shift");
        String action = words[Screen.shiftDown ? 1 : 0];
        try {
            switch (action) {
                case "give" -> give(new ItemStack(words[1], Integer.parseInt(words[2])));
                case "open" -> out.append(open(words[1].equals("chest")) ? "no store button\n" : "store button added\n");
                case "key" -> MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, 70, 33));
                // Presses every button on the screen at once, where a player clicks just one.
                case "click" -> screen.widgets.forEach(Button::m_5691_);
                case "complete" -> out.append(dispatcher.complete(line.substring(line.indexOf(' ') + 1), source)).append('\n');
                default -> dispatcher.execute(line, source);
            }
        } catch (RuntimeException e) {
            out.append("error: ").append(e.getMessage()).append('\n');
        }
        player.chat.forEach(message -> out.append(message.getString()).append('\n'));
        player.chat.clear();
        if (List.of("give", "key", "click").contains(action)) {
            out.append("container: ").append(describe(opened)).append("\ninventory: ").append(describe(player.m_150109_())).append('\n');
        }
        return out.toString();
    }

    private void give(ItemStack stack) {
        for (Slot slot : new AbstractContainerMenu(null, player.m_150109_()).f_38839_) {
            stack = slot.m_150659_(stack);
        }
    }

    private boolean open(boolean isChest) {
        opened = isChest ? chest : furnace;
        player.f_36096_ = isChest ? new ChestMenu(player.m_150109_(), chest) : new FurnaceMenu(player.m_150109_(), furnace);
        screen = isChest ? new ContainerScreen((ChestMenu) player.f_36096_) : new FurnaceScreen((FurnaceMenu) player.f_36096_);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        return screen.widgets.isEmpty();
    }

    private static String describe(Container container) {
        String stacks = container == null ? "" : container.items.stream().filter(stack -> !stack.m_41619_())
            .map(ItemStack::toString).collect(Collectors.joining(", "));
        return stacks.isEmpty() ? "empty" : stacks;
    }
}
