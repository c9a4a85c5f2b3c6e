// Stand-in for the game's player on this client, the one whose eyes the screen shows.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;

public class EntityClientPlayerMP extends EntityPlayer {
}
