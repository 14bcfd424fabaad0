// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.api.casting.eval.sideeffects

import at.petrak.hexcasting.api.casting.RenderedSpell

sealed class OperatorSideEffect {
    data class AttemptSpell(val spell: RenderedSpell, val hasCastingSound: Boolean, val awardStat: Boolean) :
        OperatorSideEffect()

    data class ConsumeMedia(val amount: Long) : OperatorSideEffect()
}
