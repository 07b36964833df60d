package unnamed;

import main.Ui;

/**
 * CHECK PESTS
 */
public final class PestCheckAction implements Callback {
    final GardenScreen garden;

    PestCheckAction(GardenScreen pGarden) {
        garden = pGarden;
    }

    public final void run() {
        Plot plot;
        // The null test on pest comes first, so infested and pest.id are never read through a null
        // pest.
        if ((plot = (Plot) garden.plots[garden.selection[0]]).crop.pest == null ||
                !plot.crop.infested) {
            Ui.showMessage("Cây không có sâu");
        } else {
            boolean hasPredators = false;
            // Stops at the first owned bird whose pestId matches the pest id. With no birds, the
            // confirm prompt is shown.
            for (int i = 0; i < PlayerData.getInstance().birds.size(); i++) {
                Bird predator;
                if (plot.crop.pest.id == (predator = (Bird) PlayerData.getInstance().birds.elementAt(i)).pestId) {
                    hasPredators = true;
                    break;
                }
            }
            if (hasPredators) {
                ServerApi.getInstance().request(garden.ownerId, garden.selection[0]);
            } else {
                Ui.showConfirm("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new PestCancelAction(this));
            }
        }
    }
}
