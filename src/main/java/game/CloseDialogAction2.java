package game;

import selrivo.main.GameCanvas;

public final class CloseDialogAction2 implements Callback {
   /**
    * The handler argument is ignored; executing only closes the current dialog.
    */
   CloseDialogAction2(MessageHandler handler) {
   }

   public final void execute() {
      GameCanvas.closeDialog();
   }
}
