// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.api.casting.eval

import at.petrak.hexcasting.api.casting.eval.sideeffects.OperatorSideEffect
import at.petrak.hexcasting.api.casting.eval.vm.*
import at.petrak.hexcasting.api.casting.mishaps.MishapBadLocation
import net.minecraft.*

class CastingEnvironment(val world: class_3218, val castingEntity: class_1309?, val casterPos: class_2338) {
    // Only distance is checked here; Hex Casting's environment also asks whether the caster may
    // edit there.
    fun canEditBlockAt(pos: class_2338) =
        listOf(pos.x - casterPos.x, pos.y - casterPos.y, pos.z - casterPos.z).sumOf { it * it } <= 32 * 32

    fun assertPosInRangeForEditing(pos: class_2338) {
        if (!canEditBlockAt(pos)) throw MishapBadLocation(pos)
    }
}

data class OperationResult(
    val newImage: CastingImage, val sideEffects: List<OperatorSideEffect>,
    val newContinuation: SpellContinuation, val sound: String
)
