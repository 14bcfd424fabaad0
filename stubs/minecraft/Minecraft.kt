// Stand-in for Minecraft 1.20.1 (intermediary names), which cannot be had here.
package net.minecraft

import com.google.gson.JsonParser
import java.util.stream.Stream
import kotlin.math.floor

data class class_243(val x: Double, val y: Double, val z: Double) {
    companion object {
        @JvmStatic
        fun method_24953(pos: class_2338) = class_243(pos.x + .5, pos.y + .5, pos.z + .5)
    }
}

data class class_2338(val x: Int, val y: Int, val z: Int) {
    fun method_10069(dx: Int, dy: Int, dz: Int) = class_2338(x + dx, y + dy, z + dz)
    fun method_10093(dir: class_2350) = method_10069(dir.x, dir.y, dir.z)
    fun method_10263() = x
    fun method_10264() = y
    fun method_10260() = z
    fun method_23854() = "$x, $y, $z"

    companion object {
        @JvmStatic
        fun method_49638(vec: class_243) = class_2338(floor(vec.x).toInt(), floor(vec.y).toInt(), floor(vec.z).toInt())
    }
}

enum class class_2350(val x: Int, val y: Int, val z: Int) {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0)
}

class class_3610

open class class_3611 {
    private val state = class_3610()
    fun method_15785() = state
}

object class_3612 {
    val field_15906 = class_3611()
    val field_15910 = class_3611()
}

data class class_6862(val id: String)

class class_2586

class class_1799(val item: String?) {
    fun method_7960() = item == null
}

open class class_2248(val id: String, val fluid: class_3611 = class_3612.field_15906, vararg val tags: class_6862) {
    private val state = class_2680(this)
    fun method_9564() = state

    companion object {
        @JvmStatic
        fun method_9610(state: class_2680, world: class_3218, pos: class_2338, blockEntity: class_2586?) {
            // Only logs a line here; Minecraft spawns the block's drops as items.
            world.log += "drop ${state.method_26204().id} at ${pos.method_23854()}"
        }
    }
}

class class_2680(private val block: class_2248) {
    fun method_26204() = block
    fun method_40144(): Stream<class_6862> = Stream.of(*block.tags)
    /**
     * Always false, and method_8321 always gives null, so no block here has a block entity, unlike
     * chests in Minecraft.
     */
    fun method_31709() = false
}

open class class_2275(id: String) : class_2248(id)

object class_2246 {
    val field_10124 = class_2248("air")
    val field_10593 = class_2275("cauldron")
}

interface class_2263 {
    fun method_9700(world: class_3218, pos: class_2338, state: class_2680): class_1799
}

class class_2404(id: String, fluid: class_3611, val source: Boolean) : class_2248(id, fluid), class_2263 {
    override fun method_9700(world: class_3218, pos: class_2338, state: class_2680): class_1799 {
        if (!source) return class_1799(null)
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3)
        return class_1799("${id}_bucket")
    }
}

open class class_1309

class class_3222 : class_1309()

object class_2398 {
    val field_11251 = "smoke"
}

object class_3417 {
    val field_15102 = "fire extinguish"
}

enum class class_3419 { field_15245 }

enum class class_1767 { field_7961 }

class class_5250(val key: String, val args: Array<out Any>) {
    /**
     * Gives the English text with args filled in, or the key itself if missing; Minecraft's
     * component toString does not translate.
     */
    override fun toString() = (lang[key] ?: key).format(*args)

    companion object {
        private val lang by lazy {
            val loader = class_5250::class.java.classLoader
            buildMap {
                for (mod in loader.getResources("fabric.mod.json")) {
                    val id = JsonParser.parseString(mod.readText()).asJsonObject["id"].asString
                    val entries = loader.getResource("assets/$id/lang/en_us.json") ?: continue
                    for ((key, text) in JsonParser.parseString(entries.readText()).asJsonObject.entrySet()) {
                        put(key, text.asString)
                    }
                }
            }
        }
    }
}

class class_2378<T> {
    val entries = LinkedHashMap<String, T>()

    companion object {
        @JvmStatic
        fun <T, V : T> method_10226(registry: class_2378<T>, id: String, entry: V) = entry.also { registry.entries[id] = it }
    }
}

/** Blocks by position (unset is air); every change, drop, particle burst and sound is kept in log. */
class class_3218 {
    val blocks = HashMap<class_2338, class_2680>()
    val log = ArrayList<String>()

    fun method_8320(pos: class_2338) = blocks[pos] ?: class_2246.field_10124.method_9564()
    /**
     * Taken from the block's one fixed fluid, so still and flowing water give the same state here,
     * unlike Minecraft, where the state records level and falling.
     */
    fun method_8316(pos: class_2338) = method_8320(pos).method_26204().fluid.method_15785()
    fun method_8321(pos: class_2338): class_2586? = null

    /**
     * flags is ignored: the state is stored and logged with no neighbour updates.
     */
    fun method_8652(pos: class_2338, state: class_2680, flags: Int) {
        blocks[pos] = state
        log += "set ${pos.method_23854()} to ${state.method_26204().id}"
    }

    fun method_14199(
        particle: Any, x: Double, y: Double, z: Double, count: Int, dx: Double, dy: Double, dz: Double, speed: Double
    ) {
        log += "$count $particle at %.1f, %.1f, %.1f".format(x, y, z)
    }

    fun method_43128(
        entity: Any?, x: Double, y: Double, z: Double, sound: Any, category: class_3419, volume: Float, pitch: Float
    ) {
        log += "sound $sound at %.1f, %.1f, %.1f".format(x, y, z)
    }
}
