// Stand-in for the game's client-side world, the type of Minecraft's world field.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
}
