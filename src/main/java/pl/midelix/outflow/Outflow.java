/*
 * Common mod entry point that logs a start message and then registers all world-generation
 * features and biome changes through OutflowWorldGen.registerAll.
 */
package pl.midelix.outflow;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.midelix.outflow.registry.OutflowWorldGen;

public class Outflow implements ModInitializer {
	/**
	 * OutflowWorldGen.id builds the mod's ids in this namespace.
	 */
	public static final String MOD_ID = "outflow";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("[Outflow] Inicjalizacja silnika hydrologicznego...");
		OutflowWorldGen.registerAll();
	}
}
