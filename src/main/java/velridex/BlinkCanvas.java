/*
 * Blinks the full screen black and white, alternating between a fast and a slow phase. A timer
 * task only requests repaints; paint draws the colour, flips it, counts ticks and, on the seventh,
 * swaps the period and replaces the timer. Pressing 0 stops the timer and returns to the shared
 * menu.
 */
package velridex;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class BlinkCanvas extends Canvas {
  private Timer timer;
  private ToggleRepaintTask task;
  private boolean lit = false;
  private int period;
  private int tickCount;
  private int shortPeriod = 350;
  private int longPeriod = 700;

  public BlinkCanvas() {
    try {
      init();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void init() throws Exception {
    setFullScreenMode(true);
    period = shortPeriod;
    tickCount = 0;
    timer = new Timer();
    task = new ToggleRepaintTask(this);
    timer.scheduleAtFixedRate(task, 0, period);
  }

  protected void paint(Graphics g) {
    if (!lit) {
      g.setColor(0x000000);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    else {
      g.setColor(0xffffff);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    // Because the flip happens in paint, any repaint, not only a timer tick, advances the
    // sequence.
    lit = !lit;
    tickCount++;

    // Example: with lit starting false, ticks 1 to 7 at 350 ms paint black, white, black, white,
    // black, white, black; lit is then forced false, so the new 700 ms timer, firing at once,
    // paints black again.
    if (tickCount == 7) {
      if (period == shortPeriod) period = longPeriod;
      else period = shortPeriod;
      timer.cancel();
      timer = new Timer();
      task = new ToggleRepaintTask(this);
      timer.scheduleAtFixedRate(task, 0, period);
      tickCount = 0;
      lit = false;
    }
  }

  static class ToggleRepaintTask extends TimerTask {
    private final BlinkCanvas owner;

    ToggleRepaintTask(BlinkCanvas owner) {
      this.owner = owner;
    }

    public void run() {
      owner.repaint();
    }
  }

  protected void keyPressed(int keyCode) {
    if (keyCode == KEY_NUM0) {
      timer.cancel();
      timer = null;
      Display.getDisplay(VelriDexMidlet.instance).setCurrent(MainMenu.mainMenu);
    }
  }
}
