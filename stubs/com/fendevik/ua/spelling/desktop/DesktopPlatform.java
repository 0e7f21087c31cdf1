// Stand-in for the platform's services on the desktop: the real leaderboard is a sign-in service of
// the phone's platform. It keeps the best score of each leaderboard and logs what it gets.
package com.fendevik.ua.spelling.desktop;

import com.badlogic.gdx.g;
import com.fendevik.ua.spelling.audio.AudioPlayer;
import com.fendevik.ua.spelling.services.Leaderboard;
import java.util.EnumMap;
import java.util.Map;

public class DesktopPlatform implements AudioPlayer {

    public final Map<Leaderboard, Integer> best = new EnumMap<>(Leaderboard.class);

    @Override
    public void onResume() {
        g.a.a("Platform", "onResume()");
    }

    @Override
    public void submitScore(Leaderboard leaderboard, int score) {
        g.a.a("Platform", "submitScore(" + leaderboard + ", " + score + ")");
        best.merge(leaderboard, score, Math::max);
    }
}
