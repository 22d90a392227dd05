package duke.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", blocking = true, priority = Integer.MAX_VALUE)
public class BankWalkTask extends BankTaskBase {
    @Override
    protected boolean execute() {
        if (plugin.isWaiting()) {
            return false;
        }

        if (isAtBank()) {
            return false;
        }

        Movement.walkTo(config.bank().getLocation());
        return true;
    }

}
