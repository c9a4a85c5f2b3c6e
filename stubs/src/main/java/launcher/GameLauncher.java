// Stands in for the game: loads a mod, lays out a world of biomes and walks a player through it,
// firing the events that the game fires. No part of the mod.
package launcher;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

import java.lang.reflect.Method;

/**
 * Arguments: the mod's class name, then the biomes to walk through, each a strip 120 blocks wide.
 */
public class GameLauncher {
    private static final int STRIP_WIDTH = 120;

    public static void main(String[] args) throws Exception {
        Class<?> modClass = Class.forName(args[0]);
        Mod mod = modClass.getAnnotation(Mod.class);
        System.out.println("Loaded mod " + mod.modid() + ": " + mod.name() + " " + mod.version());
        Object instance = modClass.newInstance();
        for (Method method : modClass.getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class)) {
                // Every method marked @Mod.EventHandler gets an FMLInitializationEvent here,
                // whatever its parameter type, unlike Forge, which sends each handler only the
                // lifecycle event its parameter declares; a handler taking any other event type
                // makes invoke throw IllegalArgumentException.
                method.invoke(instance, new FMLInitializationEvent());
            }
        }

        WorldClient world = new WorldClient();
        world.stripWidth = STRIP_WIDTH;
        world.biomesAlongX = new BiomeGenBase[args.length - 1];
        for (int i = 1; i < args.length; i++) {
            world.biomesAlongX[i - 1] = new BiomeGenBase(args[i]);
        }
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = world;
        mc.field_71443_c = 854;
        mc.field_71440_d = 480;
        mc.field_71466_p = new FontRenderer();

        EntityClientPlayerMP player = new EntityClientPlayerMP();
        player.field_70170_p = world;
        mc.field_71439_g = player;
        EntityLivingBase other = new EntityLivingBase();
        other.field_70170_p = world;
        other.field_70165_t = (world.biomesAlongX.length - 1) * STRIP_WIDTH;

        while (player.field_70165_t < world.biomesAlongX.length * STRIP_WIDTH) {
            world.totalTime++;
            player.field_70165_t++;
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(player));
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(other));
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Text());
        }
    }
}
