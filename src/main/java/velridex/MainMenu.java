/*
 * Builds the application's main list of five light modes and handles its commands. The constructor
 * stores itself in the static mainMenu field, which every mode screen uses to come back here, so a
 * MainMenu must exist before any mode screen handles key 0. Choosing an entry creates a new screen
 * each time; the about alert is shown over the list and returns to it when dismissed.
 */
package velridex;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MainMenu extends List implements CommandListener {
  private static final String[] items = {
      "Белый",
      "Красный",
      "Мигающий",
      "Сигнал SOS",
      "Сигнал FLASH"};
  static Displayable mainMenu = null;
  Alert aboutAlert;
  public MainMenu() {
    super("VelriDex", List.IMPLICIT, items, null);
    try {
      init();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Assigned after init so the field is set even if init throws, since that exception is only
    // printed.
    mainMenu = this;
  }

  private void init() throws Exception {
    aboutAlert = new Alert("");
    aboutAlert.setTitle("О проге...");
    // The memory totals are read once here, so the about text shows figures from construction
    // time, not from when it is opened.
    aboutAlert.setString("VelriDex (c) 2005 Author\nhttp://velridex.example\n\n translated to rus by Translator\r\nОбъем : " + Runtime.getRuntime().totalMemory() + " байт" + "\r\nСвободно: " +
                         Runtime.getRuntime().freeMemory() + " байт");
    aboutAlert.setType(AlertType.INFO);
    aboutAlert.setTimeout(Alert.FOREVER);
    setCommandListener(this);
    addCommand(new Command("Ок", Command.OK, 1));
    addCommand(new Command("О проге", Command.HELP, 1));
    addCommand(new Command("Выход", Command.EXIT, 1));
  }

  public void commandAction(Command c, Displayable d) {
    // Each check runs independently; after EXIT the instance is null, so no later branch may touch
    // VelriDexMidlet.instance for the same command.
    if (c.getCommandType() == Command.EXIT) VelriDexMidlet.exit();
    if (c.getCommandType() == Command.HELP) Display.getDisplay(VelriDexMidlet.instance).setCurrent(aboutAlert, this);
    // The select key of an IMPLICIT list sends SELECT_COMMAND; it opens a mode as the OK command
    // does.
    if (c.getCommandType() == Command.OK || c == SELECT_COMMAND) {
      // The index follows the order of items: 0 white, 1 red, 2 orange blink, 3 black and white
      // blink, 4 the hold-to-light screen.
      switch (getSelectedIndex()) {
        case 0: // White
          Display.getDisplay(VelriDexMidlet.instance).setCurrent(new WhiteScreen());
          break;
        case 1: // Red
          Display.getDisplay(VelriDexMidlet.instance).setCurrent(new RedScreen());
          break;
        case 2: // Blinking
          Display.getDisplay(VelriDexMidlet.instance).setCurrent(new OrangeBlinkCanvas());
          break;
        case 3: // SoS        
          Display.getDisplay(VelriDexMidlet.instance).setCurrent(new BlinkCanvas());
          break;
        case 4: // Flash        
          Display.getDisplay(VelriDexMidlet.instance).setCurrent(new InstructionScreen());
      }
    }
  }
}
