/*
 * Hooks the end of class_634's method_11094 and passes the packet's method_11293 result to the
 * shared VaultTracker instance, once per call.
 */
package com.dradeza.client.mixin;

import com.dradeza.client.VaultTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2622;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    /**
     * TAIL runs after the original method body has finished, so the tracker sees the payload only
     * after the handler's own processing.
     */
    @Inject(at = @At("TAIL"), method = "method_11094")
    private void dradeza$onBlockEntityUpdate(class_2622 packet, CallbackInfo ci) {
        VaultTracker.getInstance().onBlockEntityPacket(packet.method_11293());
    }
}
