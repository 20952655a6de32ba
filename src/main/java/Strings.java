/**
 * Holds shared text: menu labels, the high-score store name, the new-high-score prompt, and a
 * changeable player name.
 */
public final class Strings
{
   public static final String[] menuItems = {
      "CONTINUE", "NEW GAME", "SETTINGS", "HIGH SCORE", "HELP", "ABOUT US", "EXIT"
   };

   static
   {
      String[] difficultyLevels = {"EASY", "HARD"};
   }

   public static String highScoreStoreName = "hs";
   public static String newHighScoreText = "New High Score\nEnter Your Name";
   public static String playerName = "";
}
