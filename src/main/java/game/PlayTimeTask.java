package game;

import java.util.TimerTask;

public final class PlayTimeTask extends TimerTask {

    PlayTimeTask(GardenMenu menu) {
    }

    /**
     * Scheduled every 1000 ms, so each tick is one second. A negative state stops counting.
     */
    public final void run() {
        // every 600 ticks one period is counted and the tick counter restarts
        if (ChatScreen.playSeconds >= 0) {
            ChatScreen.playSeconds++;
            if (ChatScreen.playSeconds >= 600) {
                ChatScreen.getInstance().elapsedPeriods++;
                ChatScreen.playSeconds = 0;
            }
        }
    }
}
