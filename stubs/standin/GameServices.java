// Stand-in for the game-services sign-in, leaderboard and achievements. Nothing is shown and no
// server is reached: it records what was asked.
package standin;

import java.util.HashMap;
import java.util.Map;

public class GameServices {
    public boolean signedIn;
    public final Map<String, Integer> submitted = new HashMap<>();
    public int leaderboardShown, achievementsShown;

    public void signIn() { signedIn = true; }

    public void submitScore(String leaderboard, int score) { submitted.put(leaderboard, score); }

    public void showLeaderboard() { leaderboardShown++; }

    public void showAchievements() { achievementsShown++; }
}
