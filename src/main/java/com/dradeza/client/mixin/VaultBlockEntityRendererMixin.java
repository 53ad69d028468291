/*
 * Hooks class_9214's method_74398 so that every call first reports its vault block entity to the
 * shared VaultTracker. This lets the tracker observe vaults each time the renderer refreshes their
 * state, without changing what gets rendered.
 */
package com.dradeza.client.mixin;

import com.dradeza.client.VaultTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11683;
import net.minecraft.class_11975;
import net.minecraft.class_243;
import net.minecraft.class_9199;
import net.minecraft.class_9214;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_9214.class)
public class VaultBlockEntityRendererMixin {

    /**
     * HEAD runs before the original body and never cancels it, so the tracker sees the block
     * entity before the render state is filled in.
     */
    @Inject(at = @At("HEAD"), method = "method_74398")
    private void dradeza$onUpdateRenderState(class_9199 vaultBlockEntity, class_11975 vaultBlockEntityRenderState, float tickDelta, class_243 vec3d, class_11683.class_11792 crumblingOverlayCommand, CallbackInfo ci) {
        VaultTracker.getInstance().onVaultBlockEntityRender(vaultBlockEntity);
    }
}
