// Stand-in for the game client's API, not the real one: a saved inventory setup, which the plug-in only holds.
package gg.normetro.api;

public class InventorySetup
{
}
