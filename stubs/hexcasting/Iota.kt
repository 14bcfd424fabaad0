// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.api.casting.iota

import at.petrak.hexcasting.api.casting.math.HexPattern
import net.minecraft.*

interface Iota

data class PatternIota(val pattern: HexPattern) : Iota

data class Vec3Iota(val vec: class_243) : Iota

data class DoubleIota(val double: Double) : Iota
