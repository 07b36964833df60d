package game;

public final class OpenMenuAction implements Callback {
   OpenMenuAction(MessageHandler handler) {
   }

   /**
    * The handler argument is unused; this always opens screen 1.
    */
   public final void execute() {
      Navigator.getInstance().openScreen(1);
   }
}
