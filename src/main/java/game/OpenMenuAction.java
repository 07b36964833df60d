package game;

public final class OpenMenuAction implements Callback {
   OpenMenuAction(MessageHandler game) {
   }

   /**
    * The game argument is unused; this always opens screen 1.
    */
   public final void execute() {
      Navigator.getInstance().openScreen(1);
   }
}
