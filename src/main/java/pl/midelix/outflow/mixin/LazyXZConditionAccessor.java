/*
 * Exposes the private context field of SurfaceRules$LazyCondition, so surface-rule mixins such as
 * the steep-slope override can read the current block position and chunk.
 */
package pl.midelix.outflow.mixin;

import net.minecraft.world.level.levelgen.SurfaceRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net.minecraft.world.level.levelgen.SurfaceRules$LazyCondition")
public interface LazyXZConditionAccessor {

    @Accessor("context")
    SurfaceRules.Context outflow$getContext();
}
