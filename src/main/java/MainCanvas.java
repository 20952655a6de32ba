import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * The main screen: the menu of Strings.menuItems, one label a row. EXIT ends the MIDlet and every
 * other label opens the message canvas under that title.
 */
public final class MainCanvas extends Canvas
{
   public int selected;
   public Game game;

   public MainCanvas(Game game, FontRenderer fontRenderer)
   {
      super();
      this.game = game;
      this.game.setScreen(this);
      // The message canvas draws its back button only for a back command labelled Back.
      this.game.messageCanvas.addCommand(new Command("Back", Command.BACK, 1));
   }
   public int menuY = 90, rowHeight = 30, labelY = 5;
   public int selX = 45, selWidth = 150, selHeight = 25;
   public int selArcWidth = 20, selArcHeight = 20;

   public final void paint(Graphics g)
   {
      g.setColor(0, 0, 0);
      g.fillRect(0, 0, game.screenWidth, game.screenHeight);
      // The selected row gets the message box's teal rounded rectangle behind its label.
      g.setColor(0, 0x9a, 0xa2);
      g.fillRoundRect(selX, menuY + selected * rowHeight, selWidth, selHeight, selArcWidth, selArcHeight);
      for (int i = 0; i < Strings.menuItems.length; i++)
      {
         FontRenderer.drawString(g, Strings.menuItems[i], game.screenWidth / 2, menuY + i * rowHeight + labelY, Graphics.TOP | Graphics.HCENTER);
      }
   }

   public final void keyPressed(int keyCode)
   {
      // UP and DOWN stop at the first and the last label; FIRE opens the selected one.
      int action = getGameAction(keyCode);
      if ((action == UP) && (selected > 0))
      {
         selected--;
      }
      else if ((action == DOWN) && (selected < Strings.menuItems.length - 1))
      {
         selected++;
      }
      else if (action == FIRE)
      {
         openSelected();
      }
      repaint();
   }

   public final void pointerPressed(int x, int y)
   {
      // A tap on a label's row selects and opens it, as FIRE does.
      int row = (y - menuY) / rowHeight;
      if ((y >= menuY) && (row < Strings.menuItems.length))
      {
         selected = row;
         openSelected();
      }
      repaint();
   }

   private void openSelected()
   {
      String label = Strings.menuItems[selected];
      if (label.equals("EXIT"))
      {
         game.exitMIDlet();
      }
      else
      {
         game.messageCanvas.setTitle(label);
         game.display.setCurrent(game.messageCanvas);
      }
   }
}
