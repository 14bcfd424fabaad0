/*
 * Fabric mod entry point: when the mod initializes, it writes a startup message to a logger named
 * by MOD_ID and then calls Patterns.register.
 */
package ixnodor

import ixnodor.registry.Patterns

import net.fabricmc.api.ModInitializer

import org.slf4j.LoggerFactory

object Ixnodor : ModInitializer {
    const val MOD_ID = "ixnodor"

    private val logger = LoggerFactory.getLogger(MOD_ID)
    override fun onInitialize() {
        logger.info(
            "One more stick of ram bro! One more and we will get AGI! " +
            "One more! " +
            "One more stick of ram bro! One more and we will get AGI! " +
            "ONE MORE-"
        )

        Patterns.register()
    }
}
