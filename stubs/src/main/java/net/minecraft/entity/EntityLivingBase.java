// Stand-in for the game's living entity; one that is not a player can be made too.
package net.minecraft.entity;

public class EntityLivingBase extends Entity {
}
