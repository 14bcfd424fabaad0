// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.api.casting.eval.vm

import at.petrak.hexcasting.api.casting.iota.Iota

data class CastingImage(val stack: List<Iota>, val opsConsumed: Long = 0) {
    fun withUsedOp() = copy(opsConsumed = opsConsumed + 1)
}

sealed interface SpellContinuation {
    object Done : SpellContinuation
}
