import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Image;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once a JVM in the emulator's headless mode, as the tests' host.
 */
public final class Emulator
{
   public static Game game()
   {
      if (!(MIDletBridge.getCurrentMIDlet() instanceof Game))
      {
         Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Game"});
      }
      return (Game) MIDletBridge.getCurrentMIDlet();
   }

   /**
    * Waits until the emulator has run the events queued so far, such as a setCurrent.
    */
   public static void settle(Game game) throws InterruptedException
   {
      CountDownLatch done = new CountDownLatch(1);
      game.display.callSerially(done::countDown);
      done.await(5, TimeUnit.SECONDS);
   }

   /**
    * The first and the last x of white pixels in row y, or -1 for both when there are none.
    */
   public static int[] whiteRange(Image image, int y)
   {
      int[] range = {-1, -1};
      int[] row = new int[image.getWidth()];
      image.getRGB(row, 0, row.length, 0, y, row.length, 1);
      for (int x = 0; x < row.length; x++)
      {
         if ((row[x] & 0xffffff) == 0xffffff)
         {
            range[0] = (range[0] < 0) ? x : range[0];
            range[1] = x;
         }
      }
      return range;
   }
}
