/*
 * Fabric common entry point: calls the register methods of ModSounds, ModEntities, ModItems and
 * ModEntitySpawns in that order, then logs one startup line.
 */
package com.galratro;

import com.galratro.registry.ModEntities;
import com.galratro.registry.ModItems;
import com.galratro.registry.ModSounds;
import com.galratro.world.ModEntitySpawns;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GalraTro implements ModInitializer {
    public static final String MOD_ID = "ostrich_core";
    /**
     * Named by MOD_ID, the same string the walrus model layer repeats as its namespace.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModSounds.register();
        ModEntities.register();
        ModItems.register();
        ModEntitySpawns.register();
        LOGGER.info("Ostrich Core initialized");
    }
}
