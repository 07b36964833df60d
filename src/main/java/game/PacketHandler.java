/*
 * Reads each inbound packet by its type code and hands the decoded data to the room list, the
 * table menu, or the shared session in gameState. Every case reads fields from packet.reader() in
 * a fixed order, and reads and discards unused fields so that later fields stay aligned. Cases 4
 * to 22 act on gameState, which case 3 assigns when FarmScreen.state is 3. Any exception, such as
 * one from a truncated record, is printed and ends handling of that packet, so the screen updates
 * after the failing read do not run.
 */
package game;

import java.util.Vector;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

/**
 * Dispatches inbound server packets into the UI layer.
 */
public class PacketHandler implements PacketListener {
	/** Session that table packets are routed to. */
	public static Location gameState;

	static {
		Static.regClass(8);
		initStatics();
	}

	public void handlePacket(NetworkPacket packet) {
		try {
			switch (packet.type) {
				// Room list.
				case 1: {
					Vector rooms = new Vector();
					// Reads room records until no bytes remain: id, status, two ignored bytes,
					// caption, capacity.
					while (packet.reader().available() > 0) {
						Room room = new Room();
						room.id = packet.reader().readByte();
						room.status = packet.reader().readByte();
						packet.reader().readByte();
						packet.reader().readByte();
						room.caption = packet.reader().readUTF();
						room.capacity = packet.reader().readByte();
						rooms.addElement(room);
					}

					RoomListScreen.getInstance().setRooms(rooms);
					GameCanvas.closeDialog();
					RoomListScreen.getInstance().showRooms("Phòng chờ");
					break;
				}

				// Table list of a room.
				case 2: {
					Vector tables = new Vector();
					// This leading byte, the room, comes before the table records and becomes GameMenu.room.
					byte room = packet.reader().readByte();

					while (packet.reader().available() > 0) {
						Table table = new Table();
						table.id = packet.reader().readByte();
						table.status = packet.reader().readByte();
						table.players = packet.reader().readByte();
						// The boolean before locked is read and discarded.
						packet.reader().readBoolean();
						table.locked = packet.reader().readBoolean();
						table.points = packet.reader().readInt();
						// Table id 3 gives the label " Bàn 3".
						table.label = new StringBuffer(" Bàn ").append(table.id).toString();
						tables.addElement(table);
					}

					GameMenu.getInstance().setItems(tables);
					GameMenu.getInstance().room = room;
					GameCanvas.closeDialog();
					GameMenu.getInstance().show();
					break;
				}

				// Session snapshot with the whole player list.
				case 3: {
					byte mode = packet.reader().readByte();
					String label = packet.reader().readUTF();
					byte turn = packet.reader().readByte();
					String host = packet.reader().readUTF();
					int gold = packet.reader().readInt();
					int tableId = packet.reader().readInt();

					Vector players = new Vector();
					while (packet.reader().available() > 0) {
						FriendEntry player = new FriendEntry();
						player.id = packet.reader().readInt();
						// An id of -1 is an empty seat with no further fields; it is still added,
						// so the list keeps every record in wire order.
						if (player.id == -1) {
							player.caption = "";
						} else {
							player.setDisplayName(packet.reader().readUTF());
							player.pos[0] = packet.reader().readInt();
							player.pos[1] = packet.reader().readInt();
							player.setLevel(packet.reader().readShort());
							player.score = packet.reader().readInt();
							player.coins = packet.reader().readInt();
							packet.reader().readBoolean();
							player.online = false;
						}

						players.addElement(player);
					}

					GameCanvas.closeDialog();
					GameSession.reset();
					// Only FarmScreen.state 3 points gameState at the freshly reset session and
					// marks it ready with gold 99 before setup; in other states setup runs on
					// whatever gameState already holds.
					switch (FarmScreen.state) {
						case 3:
							gameState = GameSession.current();
							GameSession.current().ready = true;
							GameSession.current().gold = 99;
							break;
					}
					gameState.setup(mode, turn, players, gold, tableId, label, host);
					// Board type and turn index are reset after setup for the new snapshot.
					ScrollingBoard.boardType = -1;
					TurnState.index = 0;
					break;
				}

				// A member leaves; the second value goes to setRound.
				case 4: {
					int memberId = packet.reader().readInt();
					int round = packet.reader().readInt();
					gameState.removeMember(memberId);
					gameState.setRound(round);
					break;
				}

				// Count update.
				case 5: {
					// Cases 5, 8, 9 and 22 each skip two leading bytes before their member or
					// count field.
					packet.reader().readByte();
					packet.reader().readByte();
					int count = packet.reader().readInt();
					gameState.setCount(count);
					break;
				}

				// Ready-state toggle for one seat.
				case 6: {
					int memberId = packet.reader().readInt();
					boolean isReady = packet.reader().readBoolean();
					// Only the local user's own toggle closes the open dialog.
					if (memberId == SelriVoMidlet.user.id) {
						GameCanvas.closeDialog();
					}

					gameState.setReady(memberId, isReady);
					break;
				}

				// Explicit kick from the host.
				case 8: {
					packet.reader().readByte();
					packet.reader().readByte();
					int memberId = packet.reader().readInt();
					gameState.removeMember(memberId);
					// The member is removed first; only when it is the local user does a notice
					// appear, with a MainMenuAction as its action.
					if (memberId == SelriVoMidlet.user.id) {
						GameCanvas.showNotice("Bạn đã bị kick bởi chủ sàn", new MainMenuAction(this));
					}
					break;
				}

				// Sets a member's name.
				case 9: {
					packet.reader().readByte();
					packet.reader().readByte();
					int memberId = packet.reader().readInt();
					String name = packet.reader().readUTF();
					gameState.setMemberName(memberId, name);
					break;
				}

				// Add a member (join).
				case 11: {
					FriendEntry joiner = new FriendEntry();
					byte isOwner = packet.reader().readByte();
					joiner.id = packet.reader().readInt();
					joiner.setDisplayName(packet.reader().readUTF());
					joiner.pos[0] = packet.reader().readInt();
					joiner.pos[1] = packet.reader().readInt();
					joiner.setLevel(packet.reader().readShort());
					joiner.score = packet.reader().readInt();
					joiner.coins = packet.reader().readInt();
					joiner.online = false;
					gameState.addMember(joiner, isOwner);
					break;
				}

				// Per-member value update.
				case 22: {
					packet.reader().readByte();
					packet.reader().readByte();
					int memberId = packet.reader().readInt();
					int slot = packet.reader().readInt();
					String value = packet.reader().readUTF();
					gameState.setInfo(memberId, slot, value);
					break;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void resume() {
	}

	public final void pause() {
	}

	public static void initStatics() {
	}

	public static void clearStatics() {
		// Drops the session reference; until case 3 assigns it again, table packets reach a null
		// gameState and end in the catch.
		gameState = null;
	}
}
