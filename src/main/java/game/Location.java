package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

/**
 * A table of the room lobby: its seats in order (an empty seat has id -1), who is ready, the
 * round and the count. PacketHandler keeps the current one in gameState and feeds it the table
 * packets; GameSession holds it.
 */
public final class Location extends BaseCanvas {
	/** The table the player sits at, as LEAVE_LOCATION needs it. */
	public static int mapX, mapY;
	/** Room and table the player sits at, as INVITE needs them. */
	public static int room, table;
	/** Invite a friend and leave the table: this screen's soft keys, also in the lobby menu. */
	public static MenuItem inviteItem, leaveItem;
	public boolean ready;
	public int gold;
	private byte mode;
	private byte turn;
	private Vector members = new Vector();
	private Vector readyIds = new Vector();
	/** Per member id, the values setInfo gave, indexed by slot. */
	private java.util.Hashtable info = new java.util.Hashtable();
	private int tableId;
	private String label = "";
	private String host = "";
	private int round;
	private int count;

	static {
		cinitclone();
	}

	public static void cinitclone() {
		mapX = mapY = room = table = 0;
		inviteItem = new MenuItem("Mời bạn", new Command(0));
		leaveItem = new MenuItem("Rời bàn", new Command(1));
	}

	/**
	 * A snapshot of the whole table; the screen then shows it. The room is the one the lobby
	 * was opened on.
	 */
	public final void setup(byte mode, byte turn, Vector players, int gold, int tableId, String label, String host) {
		this.mode = mode;
		this.turn = turn;
		this.members = players;
		this.gold = gold;
		this.tableId = tableId;
		this.label = label;
		this.host = host;
		this.readyIds.removeAllElements();
		this.info.clear();
		room = mapX = GameMenu.getInstance().room;
		table = mapY = tableId;
		this.leftCommand = inviteItem;
		this.rightCommand = leaveItem;
		show();
	}

	private int indexOf(int memberId) {
		for (int i = 0; i < this.members.size(); i++) {
			if (((FriendEntry) this.members.elementAt(i)).id == memberId) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * A joining member takes the first empty seat; the owner also becomes the host.
	 */
	public final void addMember(FriendEntry member, byte isOwner) {
		int seat = indexOf(-1);
		if (seat >= 0) {
			this.members.setElementAt(member, seat);
		} else {
			this.members.addElement(member);
		}
		if (isOwner != 0) {
			this.host = member.caption;
		}
	}

	/**
	 * The seat stays, empty, so the others keep their places.
	 */
	public final void removeMember(int memberId) {
		int seat = indexOf(memberId);
		if (seat >= 0) {
			FriendEntry empty = new FriendEntry();
			empty.id = -1;
			empty.caption = "";
			this.members.setElementAt(empty, seat);
		}
		this.readyIds.removeElement(new Integer(memberId));
		this.info.remove(new Integer(memberId));
	}

	public final void setRound(int round) {
		this.round = round;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setReady(int memberId, boolean isReady) {
		Integer key = new Integer(memberId);
		this.readyIds.removeElement(key);
		if (isReady) {
			this.readyIds.addElement(key);
		}
		if (memberId == SelriVoMidlet.user.id) {
			this.ready = isReady;
		}
	}

	public final void setMemberName(int memberId, String name) {
		int seat = indexOf(memberId);
		if (seat >= 0) {
			((FriendEntry) this.members.elementAt(seat)).setDisplayName(name);
		}
	}

	public final void setInfo(int memberId, int slot, String value) {
		Integer key = new Integer(memberId);
		String[] values = (String[]) this.info.get(key);
		if (values == null || values.length <= slot) {
			String[] grown = new String[slot + 1];
			if (values != null) {
				System.arraycopy(values, 0, grown, 0, values.length);
			}
			values = grown;
			this.info.put(key, values);
		}
		values[slot] = value;
	}

	/**
	 * The table's title and numbers, then one row per seat: name, ready mark and the member's
	 * values.
	 */
	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		g.setColor(0xCB8F3E);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		UiDraw.drawWindow(g, this.label, null, 0, 5, 5, GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 30, 0xE24B14);
		int y = 35;
		TextRenderer.drawText(g, "Chủ bàn: " + this.host, 15, y, 0x9C440D, Graphics.TOP | Graphics.LEFT);
		y += 15;
		TextRenderer.drawText(g, "Gold: " + this.gold + "  Vòng: " + this.round + "  " + this.count, 15, y, 0x9C440D, Graphics.TOP | Graphics.LEFT);
		y += 20;
		for (int i = 0; i < this.members.size(); i++) {
			FriendEntry member = (FriendEntry) this.members.elementAt(i);
			if (i == this.selectedIndex) {
				g.setColor(0xEFB15E);
				g.fillRect(12, y - 2, GameCanvas.screenWidth - 24, 34);
			}
			if (member.id == -1) {
				TextRenderer.drawText(g, (i + 1) + ". -", 15, y, 0x9C440D, Graphics.TOP | Graphics.LEFT);
			} else {
				TextRenderer.drawText(g, (i + 1) + ". " + member.caption, 15, y, 0x9C440D, Graphics.TOP | Graphics.LEFT);
				if (this.readyIds.contains(new Integer(member.id))) {
					TextRenderer.drawText(g, "Sẵn sàng", GameCanvas.screenWidth - 15, y, 0x30A030, Graphics.TOP | Graphics.RIGHT);
				}
				String[] values = (String[]) this.info.get(new Integer(member.id));
				if (values != null) {
					StringBuffer line = new StringBuffer();
					for (int v = 0; v < values.length; v++) {
						if (values[v] != null) {
							line.append(values[v]).append(' ');
						}
					}
					TextRenderer.drawText(g, line.toString(), 25, y + 15, 0x9C440D, Graphics.TOP | Graphics.LEFT);
				}
			}
			y += 36;
		}
		super.paint(g);
	}

	public final void handleInput() {
		if (GameCanvas.actionPressed[2] && this.selectedIndex > 0) {
			this.selectedIndex--;
		} else if (GameCanvas.actionPressed[8] && this.selectedIndex < this.members.size() - 1) {
			this.selectedIndex++;
		}
		GameCanvas.actionPressed[2] = GameCanvas.actionPressed[8] = false;
		super.handleInput();
	}

	public static void clears() {
		inviteItem = leaveItem = null;
	}

	/**
	 * 0 opens the friend list to invite one to this table; 1 leaves the table for the room's list;
	 * 2 closes the invite list.
	 */
	static final class Command implements Callback {
		private final int id;

		Command(int id) {
			this.id = id;
		}

		public final void execute() {
			if (this.id == 0) {
				ListMenu list = ListMenu.getInstance();
				list.setItems(GameData.getInstance().friends);
				list.open("Mời bạn", new MenuItem("Mời", new InviteFriendAction(FarmScreen.getInstance())), null, new MenuItem("Đóng", new Command(2)));
			} else if (this.id == 2) {
				// The invite list goes back to this table, not to a garden board.
				GameCanvas.scroller.reset();
				GameSession.current().show();
			} else {
				// Back to the room's table list, which the second request brings.
				GameCanvas.showInfo("Chờ");
				Navigator.getInstance().leaveLocation(mapX, mapY);
				Navigator.getInstance().requestTables(mapX);
			}
		}
	}
}
