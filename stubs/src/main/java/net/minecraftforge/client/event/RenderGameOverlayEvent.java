// Stand-in for Forge's HUD overlay events.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    /**
     * Fired when the overlay's text is drawn.
     */
    public static class Text extends RenderGameOverlayEvent {
    }
}
