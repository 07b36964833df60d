package game;

public final class PlantSelectedAction implements Callback {
   private ForumPrompt owner;

   PlantSelectedAction(ForumPrompt owner) {
      this.owner = owner;
   }

   /**
    * Without the forum address in GameData.forumAddress, asks the server for it; otherwise opens it
    * through the farm's parent.
    */
   public final void execute() {
      if (GameData.getInstance().forumAddress == null) {
         Navigator.getInstance().requestForum();
      } else {
         owner.menu.parent.openForum(GameData.getInstance().forumAddress);
      }
   }
}
