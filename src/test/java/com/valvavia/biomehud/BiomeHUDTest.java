package com.valvavia.biomehud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valvavia.biomehud.config.ConfigHandler;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plays the game's part: the mod is loaded once, as the event bus and the mod's state are static;
 * each test starts from an empty config folder and a fresh ConfigHandler.init, as a new start.
 */
public class BiomeHUDTest {
    /**
     * The tests read and hand-edit main.cfg, biomes.json and blacklist.json in this relative
     * folder.
     */
    private static final File DIR = new File("config/biomehud");
    /**
     * Shared by every test; its clock only moves forward, through draw and newStart.
     */
    private static final WorldClient WORLD = new WorldClient();
    private static final EntityClientPlayerMP PLAYER = new EntityClientPlayerMP();

    @BeforeClass
    public static void loadMod() {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = WORLD;
        mc.field_71443_c = 854;
        mc.field_71440_d = 480;
        mc.field_71466_p = new FontRenderer();
        mc.field_71439_g = PLAYER;
        PLAYER.field_70170_p = WORLD;
        // Clearing files left by an earlier run lets the init below take the first-start path.
        deleteConfig();
        new BiomeHUD().init(new FMLInitializationEvent());
    }

    @Before
    public void newStart() {
        // Removing the files first makes init write all three defaults again, so one test's edits
        // cannot leak into the next.
        deleteConfig();
        ConfigHandler.init();
        // Lets the last test's fade end and its biome be left.
        WORLD.totalTime += 1000;
        // This makes a test's first enter always differ from the current biome, even when it names
        // the biome the previous test ended in.
        enter("Void");
    }

    private static void deleteConfig() {
        // listFiles gives null while the folder does not exist yet, and the loop's guard treats
        // that as nothing to delete.
        File[] files = DIR.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    private static void write(String name, String text) throws Exception {
        Files.write(new File(DIR, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(DIR, name).toPath()), StandardCharsets.UTF_8);
    }

    private static void restartWith(String mainCfg) throws Exception {
        // Writing before init means init reads the hand-edited file, as it would after a restart.
        write("main.cfg", mainCfg);
        ConfigHandler.init();
    }

    private static String cfg(int textSize, String displayMode) {
        return "general {\n    textSize=" + textSize + "\n    displayMode=" + displayMode + "\n}\n";
    }

    private static void enter(String biome) {
        WORLD.stripWidth = 1;
        WORLD.biomesAlongX = new BiomeGenBase[] {new BiomeGenBase(biome)};
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(PLAYER));
    }

