/*
 * Restocks at the bank. Away from the bank, or with no loadout configured, it yields. Otherwise it
 * loads the loadout and, on a later call, clears the plugin's paused and waiting flags.
 */
package duke.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(name = "Restocking supplies", blocking = true, priority = Integer.MAX_VALUE - 50)
public class SupplyTask extends BankTaskBase {
    @Override
    protected boolean execute() {
        if (!isAtBank()) {
            return false;
        }

        BankLoadout loadout = getBankLoadout();
        if (loadout == null) {
            return false;
        }

        // Loading and unpausing happen on separate calls, so the flags clear only on a call after
        // isLoaded reports true. TaskTest sees this as a withdraw tick followed by an empty tick.
        if (!loadout.isLoaded()) {
            loadout.load();
            return true;
        }

        plugin.setPaused(false);
        plugin.setWaiting(false);
        return true;
    }
}
