/*
 * Measures and draws ASCII text with a bitmap font whose glyphs sit side by side in one image,
 * described by per-glyph width and start-x tables. drawString turns a Graphics anchor into an
 * offset using stringWidth and fontHeight. drawStringAt then advances the pen by the width
 * drawChar returns for each char. All state is static, and the image loads once in the static
 * initializer.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font cut from one strip image. Both tables are indexed by c - '!', for chars '!' to '}'.
 */
public final class FontRenderer
{
   /**
    * Pixel width of each glyph, e.g. 'A' is index 65 - 33 = 32, width 9; stringWidth and layout
    * use these widths.
    */
   public static byte[] charWidths =
   {
      3, 6, 10, 9, 15, 10, 3, 6, 6, 7, 9, 4, 6, 4, 7, 9, 7, 9, 9, 9, 8, 9, 9, 9, 9, 3, 4, 9, 9, 9, 6, 12, 9, 9, 9, 10, 8, 8, 10, 10, 5, 6, 8, 9, 11, 10, 11, 9, 11, 9, 9, 9, 10, 9, 14, 9, 9, 8, 5, 7, 5, 10, 11, 4, 8, 8, 8, 8, 8, 7, 8, 8, 3, 4, 8, 3, 11, 8, 8, 8, 8, 7, 7, 6, 8, 7, 11, 9, 9, 7, 6, 3, 6
   };
   /**
    * Left x of each glyph in the strip; each entry is the previous one plus the previous width,
    * e.g. 'A' starts at 232 + 12 = 244.
    */
   public static short[] charOffsets =
   {
      0, 3, 9, 19, 28, 43, 53, 56, 62, 68, 75, 84, 88, 94, 98, 105, 114, 121, 130, 139, 148, 156, 165, 174, 183, 192, 195, 199, 208, 217, 226, 232, 244, 253, 262, 271, 281, 289, 297, 307, 317, 322, 328, 336, 345, 356, 366, 377, 386, 397, 406, 415, 424, 434, 443, 457, 466, 475, 483, 488, 495, 500, 510, 521, 525, 533, 541, 549, 557, 565, 572, 580, 588, 591, 595, 603, 606, 617, 625, 633, 641, 649, 656, 663, 669, 677, 684, 695, 704, 713, 720, 726, 729
   };
   public static Image fontImage;
   public static int fontStyle = Font.STYLE_PLAIN;
   public static int spaceWidth = 4;
   public static int tabWidth = 8;

   static
   {
      try
      {
         // If loading throws, the exception is dropped and fontImage stays null.
         fontImage = Image.createImage("/fonts1.png");
      }
      catch (Exception e)
      {
      }
   }

   public FontRenderer(Game game)
   {
   }

   private static int fontHeight()
   {
      // Plain and bold report a 15-pixel height; any other style reports 0, so vertical anchors
      // then move nothing.
      if ((fontStyle != Font.STYLE_PLAIN) && (fontStyle != Font.STYLE_BOLD))
      {
         return 0;
      }
      return 15;
   }

   public static int charWidth(char c)
   {
      if ((c > ' ') && (c < '~'))
      {
         return charWidths[c - '!'];
      }
      if (c == ' ')
      {
         return spaceWidth;
      }
      if (c == '\t')
      {
         return tabWidth;
      }
      // Other control characters, '~' and non-ASCII characters take no width.
      return 0;
   }

   public static int stringWidth(String str)
   {
      int stringWidth = 0;
      int stringLen = str.length();
      for (int i = 0; i < stringLen; i++)
      {
         stringWidth += charWidth(str.charAt(i));
      }
      return stringWidth;
   }

   public static void drawString(Graphics g, String s, int x, int y, int a)
   {
      final int LEFT = 1;
      final int RIGHT = 2;
      final int HCENTER = 3;
      final int TOP = 1;
      final int BOTTOM = 2;
      final int VCENTER = 3;
      int hmode = LEFT;
      int vmode = TOP;
      // Horizontal bits are tested LEFT, RIGHT, HCENTER and vertical ones TOP, BOTTOM, VCENTER, so
      // the first set bit wins; with none set the text is placed top-left.
      if ((a & Graphics.LEFT) != 0)
      {
         hmode = LEFT;
      }
      else if ((a & Graphics.RIGHT) != 0)
      {
         hmode = RIGHT;
      }
      else if ((a & Graphics.HCENTER) != 0)
      {
         hmode = HCENTER;
      }
      if ((a & Graphics.TOP) != 0)
      {
         vmode = TOP;
      }
      else if ((a & Graphics.BOTTOM) != 0)
      {
         vmode = BOTTOM;
      }
      else if ((a & Graphics.VCENTER) != 0)
      {
         vmode = VCENTER;
      }
      switch (hmode)
      {
         case RIGHT:
            x -= stringWidth(s);
            break;
         case HCENTER:
            // Half the width is rounded down, e.g. a 41-pixel string starts 20 pixels left of x.
            x -= (stringWidth(s) / 2);
            break;
         case LEFT:
            break;
      }
      switch (vmode)
      {
         case BOTTOM:
            y -= fontHeight();
            break;
         case VCENTER:
            y -= (fontHeight() / 2);
            break;
         case TOP:
            break;
      }
      drawStringAt(g, s, x, y);
   }

   private static void drawStringAt(Graphics g, String str, int x, int y)
   {
      int stringLen = str.length();
      int xPos = x;
      for (int i = 0; i < stringLen; i++)
      {
         xPos += drawChar(g, str.charAt(i), xPos, y);
      }

      // drawChar narrows the clip for each glyph, so it is widened again for later drawing.
      g.setClip(0, 0, 1000, 1000);
   }

   // glyphs are cut out of a single horizontal strip image
   private static int drawChar(Graphics g, char c, int x, int y)
   {
      if ((c > ' ') && (c < '~'))
      {
         g.setClip(x, y, charWidths[c - '!'], fontImage.getHeight());
         // Drawing the strip at x minus the glyph's offset puts that glyph at x while the clip
         // hides its neighbours, e.g. 'A' is drawn from x - 244 and 9 pixels show.
         g.drawImage(fontImage, x - charOffsets[c - '!'], y, Graphics.TOP | Graphics.LEFT);
         return charWidths[c - '!'];
      }
      // Spaces, tabs and other chars draw nothing but still advance by their charWidth.
      return charWidth(c);
   }
}
