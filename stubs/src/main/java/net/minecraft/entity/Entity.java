// Stand-in for the game's entity: its position and its world.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
    /** x */
    public double field_70165_t;
    /** z */
    public double field_70161_v;
    /** The world it stands in. */
    public World field_70170_p;
}
