// Stand-in for Fabric API's CommandRegistrationCallback.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandSourceStack;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, context, environment) ->
            listeners.forEach(listener -> listener.register(dispatcher, context, environment)));

    /**
     * Untyped context and environment here; Fabric's are typed.
     */
    void register(CommandDispatcher<CommandSourceStack> dispatcher, Object context, Object environment);
}
