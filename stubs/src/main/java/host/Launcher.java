// Fabric Loader's part, stand-in: the README's start. Calls the entrypoints every fabric.mod.json names,
// starts the stand-in world for a seed and applies the biome modifications, generates and decorates a
// square of chunks on a worker thread while the main thread draws the loading screen, then prints each
// biome's placed features and the counts of top blocks, and writes a top-down PNG of the square.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModification;
import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;

public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: host.Launcher <seed> <radius in chunks> <map.png>");
            System.exit(2);
        }
        long seed = Long.parseLong(args[0]);
        int radius = Integer.parseInt(args[1]);

        loadMods();
        ServerLevel level = startWorld(seed);

        int total = (2 * radius + 1) * (2 * radius + 1);
        AtomicInteger done = new AtomicInteger();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                generate(level, radius, done);
            } catch (Throwable t) {
                failure.set(t);
            }
        }, "worldgen");
        LevelLoadingScreen screen = new LevelLoadingScreen(() -> done.get() * 100 / total);
        Set<String> printed = new HashSet<>();
        worker.start();
        while (worker.isAlive()) {
            draw(screen, printed);
            Thread.sleep(5);
        }
        draw(screen, printed);
        if (failure.get() != null) {
            throw new IllegalStateException("World generation failed", failure.get());
        }

        for (Holder<Biome> biome : level.registryAccess().lookupOrThrow(Registries.BIOME).listElements()) {
            System.out.println("Biome " + biome.key().location());
            for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
                System.out.println("  " + step + ": " + biome.value().getGenerationSettings().get(step));
            }
        }
        writeMap(level, radius, new File(args[2]));
    }

    /** Creates each entrypoint class that fabric.mod.json names and calls it: main, then client, then fabric-datagen. */
    public static void loadMods() throws Exception {
        List<JsonObject> mods = Agent.modJsons();
        // All three kinds run in one go here, whereas Fabric Loader calls client entrypoints only
        // on the client, and Fabric API calls fabric-datagen entrypoints only on a data-generation
        // run.
        for (String kind : List.of("main", "client", "fabric-datagen")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(kind)) {
                    continue;
                }
                for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                    // Each entry is read as a plain class name and built with its no-argument
                    // constructor; Fabric Loader also accepts objects carrying an adapter and a
                    // value, and method or field references written with ::, and both of these
                    // would throw here.
                    Object entrypoint = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                    System.out.println("Entrypoint " + kind + ": " + entry.getAsString());
                    switch (kind) {
                        case "main" -> ((ModInitializer) entrypoint).onInitialize();
                        case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                        default -> ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
                    }
                }
            }
        }
    }

    /** A new world for the seed, with the biome modifications applied to its biomes, phase by phase. */
    public static ServerLevel startWorld(long seed) {
        ServerLevel level = new ServerLevel(seed);
        List<Holder<Biome>> overworld = level.getChunkSource().getGenerator().getBiomeSource().possibleBiomes();
        for (ModificationPhase phase : ModificationPhase.values()) {
            for (BiomeModification.Entry entry : BiomeModifications.ENTRIES) {
                if (entry.phase() != phase) {
                    continue;
                }
                for (Holder<Biome> biome : level.registryAccess().lookupOrThrow(Registries.BIOME).listElements()) {
                    if (entry.selector().test(new BiomeSelectionContext(biome, overworld.contains(biome)))) {
                        entry.modifier().accept(new BiomeModificationContext(biome.value()));
                    }
                }
            }
        }
        return level;
    }

    /** Decorates the square of chunks from -radius to radius on both axes, row by row. */
    public static void generate(ServerLevel level, int radius, AtomicInteger done) {
        for (int chunkX = -radius; chunkX <= radius; chunkX++) {
            for (int chunkZ = -radius; chunkZ <= radius; chunkZ++) {
                level.getChunkSource().getGenerator().applyBiomeDecoration(level, level.getChunk(chunkX, chunkZ));
                done.incrementAndGet();
            }
        }
    }

    private static void draw(LevelLoadingScreen screen, Set<String> printed) {
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
        screen.extractRenderState(extractor, 0, 0, 0.0F);
        for (GuiGraphicsExtractor.Text text : extractor.texts()) {
            if (printed.add(text.text())) {
                System.out.println("Screen: " + text.text());
            }
        }
    }

    /** One pixel a column, coloured by its top block and darker the lower it lies; prints the counts of top blocks. */
    private static void writeMap(ServerLevel level, int radius, File file) throws Exception {
        int size = (2 * radius + 1) * 16;
        int min = -radius * 16;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Map<String, Integer> counts = new TreeMap<>();
        for (int x = 0; x < size; x++) {
            for (int z = 0; z < size; z++) {
                int y = level.getHeight(Heightmap.Types.WORLD_SURFACE, min + x, min + z) - 1;
                BlockState top = level.getBlockState(new BlockPos(min + x, y, min + z));
                counts.merge(top + (top.is(Blocks.WATER) && y > 62 ? " (above sea level)" : ""), 1, Integer::sum);
                int color = top.getBlock().mapColor();
                double shade = Math.max(0.5, Math.min(1.0, 0.5 + (y - 40) / 260.0));
                image.setRGB(x, z, (int) ((color >> 16 & 255) * shade) << 16 | (int) ((color >> 8 & 255) * shade) << 8 | (int) ((color & 255) * shade));
            }
        }
        counts.forEach((block, count) -> System.out.println("Top block " + block + ": " + count));
        ImageIO.write(image, "png", file);
        System.out.println("Map written to " + file);
    }
}
