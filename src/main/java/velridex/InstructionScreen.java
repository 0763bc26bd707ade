/*
 * Shows two grey help lines on black, turns the whole screen white only while key 5 is held, and
 * returns to the shared main menu on key 0.
 */
package velridex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class InstructionScreen extends Canvas {
  private boolean whiteMode=false;
  public InstructionScreen() {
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
    if (whiteMode){
      g.setColor(0xffffff);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    else{
      g.setColor(0);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(0x999999);
      Font font=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_SMALL);
      g.setFont(font);
      g.drawString("5 - мигание",5,5,Graphics.TOP|Graphics.LEFT);
      // The second line starts one font height below the first so the two lines do not overlap.
      g.drawString("0 - выход в меню",5,5+font.getHeight(),Graphics.TOP|Graphics.LEFT);
    }
  }

  protected void keyPressed(int keyCode) {
    // The press sets white mode and keyReleased clears it, so the white fill lasts from press to
    // release.
    if (keyCode == KEY_NUM5){
      whiteMode=true;
      repaint();
    }
    else if (keyCode==KEY_NUM0)
      Display.getDisplay(VelriDexMidlet.instance).setCurrent(MainMenu.mainMenu);
  }
  
  protected void keyReleased(int keyCode) {
    if (keyCode == KEY_NUM5){
      whiteMode=false;
      repaint();
    }
  }
}
