// Stand-in for Forge's base event class.
package cpw.mods.fml.common.eventhandler;

public class Event {
}
