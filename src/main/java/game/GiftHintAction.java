/*
 * Shows one fixed help message about gift purchases and sends no request.
 */
package game;

import selrivo.main.GameCanvas;

public final class GiftHintAction implements Callback {
    GiftHintAction(FarmScreen screen) {
    }

    public final void execute() {
        GameCanvas.showMessage("Sau khi bạn chọn mua món quà bằng ngọc gọi số: 19000000 để yêu cầu xác nhận mua quà.CSKH sẽ lấy thông tin cần thiết để giao hàng cho bạn");
    }
}
