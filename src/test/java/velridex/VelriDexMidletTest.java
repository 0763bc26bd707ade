/*
 * These tests start VelriDexMidlet once per class and keep the main menu and an OK command in
 * static fields that every test shares. ExitTest calls the public start as well. Most tests follow
 * the same path: select a mode index, fire commandAction, wait for the resulting screen, check its
 * pixels, then press key 0 and wait for the menu. Ending on the menu matters because the next test
 * expects to begin there.
 */
package velridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.Consumer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each job of the MIDlet in MicroEmulator's headless host, driven the way the program joins it:
 * the menu's selection and commandAction, then the screen that the menu made current.
 */
public class VelriDexMidletTest {
  /**
   * The offscreen image size. Most checks read only pixel 0, the top-left corner, but the FLASH
   * test needs H to be at least 5 plus two font lines.
   */
  static final int W = 40, H = 60;
  static MainMenu menu;
  static Command ok;

  @BeforeClass
  public static void start() throws Exception {
    org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "velridex.VelriDexMidlet"});
    // The menu is not assumed to be current as soon as main returns, so the test polls for it here
    // like any other screen.
    menu = waitForCurrent(MainMenu.class);
    ok = new Command("Ок", Command.OK, 1);
  }

  /** Waits, bounded, for the host to make a screen of this class current, and returns it. */
  static <T> T waitForCurrent(Class<T> type) throws InterruptedException {
    // With 100 tries at 50 ms each, the wait is bounded at about five seconds before the
    // AssertionError is thrown.
    for (int i = 0; i < 100; i++) {
      Displayable current = Display.getDisplay(VelriDexMidlet.instance).getCurrent();
      if (type.isInstance(current)) return type.cast(current);
      Thread.sleep(50);
    }
    throw new AssertionError("no " + type.getSimpleName() + " became current");
  }

  /** Paints a screen into an image and returns its pixels as 0xRRGGBB, row by row. */
  static int[] paint(Consumer<Graphics> screen) {
    Image image = Image.createImage(W, H);
    screen.accept(image.getGraphics());
    int[] pixels = new int[W * H];
    image.getRGB(pixels, 0, W, 0, 0, W, H);
    // Masking off the alpha byte lets tests compare plain 0xRRGGBB values, whatever alpha the
    // image reports.
    for (int i = 0; i < pixels.length; i++) pixels[i] &= 0xffffff;
    return pixels;
  }

  @Test
  public void startShowsTheMenuWithFiveModes() throws Exception {
    assertSame(menu, waitForCurrent(MainMenu.class));
    assertEquals("VelriDex", menu.getTitle());
    String[] modes = {"Белый", "Красный", "Мигающий", "Сигнал SOS", "Сигнал FLASH"};
    assertEquals(modes.length, menu.size());
    for (int i = 0; i < modes.length; i++) assertEquals(modes[i], menu.getString(i));
  }

  @Test
  public void whiteStaysLitUntilKeyZero() throws Exception {
    // Menu index order matches the mode list checked in the first test, so index 0 is the white
    // mode.
    menu.setSelectedIndex(0, true);
    menu.commandAction(ok, menu);
    WhiteScreen white = waitForCurrent(WhiteScreen.class);
    assertEquals(0xffffff, paint(white::paint)[0]);
    white.keyPressed(Canvas.KEY_NUM5);
    // The pause gives any screen change time to happen, so the next assertion shows that key 5 did
    // not leave the white screen.
    Thread.sleep(300);
    assertSame(white, Display.getDisplay(VelriDexMidlet.instance).getCurrent());
    white.keyPressed(Canvas.KEY_NUM0);
    waitForCurrent(MainMenu.class);
  }

  @Test
  public void redPaintsRed() throws Exception {
    menu.setSelectedIndex(1, true);
    menu.commandAction(ok, menu);
    RedScreen red = waitForCurrent(RedScreen.class);
    assertEquals(0xff0000, paint(red::paint)[0]);
    red.keyPressed(Canvas.KEY_NUM0);
    waitForCurrent(MainMenu.class);
  }

  @Test
  public void blinkingAlternatesBlackAndOrange() throws Exception {
    menu.setSelectedIndex(2, true);
    menu.commandAction(ok, menu);
    OrangeBlinkCanvas blink = waitForCurrent(OrangeBlinkCanvas.class);
    // Key 0 cancels its timer, so only this test paints it from here on.
    blink.keyPressed(Canvas.KEY_NUM0);
    waitForCurrent(MainMenu.class);
    int first = paint(blink::paint)[0];
    // The XOR equals 0xff7f00 only when one paint is black and the other orange, for example 0 ^
    // 0xff7f00. So each paint call flips the phase, and the third paint matches the first.
    assertEquals(0xff7f00, first ^ paint(blink::paint)[0]);
    assertEquals(first, paint(blink::paint)[0]);
  }

  @Test
  public void sosOpensTheSignal() throws Exception {
    menu.setSelectedIndex(3, true);
    menu.commandAction(ok, menu);
    waitForCurrent(BlinkCanvas.class).keyPressed(Canvas.KEY_NUM0);
    waitForCurrent(MainMenu.class);
  }

  @Test
  public void flashShowsTwoInstructionLinesAndLightsWhileFiveIsHeld() throws Exception {
    menu.setSelectedIndex(4, true);
    menu.commandAction(ok, menu);
    InstructionScreen flash = waitForCurrent(InstructionScreen.class);
    int[] dark = paint(flash::paint);
    assertEquals(0, dark[0]);
    // The check assumes text starts at row 5 with one line per font height.
    int line = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL).getHeight();
    int[] inked = new int[2];
    // i / W is the pixel row, and (row - 5) / line picks the text line. With a line height of 10,
    // row 17 gives (17 - 5) / 10 = 1, the second line.
    for (int i = 5 * W; i < (5 + 2 * line) * W; i++) if (dark[i] != 0) inked[(i / W - 5) / line]++;
    assertTrue("first line", inked[0] > 0);
    assertTrue("second line", inked[1] > 0);
    flash.keyPressed(Canvas.KEY_NUM5);
    assertEquals(0xffffff, paint(flash::paint)[0]);
    flash.keyReleased(Canvas.KEY_NUM5);
    assertEquals(0, paint(flash::paint)[0]);
    flash.keyPressed(Canvas.KEY_NUM0);
    waitForCurrent(MainMenu.class);
  }

  @Test
  public void aboutShowsTheMemoryFigures() throws Exception {
    menu.commandAction(new Command("О проге", Command.HELP, 1), menu);
    Alert about = waitForCurrent(Alert.class);
    assertEquals("О проге...", about.getTitle());
    // (?s) lets .* run across line breaks. The two memory figures must be separated by CRLF.
    assertTrue(about.getString(), about.getString().matches("(?s).*Объем : \\d+ байт\r\nСвободно: \\d+ байт"));
    // The test does not dismiss the Alert, so it makes the menu current itself to restore the
    // starting state.
    Display.getDisplay(VelriDexMidlet.instance).setCurrent(menu);
    waitForCurrent(MainMenu.class);
  }

  /** The SOS rule: seven ticks alternate from dark, then the next group starts dark again. */
  @Test
  public void sosGroupsOfSevenEachStartDark() throws Exception {
    BlinkCanvas sos = new BlinkCanvas(); // never shown, so its timer paints nothing
    try {
      // Tick 6 of group 0 and tick 0 of group 1 are both expected dark, which is two dark paints
      // in a row at the group boundary.
      for (int group = 0; group < 2; group++)
        for (int tick = 0; tick < 7; tick++)
          assertEquals("group " + group + " tick " + tick, tick % 2 == 0 ? 0 : 0xffffff, paint(sos::paint)[0]);
    }
    finally {
      // Running this in finally cancels the canvas timer even when an assertion fails.
      sos.keyPressed(Canvas.KEY_NUM0);
    }
  }
}
