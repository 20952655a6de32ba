/*
 * Checks FontRenderer's glyph widths and anchor handling by drawing white text onto black emulator
 * images and measuring the white pixels in one row.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

public class FontRendererTest
{
   @BeforeClass
   public static void start()
   {
      // Images need the emulator's device.
      Emulator.game();
   }

   @Test
   public void stringWidthSumsGlyphWidths()
   {
      // A and B are 9 wide; space 4, tab 8, '~' and a non-ASCII char 0.
      assertEquals(9 + 4 + 9 + 8, FontRenderer.stringWidth("A B\t~\u00e9"));
   }

   @Test
   public void drawStringPlacesTextByAnchor()
   {
      int[] anchors = {Graphics.LEFT, Graphics.RIGHT, Graphics.HCENTER, Graphics.LEFT | Graphics.RIGHT};
      // "A~B" is 18 wide because '~' adds nothing, so RIGHT starts 18 left of x 100 and HCENTER 9
      // left of it, while LEFT|RIGHT is expected to fall back to left alignment.
      int[] starts = {100, 100 - 18, 100 - 9, 100};
      for (int i = 0; i < anchors.length; i++)
      {
         Image image = Image.createImage(240, 40);
         Graphics g = image.getGraphics();
         g.setColor(0, 0, 0);
         g.fillRect(0, 0, 240, 40);
         FontRenderer.drawString(g, "A~B", 100, 10, Graphics.TOP | anchors[i]);
         // Row 15 is 5 below the top anchor at y 10, and white must run across all 18 columns from
         // the start.
         int[] text = Emulator.whiteRange(image, 15);
         assertEquals(starts[i], text[0]);
         assertEquals(starts[i] + 17, text[1]);
      }
   }
}
