/*
 * Reports a casting failure tied to one block position, which feeds both the particle burst and
 * the error message. Since execute leaves the stack and world untouched, the fixed accent color,
 * the particles and the message are its only effects.
 */
package ixnodor.casting.mishaps

import at.petrak.hexcasting.api.casting.ParticleSpray
import at.petrak.hexcasting.api.casting.eval.CastingEnvironment
import at.petrak.hexcasting.api.casting.iota.Iota
import at.petrak.hexcasting.api.casting.mishaps.Mishap
import at.petrak.hexcasting.api.pigment.FrozenPigment
import at.petrak.hexcasting.api.utils.asTranslatedComponent

import kotlin.jvm.JvmStatic

import net.minecraft.class_1767
import net.minecraft.class_2338
import net.minecraft.class_243
import net.minecraft.class_5250

class MishapNoWater(val pos: class_2338) : Mishap() {
    override fun accentColor(ctx: CastingEnvironment, errorCtx: Context): FrozenPigment =
        dyeColor(class_1767.field_7961)

    override fun execute(ctx: CastingEnvironment, errorCtx: Context, stack: MutableList<Iota>) {
        // This mishap has no side effects beyond the error message.
    }

    override fun particleSpray(ctx: CastingEnvironment): ParticleSpray {
        val center = class_243.method_24953(pos)
        // Burst size 1.0 around the point derived from pos.
        return ParticleSpray.burst(center, 1.0)
    }

    override fun errorMessage(ctx: CastingEnvironment, errorCtx: Context): class_5250 {
        val shortPos = pos.method_23854()
        // The translation gets two arguments in this order: the short position string, then the
        // block found at pos.
        return "ixnodor.mishap.no_water".asTranslatedComponent(shortPos, blockAtPos(ctx, pos))
    }

    companion object {
        @JvmStatic
        fun of(pos: class_2338): MishapNoWater {
            return MishapNoWater(pos)
        }
    }
}
