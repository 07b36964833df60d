/*
 * Guards water-all: when getThirstyPlants finds none among the screen's items it shows a message,
 * otherwise a confirmation that runs WaterAllConfirm on accept.
 */
package game;

import selrivo.main.GameCanvas;

public final class WaterAllPrompt implements Action {
	private FarmScreen screen;

	WaterAllPrompt(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		if (FarmScreen.getThirstyPlants(screen.items).size() <= 0) {
			GameCanvas.showMessage("Chưa có hoa cần tưới nước");
		} else {
			GameCanvas.showConfirm(
					"Chức năng tưới nước toàn bộ sẽ tốn 1 dina,bạn có đồng ý không?",
					new WaterAllConfirm(this));
		}
	}
}
