/*
 * Stops frozen players from breaking blocks, attacking, and using blocks or entities by
 * registering Fabric listeners that check FreezeManager's frozen set; players not in the set fall
 * through to normal handling.
 */
package com.fentatra.freezemod;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.world.InteractionResult;

public class FreezeActions {
    public static void register() {
        // Returning false from BEFORE cancels the break, and true lets it go ahead.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) ->
                !FreezeManager.isFrozen(player.getUUID())
        );

        // FAIL stops the action, while PASS leaves the decision to other listeners and vanilla
        // handling.
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hitResult) ->
                FreezeManager.isFrozen(player.getUUID()) ? InteractionResult.FAIL : InteractionResult.PASS
        );

        UseBlockCallback.EVENT.register((player, level, hand, hitResult) ->
                FreezeManager.isFrozen(player.getUUID()) ? InteractionResult.FAIL : InteractionResult.PASS
        );

        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) ->
                FreezeManager.isFrozen(player.getUUID()) ? InteractionResult.FAIL : InteractionResult.PASS
        );
    }
}
