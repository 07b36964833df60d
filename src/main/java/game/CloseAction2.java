/*
 * Runs as a callback and closes the parent of the MainMenuAction2 it was given.
 */
package game;

public final class CloseAction2 implements Callback {
   private MainMenuAction2 dialog;

   CloseAction2(MainMenuAction2 dialog) {
      this.dialog = dialog;
   }

   public final void execute() {
      this.dialog.parent.close();
   }
}
