// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.api.casting.math

enum class HexDir { NORTH_EAST, EAST, SOUTH_EAST, SOUTH_WEST, WEST, NORTH_WEST }

enum class HexAngle { FORWARD, RIGHT, RIGHT_BACK, BACK, LEFT_BACK, LEFT }

data class HexPattern(val startDir: HexDir, val angles: List<HexAngle>) {
    companion object {
        /** The letters w e d s a q name the angles in HexAngle's order. */
        @JvmStatic
        fun fromAngles(signature: String, startDir: HexDir) =
            HexPattern(startDir, signature.map { HexAngle.entries["wedsaq".indexOf(it)] })
    }
}
