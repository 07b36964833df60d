package game;

import java.util.Vector;

import selrivo.main.GameCanvas;

/**
 * The lobby's waiting rooms; choosing one asks for its tables, which GameMenu then lists.
 */
public final class RoomListScreen extends ListMenu {
	private static RoomListScreen instance;
	private MenuItem chooseItem;

	public static RoomListScreen getInstance() {
		if (instance == null) {
			instance = new RoomListScreen();
		}
		return instance;
	}

	public RoomListScreen() {
		this.chooseItem = new MenuItem("Chọn", new Command(this));
	}

	/**
	 * The player is in the lobby from now on, so the next session snapshot starts a table
	 * (PacketHandler case 3).
	 */
	public final void setRooms(Vector rooms) {
		FarmScreen.state = 3;
		setItems(rooms);
	}

	/**
	 * Shows the list under the given title; "Đóng" returns to the garden menu, however the list
	 * was reached.
	 */
	public final void showRooms(String title) {
		open(title, null, this.chooseItem, null);
		this.parentScreen = GardenMenu.getInstance();
	}

	public static void clears() {
		instance = null;
	}

	static final class Command implements Callback {
		private final RoomListScreen screen;

		Command(RoomListScreen screen) {
			this.screen = screen;
		}

		public final void execute() {
			Room room = (Room) this.screen.selectedItem();
			if (room != null) {
				GameCanvas.showInfo("Chờ");
				Navigator.getInstance().requestTables(room.id);
			}
		}
	}
}
