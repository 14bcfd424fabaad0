// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.api.casting.castables

import at.petrak.hexcasting.api.casting.eval.*
import at.petrak.hexcasting.api.casting.eval.vm.*

interface Action {
    fun operate(env: CastingEnvironment, image: CastingImage, continuation: SpellContinuation): OperationResult
}
