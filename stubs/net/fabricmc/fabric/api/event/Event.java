// Stand-in for Fabric API's Event.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.InteractionResult;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        invoker = invokerFactory.apply(listeners);
    }

    /**
     * Fabric also offers phase-ordered registration; here listeners run strictly in registration
     * order.
     */
    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }

    public static <T> InteractionResult firstDecided(List<T> listeners, Function<T, InteractionResult> call) {
        return listeners.stream().map(call).filter(result -> result != InteractionResult.PASS)
                .findFirst().orElse(InteractionResult.PASS);
    }
}
