/*
 * Handles a pest on the selected farm plot. If the plot holds an item and has a pest, it looks for
 * an entry in GameData.pets whose id equals that item's id. A match asks Navigator to catch the
 * pest. With no match, a confirm dialog offers the shop. Any other plot only reports that it has
 * no pest.
 */
package game;

import selrivo.main.GameCanvas;

public final class DigPlantAction implements Callback {
   final FarmScreen screen;

   DigPlantAction(FarmScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      Crop crop;
      // The plot's item is checked for null before hasPest, so the loop below can safely read its
      // id.
      if ((crop = (Crop)this.screen.items[this.screen.selection[0]]).plot.item != null && crop.plot.hasPest) {
         // the plot's item must match one of the owned entries before the dialog can open
         boolean found = false;
         int i = 0;

         for(int size = GameData.getInstance().pets.size(); i < size; ++i) {
            if (crop.plot.item.id == ((Neighbour)GameData.getInstance().pets.elementAt(i)).id) {
               found = true;
               break;
            }
         }

         if (found) {
            // Uses the owner's id and the same selection[0] slot that picked the crop.
            Navigator.getInstance().catchPest(this.screen.ownerId, this.screen.selection[0]);
         } else {
            // Confirming runs DigPlantDialogAction, which opens the shop and closes this dialog.
            GameCanvas.showConfirm("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new DigPlantDialogAction(this));
         }
      } else {
         GameCanvas.showMessage("Cây không có sâu");
      }
   }
}
