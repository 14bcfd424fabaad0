// Stand-in for Hex Casting 0.11, which cannot be had here.
package at.petrak.hexcasting.api.utils

import net.minecraft.*

fun String.asTranslatedComponent(vararg args: Any) = class_5250(this, args)
