// Stand-in for the game's biome: only its name.
package net.minecraft.world.biome;

public class BiomeGenBase {
    /** The biome's name. */
    public final String field_76791_y;

    public BiomeGenBase(String name) {
        this.field_76791_y = name;
    }
}
