package game;

public final class PlantSelectedAction implements Callback {
   private ForumPrompt owner;

   PlantSelectedAction(ForumPrompt owner) {
      this.owner = owner;
   }

   /**
    * Without the forum address in GameData.selected, asks the server for it; otherwise opens it
    * through the farm's parent.
    */
   public final void execute() {
      if (GameData.getInstance().selected == null) {
         Navigator.getInstance().requestForum();
      } else {
         owner.farm.parent.plant(GameData.getInstance().selected);
      }
   }
}
