/*
 * MIDlet that builds the main canvas and shows it at startup, and gives other screens error
 * alerts, a log form, exit and a fixed screen size. Field initializers run before the constructor
 * body, so messageCanvas is created, and setScreen has set the size, before canvas is built.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class Game
   extends MIDlet
{
   public Display display = Display.getDisplay(this);
   public MainCanvas canvas = null;
   public FontRenderer fontRenderer = new FontRenderer(this);
   private static Form logForm = new Form("Log");
   public int retryCount;
   /**
    * MessageCanvas reads screenWidth and screenHeight right after calling setScreen; those fields
    * have no initializers, so the values set during this call are kept.
    */
   public MessageCanvas messageCanvas = new MessageCanvas(this);
   public int screenWidth;
   public int screenHeight;

   public Game()
   {
      canvas = new MainCanvas(this, fontRenderer);
      display.setCurrent(canvas);
   }

   public void setScreen(Canvas c)
   {
      c.setFullScreenMode(true);
      // The size is fixed at 240x400, not read from the canvas.
      screenWidth = 240;
      screenHeight = 400;
   }

   public void startApp()
   {
   }

   public void pauseApp()
   {
   }

   public void destroyApp(boolean unconditional)
   {
      try
      {
         canvas = null;
         display = null;
      }
      catch (Exception ex)
      {
      }
   }

   public boolean exitMIDlet()
   {
      boolean status = true;
      try
      {
         notifyDestroyed();
      }
      catch (Exception ex)
      {
         status = false;
      }
      return status;
   }

   public Display getDisplay()
   {
      return Display.getDisplay(this);
   }

   public boolean alertError(String message)
   {
      boolean status = false;
      Alert alert = null;
      String title = "Error";
      AlertType atype = AlertType.ERROR;
      try
      {
         alert = new Alert(title, message, null, atype);
         Displayable disp = display.getCurrent();
         // If an Alert is already showing, no new one is shown, yet true is still returned;
         // otherwise the alert returns to the previous screen when dismissed.
         if (!(disp instanceof Alert))
         {
            display.setCurrent(alert, disp);
         }
         status = true;
      }
      catch (Exception ex)
      {
         status = false;
      }
      return status;
   }

   public boolean logError(String message)
   {
      boolean res = true;
      try
      {
         if (message != null)
         {
            logForm.append(message);
         }
         else
         {
            // A null message is logged as the text NULL; false means append threw.
            logForm.append("NULL");
         }
      }
      catch (Exception e)
      {
         res = false;
      }
      return res;
   }
}
