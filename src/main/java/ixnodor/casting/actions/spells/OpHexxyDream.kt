/*
 * Hex action that takes a vector and the stack entry below it, replaces them with a random
 * pattern, and schedules a Spell that removes fluid at or near the target block. operate checks
 * the position before touching the stack: it must be in editing range, and its fluid state must
 * differ from class_3612.field_15906's default, otherwise MishapNoWater is thrown. The Spell tries
 * three stages in order and stops at the first that applies. First it drains the fluid, then it
 * empties a cauldron, and last it searches nearby positions for up to MAX_DESTROY_COUNT fluid or
 * water-plant blocks to remove.
 */
package ixnodor.casting.actions.spells

import at.petrak.hexcasting.api.casting.RenderedSpell
import at.petrak.hexcasting.api.casting.castables.Action
import at.petrak.hexcasting.api.casting.eval.CastingEnvironment
import at.petrak.hexcasting.api.casting.eval.OperationResult
import at.petrak.hexcasting.api.casting.eval.sideeffects.OperatorSideEffect
import at.petrak.hexcasting.api.casting.eval.vm.CastingImage
import at.petrak.hexcasting.api.casting.eval.vm.SpellContinuation
import at.petrak.hexcasting.api.casting.getVec3
import at.petrak.hexcasting.api.casting.iota.PatternIota
import at.petrak.hexcasting.api.casting.math.HexAngle
import at.petrak.hexcasting.api.casting.math.HexDir
import at.petrak.hexcasting.api.casting.math.HexPattern
import at.petrak.hexcasting.api.mod.HexTags
import at.petrak.hexcasting.common.lib.hex.HexEvalSounds
import at.petrak.hexcasting.xplat.IXplatAbstractions

import ixnodor.casting.mishaps.MishapNoWater

import net.minecraft.class_2246
import net.minecraft.class_2248
import net.minecraft.class_2263
import net.minecraft.class_2275
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2398
import net.minecraft.class_2404
import net.minecraft.class_3222
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.class_3612

object OpHexxyDream : Action {
    /**
     * Caps successful removals per cast; with 1, the search loop ends right after the first
     * removal, so the neighbours that removal queues are never reached.
     */
    const val MAX_DESTROY_COUNT = 1

    override fun operate(env: CastingEnvironment, image: CastingImage, continuation: SpellContinuation): OperationResult {
        val stack = image.stack.toMutableList()
        // Of these top two entries, getVec3(1, 2) reads index 1, the topmost, as the target
        // vector.
        val args = stack.takeLast(2)

        val cost = 1
        val vecPosInput = args.getVec3(1, 2)

        // The range check happens before any media is charged or the stack is changed.
        val pos = class_2338.method_49638(vecPosInput)
        env.assertPosInRangeForEditing(pos)

        val fluid = env.world.method_8316(pos)
        if (fluid == class_3612.field_15906.method_15785()) throw MishapNoWater.of(pos)

        // Random pattern of 1 to 40 angles
        val length = (1..40).random()
        // Only HexAngle.entries indices 0 to 4 inclusive are drawn, each independently.
        val angles = MutableList(length) {
            HexAngle.entries[(0..4).random()]
        }



        // Pops the vector first, then the entry below it, so the pushed pattern takes the place of
        // both arguments.
        stack.removeLastOrNull(/*vector*/)
        stack.removeLastOrNull(/*int*/)
        stack.add(PatternIota(HexPattern(HexDir.SOUTH_EAST, angles)))
        // A cost of 1 becomes 1 * 100000 = 100000 media; the Spell itself runs later through
        // AttemptSpell, not inside operate.
        return OperationResult(
            image.withUsedOp().copy(stack = stack), listOf(
                OperatorSideEffect.AttemptSpell(Spell(pos), false, false),
                OperatorSideEffect.ConsumeMedia(cost * 100000L)
            ), continuation, HexEvalSounds.SPELL
        )
    }

