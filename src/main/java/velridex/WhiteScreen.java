/*
 * Fills the whole screen with solid white, with full-screen mode hiding the title and command
 * areas, and returns to the shared main menu on key 0; other keys are ignored.
 */
package velridex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class WhiteScreen extends Canvas {
  public WhiteScreen() {
    try {
      init();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void init() throws Exception {
    setFullScreenMode(true);
  }

  protected void paint(Graphics g) {
    g.setColor(0xffffff);
    g.fillRect(0, 0, getWidth(), getHeight());
  }

  protected void keyPressed(int keyCode) {
    if (keyCode == KEY_NUM0) Display.getDisplay(VelriDexMidlet.instance).setCurrent(MainMenu.mainMenu);
  }
}
