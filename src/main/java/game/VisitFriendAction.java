package game;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

public final class VisitFriendAction implements Callback {
   private final MapEntity friend;

   VisitFriendAction(FarmScreen screen, MapEntity friend) {
      this.friend = friend;
   }

   /**
    * The friend must be a FriendEntry. setVisitor must run first, because the request reads
    * visitTarget.id afterwards.
    */
   public final void execute() {
      SelriVoMidlet.user.setVisitor(((FriendEntry)this.friend).id);
      Navigator.getInstance().requestVisit(SelriVoMidlet.user.caption, SelriVoMidlet.user.visitTarget.id);
      GameCanvas.closeDialog();
   }
}
