package com.valvavia.biomehud;

import com.valvavia.biomehud.config.ConfigHandler;
import com.valvavia.biomehud.render.BiomeHUDRenderer;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Registers both event handlers during initialization.
 */
@Mod(
        modid = BiomeHUD.MOD_ID,
        version = BiomeHUD.MOD_VERSION,
        name = BiomeHUD.MOD_NAME
)
public class BiomeHUD {
    public static final String MOD_ID = "biomehud";
    public static final String MOD_NAME = "BiomeHUD";
    public static final String MOD_VERSION = "1.1.0";

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Инициализация конфигурации
        ConfigHandler.init();

        // Регистрация обработчика событий
        MinecraftForge.EVENT_BUS.register(new BiomeChangeHandler());

        // Регистрация рендерера
        MinecraftForge.EVENT_BUS.register(new BiomeHUDRenderer());
    }

    // Обработчик событий для отслеживания изменений биомов
    public static class BiomeChangeHandler {
        /**
         * Starts empty, so the first update normally counts as a change.
         */
        private String currentBiome = "";

        @SubscribeEvent
        public void onPlayerUpdate(LivingEvent.LivingUpdateEvent event) {
            // Fires on each update of every living entity, on the client and on the integrated
            // server; only this client's own player passes.
            if (event.entity instanceof EntityPlayer && event.entity == Minecraft.func_71410_x().field_71439_g) {
                EntityPlayer player = (EntityPlayer) event.entity;

                // Получаем текущую позицию игрока
                int x = (int) Math.floor(player.field_70165_t);
                int z = (int) Math.floor(player.field_70161_v);

                // Получаем биом в текущей позиции
                String biomeName = player.field_70170_p.func_72807_a(x, z).field_76791_y;

                // Если биом изменился
                if (!biomeName.equals(currentBiome)) {
                    // This is updated even for blacklisted biomes, so entering one leaves the last
                    // shown info in place. Stepping back to the previous biome counts as a change
                    // and shows it again.
                    currentBiome = biomeName;

                    // Если биом не в черном списке
                    if (!ConfigHandler.isBiomeBlacklisted(biomeName)) {
                        // Получаем отображаемое имя биома и цвет
                        String displayName = ConfigHandler.getBiomeDisplayName(biomeName);
                        int color = ConfigHandler.getBiomeColor(biomeName);

                        // Определяем начальный и конечный цвета градиента
                        int startColor = 0xFFFFFF;
                        // Fallback gradient for biomes without a gradient entry.
                        int endColor = 0xD3D3D3;

                        // Если включен кастомный градиент для этого биома
                        if (ConfigHandler.isCustomGradientEnabled(biomeName)) {
                            // isCustomGradientEnabled ignores the display mode, but the gradient
                            // getters return 0xFFFFFF outside CustomGradientTEXT. So in other
                            // modes a biome with a gradient entry gets white to white instead of
                            // white to light grey.
                            startColor = ConfigHandler.getGradientStartColor(biomeName);
                            endColor = ConfigHandler.getGradientEndColor(biomeName);
                        }

                        // Устанавливаем информацию о биоме для отображения
                        BiomeHUDRenderer.setBiomeInfo(displayName, color, startColor, endColor);
                    }
                }
            }
        }
    }
}
