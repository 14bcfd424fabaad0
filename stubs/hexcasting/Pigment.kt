// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.api.pigment

import net.minecraft.*

data class FrozenPigment(val dye: class_1767)
