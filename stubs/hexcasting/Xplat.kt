// Stand-in for Hex Casting's bridge to the mod loader, which cannot be had here. No fluid containers
// exist in this world, so drainAllFluid is false; no protection mod runs, so isBreakingAllowed is true.
package at.petrak.hexcasting.xplat

import net.minecraft.*

interface IXplatAbstractions {
    fun drainAllFluid(world: class_3218, pos: class_2338) = false
    fun isBreakingAllowed(world: class_3218, pos: class_2338, state: class_2680, player: class_3222?) = true

    companion object {
        val INSTANCE = object : IXplatAbstractions {}
    }
}
