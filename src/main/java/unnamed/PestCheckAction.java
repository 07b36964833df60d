package unnamed;

import game.*;
import selrivo.main.GameCanvas;

/**
 * CHECK PESTS
 */
public final class PestCheckAction implements Callback {
    final FarmScreen garden;

    PestCheckAction(FarmScreen pGarden) {
        garden = pGarden;
    }

    public final void execute() {
        Crop plot;
        // The null test on the pest (plot.item) comes first, so the pest's id is never read through
        // a null pest.
        if ((plot = (Crop) garden.items[garden.selection[0]]).plot.item == null ||
                !plot.plot.hasPest) {
            GameCanvas.showMessage("Cây không có sâu");
        } else {
            boolean hasPredators = false;
            // Stops at the first owned bird whose id matches the pest id. With no birds, the
            // confirm prompt is shown.
            for (int i = 0; i < GameData.getInstance().pets.size(); i++) {
                Neighbour predator;
                if (plot.plot.item.id == (predator = (Neighbour) GameData.getInstance().pets.elementAt(i)).id) {
                    hasPredators = true;
                    break;
                }
            }
            if (hasPredators) {
                Navigator.getInstance().catchPest(garden.ownerId, garden.selection[0]);
            } else {
                GameCanvas.showConfirm("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new PestCancelAction(this));
            }
        }
    }
}
