// Stand-in for Fabric Loader, which cannot be had here.
package net.fabricmc.api

interface ModInitializer {
    fun onInitialize()
}
