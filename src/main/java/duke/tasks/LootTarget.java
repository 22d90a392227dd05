package duke.tasks;

import java.time.Instant;

import lombok.Data;
import net.runelite.api.coords.WorldPoint;

@Data
public class LootTarget
{
    private String itemName;
    private Instant dropTime;
    private int quantity;
    private WorldPoint location;
    private int itemValue;
    private int alchValue;

    @Override
    public String toString()
    {
        return "LootTarget(itemName=" + getItemName() + ", dropTime=" + getDropTime() + ", quantity=" + getQuantity()
                + ", location=" + getLocation() + ", itemValue=" + getItemValue() + ", alchValue=" + getAlchValue() + ")";
    }
}
