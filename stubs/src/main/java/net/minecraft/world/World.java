// Stand-in for the game's world: biomes laid out in strips along x, and a clock. Both are set by
// whoever plays the game's part.
package net.minecraft.world;

import net.minecraft.world.biome.BiomeGenBase;

public class World {
    public BiomeGenBase[] biomesAlongX = new BiomeGenBase[0];
    public int stripWidth = 1;
    public long totalTime;

    /**
     * The biome of column x, z; past either end, the biome at that end.
     */
    public BiomeGenBase func_72807_a(int x, int z) {
        int strip = Math.floorDiv(x, stripWidth);
        return biomesAlongX[Math.max(0, Math.min(strip, biomesAlongX.length - 1))];
    }

    /**
     * The world's total time in ticks.
     */
    public long func_82737_E() {
        return totalTime;
    }
}
