/*
 * Entry point that publishes itself in the static instance, which screens use to reach the
 * Display, and shows the menu each time it starts.
 */
package velridex;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class VelriDexMidlet extends MIDlet {

    public static VelriDexMidlet instance;
    /**
     * Built before the constructor body runs, so instance is still unset while MainMenu is
     * constructed.
     */
    private MainMenu menu = new MainMenu();
    public VelriDexMidlet() {
        instance = this;
    }

    public void startApp() {
        Display.getDisplay(this).setCurrent(menu);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
    public static void exit() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
        instance = null;
    }
}
