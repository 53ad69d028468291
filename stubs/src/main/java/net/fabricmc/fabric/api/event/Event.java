// Stand-in for Fabric API's Event: keeps its callbacks and calls them in the order they came.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> callbacks = new ArrayList<>();
    private final T invoker;

    /** invokerFactory turns the live list of callbacks into one callback that calls them all. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(callbacks);
    }

    /**
     * Unlike Fabric API's Event, this has no register that takes a phase.
     */
    public void register(T callback) {
        callbacks.add(callback);
    }

    /** What the game calls: every registered callback, in order. */
    public T invoker() {
        return invoker;
    }
}
