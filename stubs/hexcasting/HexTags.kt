// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.api.mod

import net.minecraft.*

object HexTags {
    object Blocks {
        val WATER_PLANTS = class_6862("hexcasting:water_plants")
    }
}
