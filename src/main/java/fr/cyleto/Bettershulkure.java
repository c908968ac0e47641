/*
 * Sets up the mod's shared identity: MOD_ID names the logger and is the namespace for every id
 * built by id. At start-up, onInitialize registers the data layer, then the network layer, then
 * logs.
 */
package fr.cyleto;

import fr.cyleto.data.BetterShulkureData;
import fr.cyleto.network.BetterShulkureNetwork;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Bettershulkure implements ModInitializer {
    public static final String MOD_ID = "better-shulkure";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        BetterShulkureData.initialize();
        BetterShulkureNetwork.initialize();
        LOGGER.info("Better Shulkure initialized.");
    }
}
