/*
 * Timer task that calls refresh on every tile in the board's items array, and does nothing while
 * that array is null.
 */
package game;

import java.util.TimerTask;

public final class BoardRefreshTask extends TimerTask {
	private ScrollingBoard board;

	BoardRefreshTask(ScrollingBoard b) {
		board = b;
	}

	public final void run() {
		if (board.items != null) {
			for (int i = 0; i < board.items.length; i++) {
				board.items[i].refresh();
			}
		}
	}
}
