/*
 * Adds this mod's pattern-bound actions to the Hex Casting action registry, one register call per
 * action, each keyed under the ixnodor namespace.
 */
package ixnodor.registry

import at.petrak.hexcasting.api.casting.ActionRegistryEntry
import at.petrak.hexcasting.api.casting.castables.Action
import at.petrak.hexcasting.api.casting.math.HexDir
import at.petrak.hexcasting.api.casting.math.HexPattern
import at.petrak.hexcasting.common.lib.hex.HexActions

import ixnodor.casting.actions.spells.OpHexxyDream

import kotlin.jvm.JvmStatic

import net.minecraft.class_2378

object Patterns {
    @JvmStatic
    fun register() {
        register(
            "hexxy_intelligence_hallucinations", "wqdqqdqqqwwwwqqqdqqdqw", HexDir.SOUTH_WEST,
            OpHexxyDream
        )
    }

    @JvmStatic
    fun register(id: String, signature: String, startDir: HexDir, action: Action) {
        // The angle string is traced from startDir to build the pattern that a caster must draw to
        // trigger the action.
        val proto: HexPattern = HexPattern.fromAngles(signature, startDir)
        class_2378.method_10226(HexActions.REGISTRY, "ixnodor:$id", ActionRegistryEntry(proto, action))
    }
}
