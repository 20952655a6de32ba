import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Apart from the other tests: after EXIT the emulator runs no game in this JVM.
 */
public class ExitTest
{
   @Test
   public void exitEndsMidlet() throws Exception
   {
      MainCanvas menu = Emulator.game().canvas;
      for (int i = 1; i < Strings.menuItems.length; i++)
      {
         menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
      }
      menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
      assertTrue(!(MIDletBridge.getCurrentMIDlet() instanceof Game));
   }
}
