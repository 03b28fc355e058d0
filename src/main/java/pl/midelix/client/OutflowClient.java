/*
 * Client entry point whose initializer is empty, so client startup adds nothing.
 */
package pl.midelix.client;

import net.fabricmc.api.ClientModInitializer;

public class OutflowClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
