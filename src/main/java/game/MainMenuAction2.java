/*
 * Builds and shows the main overlay menu from the shared base items plus this screen's entries.
 */
package game;

import java.util.Vector;
import selrivo.main.GameCanvas;

public final class MainMenuAction2 implements Callback {
    public final FarmScreen parent;

    MainMenuAction2(FarmScreen parent) {
        this.parent = parent;
    }

    public final void execute() {
        // The base items are copied into a fresh Vector, so adding entries leaves
        // BaseCanvas.baseItems unchanged.
        Vector items = new Vector();

        for (int i = 0; i < BaseCanvas.baseItems.size(); ++i) {
            items.addElement(BaseCanvas.baseItems.elementAt(i));
        }

        // The shown order is the base items, two quest entries, the shared back and close items,
        // then password, ranking, forum and exit.
        items.addElement(new MenuItem("Nhiệm vụ", new TaskHelpAction(this)));
        items.addElement(new MenuItem("Nhiệm vụ mỗi ngày", new ShowWelcome(this)));
        items.addElement(BaseCanvas.backItem);
        items.addElement(BaseCanvas.closeItem);
        items.addElement(new MenuItem("Đổi mật khẩu", new ResetGameScreen(this)));
        items.addElement(new MenuItem("Bảng Xếp Hạng", new OpenCurrentItem(this)));
        items.addElement(new MenuItem("Diễn đàn", new ForumPrompt(this)));
        items.addElement(new MenuItem("Thoát", new CloseAction2(this)));
        GameCanvas.overlay.showMenu(items, 0);
    }
}
