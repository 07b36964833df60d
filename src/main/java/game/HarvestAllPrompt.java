/*
 * Guards harvest-all: when getHarvestablePlants finds none among the screen's items it shows a
 * message, otherwise a confirmation that runs HarvestAllConfirm on accept.
 */
package game;

import selrivo.main.GameCanvas;

public final class HarvestAllPrompt implements Action {
	private FarmScreen screen;

	HarvestAllPrompt(FarmScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		if (FarmScreen.getHarvestablePlants(screen.items).size() <= 0) {
			GameCanvas.showMessage("Chưa có hoa đến thời kỳ thu hoạch");
		} else {
			GameCanvas
					.showConfirm(
							"Thu hoạch toàn bộ mất 1 dina,bạn có đồng ý không?",
							new HarvestAllConfirm(this));
		}
	}
}