    private data class Spell(val basePos: class_2338) : RenderedSpell {
        override fun cast(env: CastingEnvironment) {
            // Always try to drain fluid
            if (IXplatAbstractions.INSTANCE.drainAllFluid(env.world, basePos)) {
                // A successful drain ends the cast, so the cauldron and search stages run only
                // when draining fails.
                return
            }

            // A filled cauldron is turned back into an empty one
            val baseState = env.world.method_8320(basePos)
            if (baseState.method_26204() is class_2275 && baseState.method_26204() != class_2246.field_10593) {
                env.world.method_8652(basePos, class_2246.field_10593.method_9564(), 3)
                return
            }

            // Holds positions already processed; the cube and the neighbour additions overlap, so
            // the same position can be queued more than once.
            val seen = HashSet<class_2338>()

            // Fill with 2
            val toDestroy = ArrayDeque<class_2338>()
            // Queues the 5 x 5 x 5 = 125 positions around basePos in x, y, z order, so the first
            // candidate is basePos offset by (-2, -2, -2), not basePos itself.
            for (xShift in -2..2) for (yShift in -2..2) for (zShift in -2..2) {
                toDestroy.add(basePos.method_10069(xShift, yShift, zShift))
            }

            var numBroken = 0
            // Stops once MAX_DESTROY_COUNT removals have happened.
            while (toDestroy.isNotEmpty() && numBroken < MAX_DESTROY_COUNT) {
                val harvesting = toDestroy.removeFirst()
                // Edit permission is checked before seen.add, so a refused position is not marked
                // seen and is checked again if it is queued again.
                if (!env.canEditBlockAt(harvesting) || !seen.add(harvesting)) {
                    continue
                }

                val fluid = env.world.method_8316(harvesting)
                if (fluid == class_3612.field_15906.method_15785()) {
                    continue
                }

                val state = env.world.method_8320(harvesting)
                if (!IXplatAbstractions.INSTANCE.isBreakingAllowed(
                        env.world, harvesting, state,
                        env.castingEntity as? class_3222
                    )
                ) {
                    continue
                }

                val block = state.method_26204()
                val success = when {
                    // Blocks that can hand over their fluid
                    block is class_2263 && !block.method_9700(env.world, harvesting, state).method_7960() -> true
                    // Plain fluid blocks are replaced by air
                    block is class_2404 -> {
                        env.world.method_8652(harvesting, class_2246.field_10124.method_9564(), 3)
                        true
                    }
                    // Water plants drop their items and are removed
                    state.method_40144().anyMatch { it == HexTags.Blocks.WATER_PLANTS } -> {
                        // The block entity is fetched only when the state reports having one, and
                        // it is then passed to method_9610 together with the state.
                        val ent = if (state.method_31709())
                            env.world.method_8321(harvesting)
                        else
                            null
                        class_2248.method_9610(state, env.world, harvesting, ent)
                        env.world.method_8652(harvesting, class_2246.field_10124.method_9564(), 3)
                        true
                    }

                    else -> {
                        false
                    }
                }
                // Counts the removal and spawns particles at the block centre, each axis offset by
                // Math.random() * .4 - .2, which lies in [-0.2, 0.2). It then queues one neighbour
                // for each class_2350 value.
                if (success) {
                    numBroken++
                    env.world.method_14199(
                        class_2398.field_11251,
                        harvesting.method_10263() + .5 + Math.random() * .4 - .2, harvesting.method_10264() + .5 + Math.random() * .4 - .2,
                        harvesting.method_10260() + .5 + Math.random() * .4 - .2,
                        2, 0.0, .05, 0.0, 0.0
                    )
                    for (dir in class_2350.values()) {
                        toDestroy.add(harvesting.method_10093(dir))
                    }
                }
            }
            // The sound plays only when the search removed something; the drain and cauldron
            // stages return before reaching it.
            if (numBroken > 0) {
                env.world.method_43128(
                    null, basePos.method_10263() + .5, basePos.method_10264() + .5, basePos.method_10260() + .5,
                    class_3417.field_15102, class_3419.field_15245, 1f, .95f
                )
            }
        }

    }

}
