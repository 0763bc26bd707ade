package velridex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Выход ends the MIDlet, so it runs in a JVM of its own (reuseForks false in the pom). */
public class ExitTest {
  @Test
  public void exitDestroysTheMidlet() throws Exception {
    // Starts the emulator host through the other class's setup, because this class has no setup of
    // its own and must start it first.
    VelriDexMidletTest.start();
    assertTrue(MIDletBridge.getCurrentMIDlet() instanceof VelriDexMidlet);
    MainMenu menu = VelriDexMidletTest.menu;
    menu.commandAction(new Command("Выход", Command.EXIT, 1), menu);
    assertNull(VelriDexMidlet.instance);
    assertFalse(MIDletBridge.getCurrentMIDlet() instanceof VelriDexMidlet);
  }
}
