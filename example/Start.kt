// The start: plays the hosts that cannot run here (Fabric Loader, Hex Casting's VM, a Minecraft world)
// and casts the pattern drawn as args[0] at each x y z after it.
package ixnodor.example

import at.petrak.hexcasting.api.casting.eval.CastingEnvironment
import at.petrak.hexcasting.api.casting.eval.sideeffects.OperatorSideEffect
import at.petrak.hexcasting.api.casting.eval.vm.*
import at.petrak.hexcasting.api.casting.iota.*
import at.petrak.hexcasting.api.casting.math.*
import at.petrak.hexcasting.api.casting.mishaps.Mishap
import at.petrak.hexcasting.api.mod.HexTags
import at.petrak.hexcasting.common.lib.hex.HexActions
import com.google.gson.JsonParser
import net.fabricmc.api.ModInitializer
import net.minecraft.*

fun main(args: Array<String>) {
    // Fabric Loader: each main entrypoint names a Kotlin object, taken by its INSTANCE field.
    for (mod in ModInitializer::class.java.classLoader.getResources("fabric.mod.json")) {
        // Every fabric.mod.json on the class path is read, and each main entrypoint is initialized
        // before the lookup below, so the actions it registers can be found there.
        val entrypoints = JsonParser.parseString(mod.readText()).asJsonObject.getAsJsonObject("entrypoints")
        for (main in entrypoints.getAsJsonArray("main")) {
            val value = main.asJsonObject["value"].asString
            (Class.forName(value).getField("INSTANCE").get(null) as ModInitializer).onInitialize()
        }
    }
    // A letter outside w e d s a q gives index -1, which makes fromAngles throw, so drawn becomes
    // null and no entry matches.
    val drawn = runCatching { HexPattern.fromAngles(args[0], HexDir.EAST).angles }.getOrNull()
    // Only the angle lists are compared, so the start direction drawn does not matter; the
    // registry keeps insertion order, so the first registered match wins.
    val (id, entry) = HexActions.REGISTRY.entries.entries.find { it.value.prototype.angles == drawn }
        ?: return println("No action matches the pattern ${args[0]}")

    // A 3x3 still-water pool at y 64 around the origin, plus single test blocks east along x at 5,
    // 8 and 20.
    val world = class_3218()
    val water = class_2404("water", class_3612.field_15910, true).method_9564()
    for (x in -1..1) for (z in -1..1) world.blocks[class_2338(x, 64, z)] = water
    // Not a source, so draining it gives an empty item and leaves the block as it is.
    world.blocks[class_2338(20, 64, 0)] = class_2404("flowing_water", class_3612.field_15910, false).method_9564()
    world.blocks[class_2338(8, 64, 0)] = class_2248("kelp", class_3612.field_15910, HexTags.Blocks.WATER_PLANTS).method_9564()
    world.blocks[class_2338(5, 64, 0)] = class_2275("water_cauldron").method_9564()
    // The caster sits at the origin, so every block placed above is within the 32-block editing
    // range.
    val env = CastingEnvironment(world, class_3222(), class_2338(0, 64, 0))

    // Coordinates follow the pattern in full triples, for example "qaq 0 64.5 0 8 64.5 0" casts
    // twice.
    for (i in 1 until args.size step 3) {
        val (x, y, z) = args.slice(i..i + 2).map(String::toDouble)
        // The last element is the top, so the action reads the vector first and the 1.0 beneath
        // it.
        val image = CastingImage(listOf(DoubleIota(1.0), Vec3Iota(class_243(x, y, z))))
        // Cleared per cast so each printed log shows only that cast's changes.
        world.log.clear()
        print("$id at $x $y $z: ")
        try {
            val result = entry.action.operate(env, image, SpellContinuation.Done)
            var media = 0L
            // Spells are cast in the order listed and costs are summed; one 100000 cost prints
            // "100000 media used".
            for (effect in result.sideEffects) when (effect) {
                is OperatorSideEffect.AttemptSpell -> effect.spell.cast(env)
                is OperatorSideEffect.ConsumeMedia -> media += effect.amount
            }
            println("stack ${result.newImage.stack}, $media media used; world ${world.log}")
        } catch (mishap: Mishap) {
            val context = Mishap.Context(entry.prototype, null)
            // execute gets a copy of the stack, so changes it makes to it are neither printed nor
            // seen by later casts.
            mishap.execute(env, context, image.stack.toMutableList())
            // For a range mishap the log stays empty, since its execute does nothing.
            println("${mishap.errorMessage(env, context)} ${mishap.particleSpray(env)} ${mishap.accentColor(env, context)}; world ${world.log}")
        }
    }
}
