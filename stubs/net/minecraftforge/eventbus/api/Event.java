// Stand-in for Forge 47 (stubs/): an event.
package net.minecraftforge.eventbus.api;

public class Event {
}
