// Stand-in for Fabric API's data generator: the launcher hands one to the datagen entrypoint; no provider is run.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
