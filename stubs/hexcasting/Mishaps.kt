// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.api.casting.mishaps

import at.petrak.hexcasting.api.casting.ParticleSpray
import at.petrak.hexcasting.api.casting.eval.CastingEnvironment
import at.petrak.hexcasting.api.casting.iota.Iota
import at.petrak.hexcasting.api.casting.math.HexPattern
import at.petrak.hexcasting.api.pigment.FrozenPigment
import at.petrak.hexcasting.api.utils.asTranslatedComponent
import net.minecraft.*

abstract class Mishap : Throwable() {
    abstract fun accentColor(ctx: CastingEnvironment, errorCtx: Context): FrozenPigment
    abstract fun execute(ctx: CastingEnvironment, errorCtx: Context, stack: MutableList<Iota>)
    abstract fun particleSpray(ctx: CastingEnvironment): ParticleSpray
    abstract fun errorMessage(ctx: CastingEnvironment, errorCtx: Context): class_5250

    protected fun dyeColor(dye: class_1767) = FrozenPigment(dye)
    // Gives the block's id string here, where Hex Casting gives the block's display name
    // component.
    protected fun blockAtPos(ctx: CastingEnvironment, pos: class_2338) = ctx.world.method_8320(pos).method_26204().id

    data class Context(val pattern: HexPattern, val name: class_5250?)
}

class MishapBadLocation(val pos: class_2338) : Mishap() {
    override fun accentColor(ctx: CastingEnvironment, errorCtx: Context) = dyeColor(class_1767.field_7961)
    /**
     * Empty here; Hex Casting's version throws the caster's held items toward the location.
     */
    override fun execute(ctx: CastingEnvironment, errorCtx: Context, stack: MutableList<Iota>) {}
    override fun particleSpray(ctx: CastingEnvironment) = ParticleSpray.burst(class_243.method_24953(pos), 1.0)
    override fun errorMessage(ctx: CastingEnvironment, errorCtx: Context) =
        "hexcasting.mishap.location_too_far".asTranslatedComponent(pos.method_23854())
}
