/*
 * Full-screen canvas that shows a title and a message in a rounded box, drawn with the bitmap
 * FontRenderer and scrolled with up and down keys. wrapText must run first to fill lines,
 * lineCount and totalLines. paint starts at firstLine and records lastLine, which keyPressed uses
 * to limit scrolling. Commands are kept in fields and fired by soft keys or a lower-right touch;
 * images load in showNotify and are dropped in hideNotify.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MessageCanvas extends Canvas
{
   public int state;
   public String noDataText = "No Data ";
   public String title = "";
   /**
    * Starts with five slots; growLines adds five more whenever a new line index reaches the end.
    */
   public String[] lines = {null, null, null, null, null};
   public int lineCount;
   public int firstLine;
   public int totalLines;
   public int lastLine;
   public int canvasWidth;
   public int canvasHeight;
   public int lineSpacing = 6;
   public Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
   /**
    * These read the real canvas size, but the constructor replaces both with the game's fixed
    * 240x400.
    */
   public int height = getHeight();
   public int width = getWidth();
   public Command command;
   public Command backCommand;
   public CommandListener commandListener;
   public Image background;
   public Image backButtonImage;
   public Game game;

   public MessageCanvas(Game game)
   {
      super();
      font.getHeight();
      this.game = game;
      this.game.setScreen(this);
      this.title = "";
      this.width = this.game.screenWidth;
      this.height = this.game.screenHeight;
      this.canvasWidth = width;
      this.canvasHeight = height;
   }
   /**
    * Layout values assume a 240x400 screen; a press counts as a back touch only beyond (190, 340).
    */
   public int touchMinX = 190, touchMinY = 340;
   public int backButtonX = 218, backButtonY = 380;
   public int boxX = 5, boxY = 70, boxWidth = 230, boxHeight = 270;
   public int boxArcWidth = 20, boxArcHeight = 20;
   public int textY = 80, lineStep = 20;
   public final void setTitle(String title)
   {
      this.title = title;
   }

   public final void paint(Graphics g)
   {
      // Only state 0 draws anything; other values leave the screen unpainted.
      switch (state)
      {
         case 0:
            try
            {
               int lindex, yoffset = textY;
               if (background == null)
               {
                  g.fillRect(0, 0, canvasWidth, canvasHeight);
               }
               else
               {
                  g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
               }
               g.setColor(0, 0x9a, 0xa2);
               g.fillRoundRect(boxX, boxY, boxWidth, boxHeight, boxArcWidth, boxArcHeight);
               if (title != null)
               {
                  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                  g.drawString(title, canvasWidth / 2, boxY - 10, Graphics.BOTTOM | Graphics.HCENTER);
               }

               g.setFont(font);
               g.setColor(255, 255, 255);
               // lineCount is 0 only before any wrapText call, since wrapText always ends with at
               // least one line; the placeholder sits lineSpacing / 2 = 3 pixels lower.
               if (lineCount == 0)
               {
                  FontRenderer.drawString(g, noDataText, (canvasWidth - 
                  FontRenderer.stringWidth(noDataText)) / 2, yoffset + lineSpacing / 2, Graphics.TOP | Graphics.LEFT);
               }
               else if (lineCount == 1)
               {
                  FontRenderer.drawString(g, lines[0], (canvasWidth - 
                  FontRenderer.stringWidth(lines[0])) / 2, yoffset, Graphics.TOP | Graphics.LEFT);
               }
               else
               {
                  g.setColor(255, 255, 255);
                  lindex = firstLine;
                  // draw as many lines as fit, starting from the scroll position
                  while ((lindex < lineCount) && ((yoffset + lineStep) < (canvasHeight - 10)))
                  {
                     if (game.retryCount != 13)
                     {
                        FontRenderer.drawString(g, lines[lindex], (width - 
                        FontRenderer.stringWidth(lines[lindex])) / 2, yoffset, Graphics.TOP | Graphics.LEFT);
                     }
                     lindex++;
                     yoffset += lineStep;
                  }
                  // With textY 80, lineStep 20 and height 400, lines draw at y 80 to 360, at most
                  // 15, and lastLine is the index after the last one drawn.
                  lastLine = lindex;
                  g.drawImage(backButtonImage, backButtonX, backButtonY, 0);
                  // Returning here means the BACK-label check below applies only to empty or
                  // single-line messages.
                  return;
               }
               if ((backCommand != null) && (backCommand.getLabel().toUpperCase().equals("BACK")))
               {
                  // Anchored at its lower-right corner, so the image ends at (193, 360).
                  g.drawImage(backButtonImage, backButtonX - 25, backButtonY - 20, Graphics.BOTTOM | Graphics.RIGHT);
               }
               return;
            }
            catch (Exception ex)
            {
               break;
            }
         default:
            break;
      }
   }

   public final void pointerPressed(int x, int y)
   {
      if ((x > touchMinX) && (y > touchMinY))
      {
         System.out.println("x=" + x + "  y=" + y);
         // Same as key -7, which returns to the game's main canvas.
         keyPressed(-7);
      }
   }

   /**
    * Overrides Displayable's handling without calling it, so the platform is not given these
    * commands; they act only through keyPressed.
    */
   public final void removeCommand(Command cmd)
   {
      if (cmd == command)
      {
         command = null;
      }
      else if (cmd == backCommand)
      {
         backCommand = null;
      }
   }

   public final void addCommand(Command cmd)
   {
      int type = cmd.getCommandType();
      // BACK, CANCEL and EXIT all count as the back command; a later one replaces the earlier.
      if ((type == Command.BACK) || (type == Command.CANCEL) || (type == Command.EXIT))
      {
         backCommand = cmd;
      }
      else
      {
         command = cmd;
      }
   }

   public final void setCommandListener(CommandListener listener)
   {
      // keyPressed sends the non-back command to this listener on key code -6.
      commandListener = listener;
   }

   // splits the message into lines that fit the canvas width
   public final void wrapText(String msg)
   {
      // A null msg is wrapped as the text "null", since string concatenation gives that.
      int lineWidth = 0;
      int wordLen = 0;
      int start = 0;
      boolean spaceFound = false;
      // Leaves room for one 'M' plus 30 pixels: with a 240 canvas, 240 - 11 - 30 = 199.
      int maxLineWidth = canvasWidth - FontRenderer.stringWidth("M") - 30;
      // The trailing space makes the last word flush through the space case.
      msg = msg + " ";
      firstLine = 0;
      lineCount = 0;
      lines[lineCount] = "";
      char[] data = msg.toCharArray();
      System.out.println("Message " + msg);
      for (int i = 0; i < data.length; i++)
      {
         // wordLen measures the pending text from start up to and including data[i].
         wordLen += FontRenderer.charWidth(data[i]);
         System.out.println(data[i]);
         switch (data[i])
         {
            case '\r':
            case '\n':
               lines[lineCount] = lines[lineCount] + new String(data, start, i - start);
               lineCount++;
               growLines(lineCount);
               lines[lineCount] = "";
               lineWidth = 0;
               wordLen = 0;
               start = i + 1;
               spaceFound = false;
               break;
            case ' ':
               // Appends the pending word and the space, then remeasures, so lineWidth includes
               // the trailing space.
               lines[lineCount] = lines[lineCount] + new String(data, start, i - start) + " ";
               wordLen = 0;
               lineWidth = FontRenderer.stringWidth(lines[lineCount]);
               start = i + 1;
               spaceFound = true;
               break;
            default:
               if (wordLen + lineWidth <= maxLineWidth)
               {
                  continue;
               }
               // If the line already holds a space, the pending word minus this char moves to a
               // new line; otherwise the word alone is too wide and is split, its first part
               // staying on the current line.
               if (spaceFound)
               {
                  lineCount++;
                  growLines(lineCount);
                  lines[lineCount] = new String(data, start, i - start);
                  spaceFound = false;
               }
               else
               {
                  lines[lineCount] = lines[lineCount] + new String(data, start, i - start);
                  lineCount++;
                  growLines(lineCount);
                  lines[lineCount] = "";
               }
               // The overflowing char begins the new pending text, so wordLen restarts at its
               // width and start points at it.
               wordLen = FontRenderer.charWidth(data[i]);
               lineWidth = FontRenderer.stringWidth(lines[lineCount]);
               start = i;
         }
      }
      // Counts the last line, so lineCount and totalLines are always at least 1.
      lineCount++;
      growLines(lineCount);
      totalLines = lineCount;
   }

   private void growLines(int index)
   {
      // Called after each lineCount++ and before lines[lineCount] is written, e.g. index 5 in a
      // 5-slot array yields a 10-slot copy.
      if (index == lines.length)
      {
         String[] tmp = new String[lines.length + 5];
         System.arraycopy(lines, 0, tmp, 0, lines.length);
         lines = null;
         lines = tmp;
         System.gc();
      }
   }

   public final void keyPressed(int keyCode)
   {
      // Down scrolls only while lines remain past lastLine; up stops at 0.
      if (getGameAction(keyCode) == DOWN)
      {
         if (totalLines > lastLine)
         {
            firstLine++;
         }
      }
      else if (getGameAction(keyCode) == UP)
      {
         if (firstLine > 0)
         {
            firstLine--;
         }
      }
      else if (keyCode == -6)
      {
         // Fires only when both the command and a listener are set.
         if ((command != null) && (commandListener != null))
         {
            commandListener.commandAction(command, this);
         }
      }
      else if (keyCode == -7)
      {
         // Key -7 switches the display back to the game's main canvas.
         game.display.setCurrent(game.canvas);
         repaint();
      }
      repaint();
   }

   public final void showNotify()
   {
      try
      {
         // Reloaded on each show; if one load throws, that image and any after it stay null, as
         // the fields start null and hideNotify clears them.
         background = Image.createImage("/storyBg.jpg");
         backButtonImage = Image.createImage("/back1.png");
      }
      catch (Exception ex)
      {
      }
      repaint();
   }

   public final void hideNotify()
   {
      // Dropping the images while hidden lets them be collected; showNotify loads them again.
      background = null;
      backButtonImage = null;
      System.gc();
   }
}
