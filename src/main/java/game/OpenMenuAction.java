package game;

public final class OpenMenuAction implements Callback {
   OpenMenuAction(Game game) {
   }

   /**
    * The game argument is unused; this always opens screen 1.
    */
   public final void execute() {
      Navigator.getInstance().openScreen(1);
   }
}
