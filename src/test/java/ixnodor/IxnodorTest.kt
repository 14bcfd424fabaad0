/*
 * Runs the ixnodor action against the stub world and checks what it leaves on the stack, which
 * side effects it queues, which blocks it removes or keeps, and which mishaps it raises. Each test
 * method runs on a new instance, so world and env start empty every time. operate only produces an
 * OperationResult, and the world changes only when cast runs the first queued spell, so tests that
 * check world changes go through cast.
 */
package ixnodor

import at.petrak.hexcasting.api.casting.eval.CastingEnvironment
import at.petrak.hexcasting.api.casting.eval.sideeffects.OperatorSideEffect.*
import at.petrak.hexcasting.api.casting.eval.vm.*
import at.petrak.hexcasting.api.casting.iota.*
import at.petrak.hexcasting.api.casting.math.*
import at.petrak.hexcasting.api.casting.mishaps.*
import at.petrak.hexcasting.api.mod.HexTags
import at.petrak.hexcasting.common.lib.hex.HexActions
import ixnodor.casting.actions.spells.OpHexxyDream
import ixnodor.casting.mishaps.MishapNoWater
import net.minecraft.*
import kotlin.test.*

class IxnodorTest {
    private val world = class_3218()
    private val env = CastingEnvironment(world, class_3222(), class_2338(0, 64, 0))
    private val water = class_2404("water", class_3612.field_15910, true).method_9564()
    // Initializing is what puts the action in the shared registry; the !! makes every test fail at
    // setup if it is registered under another id.
    private val entry = Ixnodor.onInitialize().let { HexActions.REGISTRY.entries["ixnodor:hexxy_intelligence_hallucinations"]!! }

    // The vector is the centre of block (x, 64, 0), 0.2 above its floor, with 7.0 and 1.0 below
    // it; test results show the 7.0 left at index 0.
    private fun operate(x: Int) = entry.action.operate(
        env, CastingImage(listOf(DoubleIota(7.0), DoubleIota(1.0), Vec3Iota(class_243(x + .5, 64.2, .5)))), SpellContinuation.Done
    )

    // Expects the first side effect to be the spell; any other first effect fails here with a
    // ClassCastException.
    private fun cast(x: Int) = (operate(x).sideEffects[0] as AttemptSpell).spell.cast(env)

    @Test
    fun loadingRegistersTheAction() {
        // assertSame requires the registered action to be that very object, not an equal copy.
        assertSame(OpHexxyDream, entry.action)
        // Data class equality, so both the start direction and every angle must match.
        assertEquals(HexPattern.fromAngles("wqdqqdqqqwwwwqqqdqqdqw", HexDir.SOUTH_WEST), entry.prototype)
    }

    @Test
    fun castingOverWaterPushesAPatternAndQueuesSpellAndCost() {
        world.blocks[class_2338(0, 64, 0)] = water
        val result = operate(0)
        // Destructuring reads indices 0 and 1, so the 1.0 and the vector are gone and a pattern
        // now sits above the 7.0.
        val (below, top) = result.newImage.stack
        assertEquals(DoubleIota(7.0), below)
        assertEquals(HexDir.SOUTH_EAST, (top as PatternIota).pattern.startDir)
        assertTrue(top.pattern.angles.size in 1..40)
        assertEquals(1, result.newImage.opsConsumed)
        assertIs<AttemptSpell>(result.sideEffects[0])
        // A spell comes first and its cost second, and the cost must be exactly 100000.
        assertEquals(ConsumeMedia(100000), result.sideEffects[1])
    }

    @Test
    fun theSpellRemovesOneBlockOfAPoolWithOneSound() {
        for (x in -1..1) for (z in -1..1) world.blocks[class_2338(x, 64, z)] = water
        cast(0)
        // blocks holds only positions that were set, so every air found there is a removed pool
        // block: exactly one of the nine.
        assertEquals(1, world.blocks.values.count { it.method_26204().id == "air" })
        assertEquals(1, world.log.count { it.startsWith("sound") })
    }

    @Test
    fun aDryPositionRaisesMishapNoWaterAfterTheRangeCheck() {
        // Position 100 is 100 blocks from the caster, beyond the 32 allowed, so the range mishap
        // comes first; position 3 is in range but dry.
        assertFailsWith<MishapBadLocation> { operate(100) }
        val mishap = assertFailsWith<MishapNoWater> { operate(3) }
        // The empty log shows nothing in the world was changed before the mishap was thrown.
        assertEquals(listOf(), world.log)
        val context = Mishap.Context(entry.prototype, null)
        // The message text comes from the mod's en_us.json, filled in by class_5250.toString.
        assertEquals("Expected water at 3, 64, 0, but found air.", mishap.errorMessage(env, context).toString())
        // The spray is centred on the block: 3 + .5, 64 + .5, 0 + .5.
        assertEquals(class_243(3.5, 64.5, .5), mishap.particleSpray(env).pos)
    }

    @Test
    fun flowingFluidAndWaterPlantsAreRemovedOtherWaterloggedBlocksStay() {
        world.blocks[class_2338(0, 64, 0)] = class_2404("flowing_water", class_3612.field_15910, false).method_9564()
        world.blocks[class_2338(10, 64, 0)] = class_2248("kelp", class_3612.field_15910, HexTags.Blocks.WATER_PLANTS).method_9564()
        // These stairs carry water but not the water plants tag, so they act as a waterlogged
        // block that must stay.
        world.blocks[class_2338(20, 64, 0)] = class_2248("stairs", class_3612.field_15910).method_9564()
        listOf(0, 10, 20).forEach(::cast)
        assertEquals(listOf("air", "air", "stairs"), listOf(0, 10, 20).map { world.method_8320(class_2338(it, 64, 0)).method_26204().id })
        assertTrue("drop kelp at 10, 64, 0" in world.log)
        // Only two sounds for three casts: the stairs at 20 produce no sound.
        assertEquals(2, world.log.count { it.startsWith("sound") })
    }
}
