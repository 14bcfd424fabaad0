// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.api.casting

import at.petrak.hexcasting.api.casting.castables.Action
import at.petrak.hexcasting.api.casting.eval.CastingEnvironment
import at.petrak.hexcasting.api.casting.iota.*
import at.petrak.hexcasting.api.casting.math.HexPattern
import net.minecraft.class_243

interface RenderedSpell {
    fun cast(env: CastingEnvironment)
}

data class ActionRegistryEntry(val prototype: HexPattern, val action: Action)

data class ParticleSpray(val pos: class_243, val size: Double) {
    companion object {
        @JvmStatic
        fun burst(pos: class_243, size: Double) = ParticleSpray(pos, size)
    }
}

/**
 * argc is ignored, and a non-vector throws ClassCastException, not Hex Casting's mishaps.
 */
fun List<Iota>.getVec3(idx: Int, argc: Int = 0) = (this[idx] as Vec3Iota).vec