    /**
     * Moves the clock on and returns the lines that the HUD draws.
     */
    private static String draw(int ticksLater) {
        // The clock moves before drawing, so draw(0) shows the HUD at the very tick of the last
        // enter.
        WORLD.totalTime += ticksLater;
        PrintStream out = System.out;
        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
        System.setOut(new PrintStream(drawn));
        try {
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Text());
        } finally {
            // Restored in finally so that a failing handler does not leave later output captured.
            System.setOut(out);
        }
        // Dropping the tick prefix keeps expected lines independent of the absolute clock; an
        // empty result means nothing was drawn.
        return drawn.toString().replaceAll("tick \\d+: ", "").trim();
    }

    @Test
    public void loadNamesTheModAndRegistersBothHandlers() {
        Mod mod = BiomeHUD.class.getAnnotation(Mod.class);
        assertEquals("biomehud BiomeHUD 1.1.0", mod.modid() + " " + mod.name() + " " + mod.version());
        enter("Plains");
        // Worked position: "Plains" is 6 characters of 6 pixels, 36 wide, and (427 - 36) / 2 =
        // 195.5, cut to 195.
        assertEquals("\"Plains\" x=195 y=10 scale=1.0 color=FFFFFFFF", draw(30));
    }

    @Test
    public void mainCfgIsWrittenOnFirstStartAndGetsMissingKeys() throws Exception {
        assertEquals("general {\n    # Размер текста\n    textSize=12\n"
                + "    # Режим отображения: TEXT, CustomTEXT, CustomGradientTEXT\n    displayMode=TEXT\n}\n\n",
                read("main.cfg"));
        // This file lacks displayMode; after init it must still hold the edited textSize and have
        // the default displayMode added back.
        restartWith("general {\n    textSize=14\n}\n");
        assertTrue(read("main.cfg").contains("textSize=14\n"));
        assertTrue(read("main.cfg").contains("displayMode=TEXT\n"));
    }

    @Test
    public void handEditedMainCfgIsReadAndKeptWithTextSizeHeldInRange() throws Exception {
        restartWith(cfg(35, "CustomTEXT"));
        // 35 is held to the top of the range, 20, and 3 to the bottom, 10, yet the file keeps 35:
        // only the value read is clamped, and the stored value is not rewritten.
        assertEquals(20, ConfigHandler.textSize);
        assertEquals("CustomTEXT", ConfigHandler.displayMode);
        assertEquals(cfg(35, "CustomTEXT"), read("main.cfg"));
        restartWith(cfg(3, "TEXT"));
        assertEquals(10, ConfigHandler.textSize);
    }

    @Test
    public void biomesJsonIsWrittenOnFirstStartThenReadAsEdited() throws Exception {
        Map<?, ?> table = new Gson().fromJson(read("biomes.json"), Map.class);
        // The default table has 40 biomes, keyed by their original names.
        assertEquals(40, table.size());
        assertEquals("{originalName=Plains, customName=Равнины, color=7CFC00, "
                + "gradient={startColor=7CFC00, endColor=ADFF2F}}", table.get("Plains").toString());

        // Plains gets a custom name and colour but no gradient, and every other biome loses its
        // entry.
        write("biomes.json", "{\"Plains\": {\"customName\": \"Луга\", \"color\": \"112233\"}}");
        restartWith(cfg(12, "CustomTEXT"));
        enter("Plains");
        // "Луга" is 4 characters, 24 pixels, so x = (427 - 24) / 2 = 201.5, cut to 201; the colour
        // is the edited one with full alpha.
        assertEquals("\"Луга\" x=201 y=10 scale=1.0 color=FF112233", draw(30));

        // An empty file must not stop init, and Desert, which has no entry, shows its own name in
        // white.
        write("biomes.json", "");
        ConfigHandler.init();
        enter("Desert");
        assertEquals("\"Desert\" x=195 y=10 scale=1.0 color=FFFFFFFF", draw(30));
    }

    @Test
    public void biomesJsonThatIsNotJsonChangesNothing() throws Exception {
        // The parse error is expected to be printed, not thrown, hence the captured standard
        // error.
        write("biomes.json", "not json");
        PrintStream err = System.err;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        System.setErr(new PrintStream(trace));
        try {
            restartWith(cfg(12, "CustomTEXT"));
        } finally {
            System.setErr(err);
        }
        assertTrue(trace.toString().contains("JsonSyntaxException"));
        enter("Plains");
        // Plains keeps its default custom name and colour, so the broken file did not replace the
        // table; 7 characters give x = (427 - 42) / 2 = 192.
        assertEquals("\"Равнины\" x=192 y=10 scale=1.0 color=FF7CFC00", draw(30));
    }

    @Test
    public void blacklistJsonIsWrittenOnFirstStartThenReadAsEdited() throws Exception {
        // By default only Stone Beach is hidden.
        assertArrayEquals(new String[] {"Stone Beach"}, new Gson().fromJson(read("blacklist.json"), String[].class));
        // The edited list replaces the default: Desert is now hidden and Stone Beach is shown.
        write("blacklist.json", "[\"Desert\"]");
        ConfigHandler.init();
        enter("Desert");
        assertFalse(draw(30).contains("Desert"));
        enter("Stone Beach");
        assertTrue(draw(1).contains("\"Stone Beach\""));

        // An empty blacklist file leaves Desert shown, so no entry of the previous list stays in
        // force.
        write("blacklist.json", "");
        ConfigHandler.init();
        enter("Desert");
        assertTrue(draw(1).contains("\"Desert\""));
    }

    @Test
    public void blacklistedBiomeKeepsTheLastNameAndSteppingBackShowsItAgain() {
        enter("Plains");
        draw(30);
        enter("Stone Beach");
        // Entering the blacklisted biome keeps Plains on screen at full alpha instead of clearing
        // or fading it.
        assertEquals("\"Plains\" x=195 y=10 scale=1.0 color=FFFFFFFF", draw(10));
        enter("Plains");
        // Re-entering Plains counts as a change and starts the fade over: one tick in, the alpha
        // is 14.
        assertEquals("\"Plains\" x=195 y=10 scale=1.0 color=14FFFFFF", draw(1));
    }

    @Test
    public void trackingReadsTheBiomeAtThePlayersColumnAndActsOnChangesOnly() {
        // There are two strips 120 wide, and x 130 gives floorDiv(130, 120) = 1, the second strip,
        // Desert.
        WORLD.stripWidth = 120;
        WORLD.biomesAlongX = new BiomeGenBase[] {new BiomeGenBase("Plains"), new BiomeGenBase("Desert")};
        PLAYER.field_70165_t = 130;
        try {
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(PLAYER));
            assertTrue(draw(30).contains("\"Desert\""));
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(PLAYER));
            // A second update in the same biome must not restart the fade, so the alpha stays FF.
            assertTrue(draw(1).contains("color=FFFFFFFF"));
        } finally {
            // Puts the shared player back at x 0 even when an assertion fails.
            PLAYER.field_70165_t = 0;
        }
    }

    @Test
    public void livingEntityOtherThanThisClientsPlayerChangesNothing() {
        enter("Plains");
        draw(30);
        EntityLivingBase cow = new EntityLivingBase();
        cow.field_70170_p = WORLD;
        EntityPlayer otherPlayer = new EntityPlayer();
        otherPlayer.field_70170_p = WORLD;
        WORLD.biomesAlongX = new BiomeGenBase[] {new BiomeGenBase("Desert")};
        // Both stand in Desert, yet neither a non-player living entity nor a player other than the
        // client's may change the biome shown.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(cow));
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(otherPlayer));
        assertEquals("\"Plains\" x=195 y=10 scale=1.0 color=FFFFFFFF", draw(1));
    }

    @Test
    public void customTextShowsTheCustomNameInItsColor() throws Exception {
        restartWith(cfg(12, "CustomTEXT"));
        enter("Plains");
        assertEquals("\"Равнины\" x=192 y=10 scale=1.0 color=FF7CFC00", draw(30));
    }

    @Test
    public void unknownDisplayModeActsAsText() throws Exception {
        // Modes are matched exactly, so the lower-case name falls back to plain TEXT.
        restartWith(cfg(12, "customtext"));
        enter("Plains");
        assertEquals("\"Plains\" x=195 y=10 scale=1.0 color=FFFFFFFF", draw(30));
    }

    @Test
    public void biomeWithNoEntryShowsItsOwnNameWhiteToLightGrey() throws Exception {
        restartWith(cfg(12, "CustomGradientTEXT"));
        enter("Bog");
        // Without an entry the gradient runs from FFFFFF to D3D3D3, so the middle character is
        // halfway: (255 + 211) / 2 = 233, E9; each character sits 6 pixels after the one before
        // it.
        assertEquals("\"B\" x=204 y=10 scale=1.0 color=FFFFFFFF\n\"o\" x=210 y=10 scale=1.0 color=FFE9E9E9\n"
                + "\"g\" x=216 y=10 scale=1.0 color=FFD3D3D3", draw(30));
    }

    @Test
    public void hudDrawsCentredTenPixelsDownScaledByTextSize() throws Exception {
        restartWith(cfg(18, "TEXT"));
        enter("Plains");
        // Scale is 18 / 12 = 1.5; the expected position fits (427 / 1.5 - 36) / 2 = 124.3 and 10 /
        // 1.5 = 6.7, both cut.
        assertEquals("\"Plains\" x=124 y=6 scale=1.5 color=FFFFFFFF", draw(20));
        assertEquals("\"Plains\" x=124 y=6 scale=1.5 color=FFFFFFFF", draw(60));
    }

    @Test
    public void fadeRisesFallsAndEnds() {
        enter("Plains");
        // Nothing is drawn at the tick of entering.
        assertEquals("", draw(0));
        // Both 10 and 90 ticks after entering, the alpha is B4.
        assertTrue(draw(10).endsWith("color=B4FFFFFF"));
        assertTrue(draw(80).endsWith("color=B4FFFFFF"));
        // Long after the fade, where its sine would be back at 1.
        assertEquals("", draw(80));
    }

    @Test
    public void gradientDrawsEachCharacterBlendedFromStartToEnd() throws Exception {
        restartWith(cfg(12, "CustomGradientTEXT"));
        enter("Plains");
        String[] drawn = draw(30).split("\n");
        // One line per character: "Равнины" has 7.
        assertEquals(7, drawn.length);
        assertEquals("\"Р\" x=192 y=10 scale=1.0 color=FF7CFC00", drawn[0]);
        // Character 3 of 6 steps is halfway: 7C + (AD - 7C) / 2 = 148.5, FC + 3 / 2 = 253.5 and 2F
        // / 2 = 23.5; each is cut, giving 94FD17.
        assertEquals("\"н\" x=210 y=10 scale=1.0 color=FF94FD17", drawn[3]);
        // The last character takes the end colour exactly.
        assertEquals("\"ы\" x=228 y=10 scale=1.0 color=FFADFF2F", drawn[6]);
    }
}
