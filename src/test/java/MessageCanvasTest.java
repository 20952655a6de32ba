/*
 * Tests MessageCanvas through its public fields. wrapText fills lines and lineCount, paint and the
 * arrow keys move firstLine, and addCommand and removeCommand fill the command and backCommand
 * slots. paint must also place the title and the text. All tests share the game's single message
 * canvas, so each one sets the text or commands it checks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

public class MessageCanvasTest
{
   static MessageCanvas box;

   @BeforeClass
   public static void start()
   {
      box = Emulator.game().messageCanvas;
   }

   /**
    * Joins the wrapped lines in order, so a test can check that wrapping neither drops nor
    * duplicates characters.
    */
   private static String joined()
   {
      StringBuffer all = new StringBuffer();
      for (int i = 0; i < box.lineCount; i++)
      {
         all.append(box.lines[i]);
      }
      return all.toString();
   }

   @Test
   public void wrapTextBreaksAtSpacesNewlinesAndLongWords()
   {
      // Each trimmed line must fit in this width: the canvas width less one M glyph and 30 pixels.
      int usable = box.canvasWidth - FontRenderer.stringWidth("M") - 30;
      String words = "THE QUICK BROWN FOX JUMPS OVER THE LAZY DOG AND RUNS AWAY FROM THE HUNTER";
      String longWord = "MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM";
      String[] messages = {words, longWord};
      for (int m = 0; m < messages.length; m++)
      {
         box.wrapText(messages[m]);
         assertTrue(box.lineCount > 1);
         // Wrapping keeps every character and adds one space after the last one. The long word has
         // no spaces, so it must be split inside the word.
         assertEquals(messages[m] + " ", joined());
         for (int i = 0; i < box.lineCount; i++)
         {
            assertTrue(box.lines[i], FontRenderer.stringWidth(box.lines[i].trim()) <= usable);
         }
      }
      // A newline ends its line and is dropped, so "ONE" has no trailing space while the last line
      // still gets one.
      box.wrapText("ONE\nTWO");
      assertEquals(2, box.lineCount);
      assertEquals("ONE", box.lines[0]);
      assertEquals("TWO ", box.lines[1]);
   }

   @Test
   public void manyLinesScrollOnlyWithinText()
   {
      Graphics g = Image.createImage(240, 400).getGraphics();
      box.wrapText("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12\n13\n14\n15\n16\n17\n18\n19\n20");
      for (int i = 0; i < 10; i++)
      {
         box.paint(g);
         box.keyPressed(box.getKeyCode(Canvas.DOWN));
      }
      // 15 lines fit, so 20 lines scroll down by 5 and no further.
      assertEquals(5, box.firstLine);
      for (int i = 0; i < 10; i++)
      {
         box.keyPressed(box.getKeyCode(Canvas.UP));
      }
      assertEquals(0, box.firstLine);
   }

   @Test
   public void softKeysAndCommandSlots()
   {
      final Command[] fired = {null};
      Command ok = new Command("OK", Command.OK, 1);
      box.addCommand(ok);
      box.setCommandListener(null);
      // With no listener set, soft key -6 must do nothing and not throw. Once a listener is set,
      // the same key must deliver the OK command.
      box.keyPressed(-6);
      box.setCommandListener((c, d) -> fired[0] = c);
      box.keyPressed(-6);
      assertSame(ok, fired[0]);
      int[] backTypes = {Command.BACK, Command.CANCEL, Command.EXIT};
      // BACK, CANCEL and EXIT commands each take the back slot and replace the one before, while
      // OK stays in the other slot.
      for (int i = 0; i < backTypes.length; i++)
      {
         Command back = new Command("Back", backTypes[i], 1);
         box.addCommand(back);
         assertSame(back, box.backCommand);
         assertSame(ok, box.command);
      }
      // Removing OK empties its slot, so -6 then fires nothing.
      box.removeCommand(ok);
      assertNull(box.command);
      fired[0] = null;
      box.keyPressed(-6);
      assertNull(fired[0]);
      box.removeCommand(box.backCommand);
      assertNull(box.backCommand);
   }

   @Test
   public void paintDrawsTitleAboveBoxAndCentresOneLine()
   {
      Image image = Image.createImage(240, 400);
      box.setTitle("HELP");
      box.wrapText("HELLO");
      box.paint(image.getGraphics());
      // Reads every row above boxY, and the check passes if any pixel there is not black.
      int[] above = new int[240 * box.boxY];
      image.getRGB(above, 0, 240, 0, 0, 240, box.boxY);
      boolean titleDrawn = false;
      for (int i = 0; i < above.length; i++)
      {
         titleDrawn |= (above[i] & 0xffffff) != 0;
      }
      assertTrue(titleDrawn);
      // Row textY + 5 lies inside the glyphs of the single line.
      int[] text = Emulator.whiteRange(image, box.textY + 5);
      // The line is "HELLO " and is centred with its trailing space, which draws nothing.
      assertEquals((box.canvasWidth - FontRenderer.stringWidth("HELLO ")) / 2, text[0]);
      // The white span, from its first pixel to its last, must equal the width of HELLO alone.
      assertEquals(FontRenderer.stringWidth("HELLO"), text[1] - text[0] + 1);
   }
}
