// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.common.lib.hex

import at.petrak.hexcasting.api.casting.ActionRegistryEntry
import net.minecraft.*

object HexEvalSounds {
    val SPELL = "spell"
}

object HexActions {
    val REGISTRY = class_2378<ActionRegistryEntry>()
}
