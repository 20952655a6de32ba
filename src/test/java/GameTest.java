/*
 * Drives the running game through its menu and message canvas with key codes and taps, checking
 * which screen the display shows after each step. One emulated game is shared by every test, so
 * @After puts the menu back after each test, and Emulator.settle waits for queued screen changes
 * before each check.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest
{
   static Game game;
   static Displayable shownAtStart;

   @BeforeClass
   public static void start() throws Exception
   {
      game = Emulator.game();
      Emulator.settle(game);
      // Captured once, before any test switches screens, so startShowsMainCanvas sees what the
      // game showed at launch.
      shownAtStart = game.display.getCurrent();
   }

   @After
   public void backToMenu() throws Exception
   {
      game.display.setCurrent(game.canvas);
      Emulator.settle(game);
   }

   @Test
   public void startShowsMainCanvas()
   {
      assertSame(game.canvas, shownAtStart);
   }

   @Test
   public void menuKeysMoveSelectionAndStopAtEnds()
   {
      MainCanvas menu = game.canvas;
      menu.selected = 0;
      menu.keyPressed(menu.getKeyCode(Canvas.UP));
      assertEquals(0, menu.selected);
      // Ten presses are more than the menu has rows, so the selection must clamp at the last
      // index; one UP then moves it back by one.
      for (int i = 0; i < 10; i++)
      {
         menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
      }
      assertEquals(Strings.menuItems.length - 1, menu.selected);
      menu.keyPressed(menu.getKeyCode(Canvas.UP));
      assertEquals(Strings.menuItems.length - 2, menu.selected);
   }

   @Test
   public void fireOpensLabelAndBackKeyReturns() throws Exception
   {
      MainCanvas menu = game.canvas;
      // The test expects index 4 of the menu to be HELP.
      menu.selected = 4;
      menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
      Emulator.settle(game);
      assertSame(game.messageCanvas, game.display.getCurrent());
      assertEquals("HELP", game.messageCanvas.title);
      assertEquals("Back", game.messageCanvas.backCommand.getLabel());
      assertEquals(Command.BACK, game.messageCanvas.backCommand.getCommandType());
      // The raw key code -7 is expected to act as the message canvas's back key.
      game.messageCanvas.keyPressed(-7);
      Emulator.settle(game);
      assertSame(game.canvas, game.display.getCurrent());
   }

   @Test
   public void tapOpensRowAndLowerRightTapReturns() throws Exception
   {
      MainCanvas menu = game.canvas;
      // With menuY 90 and rowHeight 30, this taps y 130, and (130 - 90) / 30 gives row 1, which
      // the test expects to be "NEW GAME".
      menu.pointerPressed(120, menu.menuY + menu.rowHeight + 10);
      Emulator.settle(game);
      assertEquals(1, menu.selected);
      assertSame(game.messageCanvas, game.display.getCurrent());
      assertEquals("NEW GAME", game.messageCanvas.title);
      // A tap at (220, 380) is expected to land on the message canvas's back button.
      game.messageCanvas.pointerPressed(220, 380);
      Emulator.settle(game);
      assertSame(game.canvas, game.display.getCurrent());
   }

   @Test
   public void logErrorLogsMessagesAndNull()
   {
      assertTrue(game.logError("failed"));
      // logError must accept null and still return true.
      assertTrue(game.logError(null));
   }

   @Test
   public void alertErrorShowsOneAlertOverCurrentScreen() throws Exception
   {
      assertTrue(game.alertError("first"));
      Emulator.settle(game);
      Alert alert = (Alert) game.display.getCurrent();
      assertEquals("first", alert.getString());
      assertSame(AlertType.ERROR, alert.getType());
      // A second error raised while the first alert is up must not replace it, so the same Alert
      // stays current.
      assertTrue(game.alertError("second"));
      Emulator.settle(game);
      assertSame(alert, game.display.getCurrent());
   }
}
