/*
 * Declares the plugin's settings in the squiredukesucellus group. Each method returns its default
 * until a value is stored under its key, and after that it returns the stored value, as PluginTest
 * checks with eatAt and bank.
 */
package gg.normetro.duke;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.plugins.squire.Selection;

@ConfigGroup("squiredukesucellus")
public interface SquireDukeSucellusConfig extends Config
{
    /**
     * The key strings here must match those the tests pass to setConfiguration, such as bank,
     * eatAt, bankLoadout and lightbearer. Renaming a key leaves values stored under the old name
     * unread.
     */
    @ConfigItem(keyName = "bank", name = "Bank", description = "Bank to restock at")
    default BankLocation bank()
    {
        return BankLocation.WEST;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "Loadout to withdraw and wear")
    default Selection bankLoadout()
    {
        // Both fields are null, meaning nothing is chosen. PluginTest asserts that getSelected
        // returns null on defaults.
        return new Selection(null, null);
    }

    @ConfigItem(keyName = "specGear", name = "Spec gear", description = "Equipment to special attack with")
    default Selection specGear()
    {
        return new Selection(null, null);
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Hitpoints at or below which to eat")
    default int eatAt()
    {
        // TaskTest relies on this default: hitpoints of 10 fall under it and make the plugin try
        // to eat.
        return 50;
    }

    @ConfigItem(keyName = "food", name = "Food", description = "Least food to start a kill with")
    default int food()
    {
        return 4;
    }

    @ConfigItem(keyName = "prayDoses", name = "Prayer doses", description = "Least prayer potion doses to start a kill with")
    default int prayDoses()
    {
        return 8;
    }

    @ConfigItem(keyName = "safeDodge", name = "Safe dodge", description = "Dodge the gaze early instead of on its tick")
    default boolean safeDodge()
    {
        return true;
    }

    @ConfigItem(keyName = "lightbearer", name = "Lightbearer", description = "Wear the lightbearer between kills")
    default boolean lightbearer()
    {
        return false;
    }

    @ConfigItem(keyName = "lowHpSpec", name = "Low HP spec", description = "Only special attack once the boss is low")
    default boolean lowHpSpec()
    {
        return false;
    }
}
