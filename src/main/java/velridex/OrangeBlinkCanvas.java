/*
 * Blinks the full screen between black and orange every 500 ms until key 0 is pressed. A timer
 * task only calls repaint; paint draws the colour chosen by lit and then flips it, so the first
 * paint, scheduled with no delay, is black.
 */
package velridex;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class OrangeBlinkCanvas extends Canvas {
  private Timer timer;
  private RepaintTask task;
  private boolean lit = false;

  public OrangeBlinkCanvas() {
    try {
      init();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void init() throws Exception {
    setFullScreenMode(true);
    timer = new Timer();
    task = new RepaintTask(this);
    timer.scheduleAtFixedRate(task, 0, 500);
  }

  protected void paint(Graphics g) {
    if (!lit) {
      g.setColor(0x000000);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    else {
      g.setColor(0xff7f00);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    lit = !lit;
  }

  static class RepaintTask extends TimerTask {

    private final OrangeBlinkCanvas owner;

    RepaintTask(OrangeBlinkCanvas owner) {
      this.owner = owner;
    }

    public void run() {
      owner.repaint();
    }
  }

  protected void keyPressed(int keyCode) {
    if (keyCode == KEY_NUM0) {
      // Cancelling stops further repaint requests before leaving; without it the timer thread
      // keeps running after the menu is shown.
      timer.cancel();
      timer = null;
      Display.getDisplay(VelriDexMidlet.instance).setCurrent(MainMenu.mainMenu);
    }
  }
}
