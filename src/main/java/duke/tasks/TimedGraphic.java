package duke.tasks;

import net.runelite.api.GraphicsObject;

public class TimedGraphic {
  private GraphicsObject graphicObject;
  private int tick;

  public GraphicsObject getGraphicObject() { return this.graphicObject; }

  public int getTick() { return this.tick; }

  public TimedGraphic(int tick, GraphicsObject graphicsObject) {
    this.tick = tick;
    this.graphicObject = graphicsObject;
  }
}
