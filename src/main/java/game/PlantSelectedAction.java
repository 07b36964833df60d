package game;

public final class PlantSelectedAction implements Callback {
   private ForumPrompt owner;

   PlantSelectedAction(ForumPrompt owner) {
      this.owner = owner;
   }

   /**
    * With nothing selected in GameData, shows the no-selection screen; otherwise plants through
    * the farm's parent.
    */
   public final void execute() {
      if (GameData.getInstance().selected == null) {
         Navigator.getInstance().showNoSelection();
      } else {
         ForumPrompt prompt;
         MainMenuAction2 menu = (prompt = this.owner).menu;
         menu.parent.openForum(GameData.getInstance().selected);
      }
   }
}
