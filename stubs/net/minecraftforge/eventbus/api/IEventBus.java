// Stand-in for Forge 47's event bus: post hands an event to each listener whose event type fits.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    /** A listener for another event type fails its cast on the event itself and is passed over. */
    public void post(Object event) {
        for (Consumer<Object> listener : List.copyOf(listeners)) {
            try {
                listener.accept(event);
            } catch (ClassCastException e) {
                if (!String.valueOf(e.getMessage()).startsWith("class " + event.getClass().getName() + " ")) {
                    throw e;
                }
            }
        }
    }
}
