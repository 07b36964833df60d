/*
 * Part of the stand-in game server: a plain, in-memory stand-in for trying the client locally.
 * It is not a rebuild of the real game server.
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Friends, visits and invitations: a friend's farm (VISIT_FRIEND, VISIT; sent by the garden
 * service), the tabbed player lists (FRIEND_LISTS), table invitations and gifts of stock (TRADE).
 * Friend requests, deletes, searches and private messages are the core server's. The player lists
 * are couples when asked for from the love garden, single players otherwise.
 */
final class SocialService implements Service {
	// Requests (game.Navigator).
	static final int VISIT_FRIEND = 113;
	static final int VISIT = 118;
	static final int INVITE = 126;
	static final int GIVE = 137;
	static final int FRIEND_LISTS_REQUEST = 179;

	// Answers (game.MessageHandler).
	static final int FRIEND_LISTS = 66;
	static final int TRADE = 75;

	/** List modes of game.FriendScreen: single players, couples. */
	static final int PLAYERS = 0, COUPLES = 1;
	/** The love garden's board (ScrollingBoard.boardType): its player lists are couples. */
	static final int LOVE_BOARD = 3;

	public boolean handle(GameServer server, GameServer.Session session, int type, DataInputStream in) throws IOException {
		switch (type) {
			case VISIT_FRIEND:
			case VISIT: {
				String visitor = type == VISIT ? in.readUTF() : null;
				int id = in.readInt();
				GameServer.log("<- " + (type == VISIT ? "VISIT by " + visitor + " to " : "VISIT_FRIEND ") + id);
				if (session.loggedIn()) {
					// The friend's farm, with the visitor's own stock for the tools.
					GardenService.get().sendFarm(session, id);
				}
				return true;
			}
			case FRIEND_LISTS_REQUEST: {
				int board = in.readByte();
				GameServer.log("<- FRIEND_LISTS board " + board);
				if (session.loggedIn()) {
					sendLists(server, session, board == LOVE_BOARD);
				}
				return true;
			}
			case INVITE: {
				int sessionId = in.readInt();
				int room = in.readInt();
				int table = in.readInt();
				int friendId = in.readInt();
				GameServer.log("<- INVITE " + friendId + " to room " + room + " table " + table + " (session " + sessionId + ")");
				if (session.loggedIn()) {
					Account friend = server.byId(friendId);
					if (friend == null || !friend.online()) {
						session.message("Không thể mời! " + (friend == null ? "Người chơi" : friend.name) + " hiện không online");
					} else {
						friend.session.message(session.account.name + " mời bạn vào bàn " + table + " phòng " + room);
					}
				}
				return true;
			}
			case GIVE: {
				int friendId = in.readInt();
				int kind = in.readInt();
				int itemId = in.readInt();
				int amount = in.readInt();
				GameServer.log("<- TRADE (give) " + amount + " x " + kind + "/" + itemId + " to " + friendId);
				if (session.loggedIn()) {
					give(server, session, server.byId(friendId), kind, itemId, amount);
				}
				return true;
			}
			default:
				return false;
		}
	}

	/**
	 * Moves the items from the giver's stock to the friend's; both get the change as a TRADE
	 * answer (their balance unchanged) and a message.
	 */
	private static void give(GameServer server, GameServer.Session session, Account friend, int kind, int itemId, int amount) throws IOException {
		Account me = session.account;
		Garden.Stock mine = GardenService.get().farmOf(me.id).stock;
		if (friend == null || !me.friends.contains(friend.id)) {
			session.message("Người này không có trong danh sách bạn");
		} else if (amount <= 0 || amount > Byte.MAX_VALUE) {
			session.message("Không hợp lệ");
		} else if (mine.count(kind, itemId) < amount) {
			session.message("Bạn không đủ " + Garden.name(itemId) + " để tặng");
		} else {
			mine.add(kind, itemId, -amount);
			GardenService.get().farmOf(friend.id).stock.add(kind, itemId, amount);
			String what = amount + " " + Garden.name(itemId);
			session.send(TRADE, new GameServer.Frame().b(0).i(me.gold).b(-amount).s(kind).s(itemId), "TRADE -" + what + " to " + friend.name);
			session.message("Đã tặng " + what + " cho " + friend.name);
			if (friend.online()) {
				friend.session.send(TRADE, new GameServer.Frame().b(0).i(friend.gold).b(amount).s(kind).s(itemId), "TRADE +" + what + " from " + me.name);
				friend.session.message(me.name + " đã tặng bạn " + what);
			}
		}
	}

	/**
	 * Three tabs: the player's friends, the other players, and the empty search tab. In couples
	 * mode a row is a married player with the partner: the friends' couples, then the others.
	 */
	private static void sendLists(GameServer server, GameServer.Session session, boolean couples) throws IOException {
		Account me = session.account;
		List<Account> friends = new ArrayList<Account>();
		List<Account> others = new ArrayList<Account>();
		for (Account a : server.allAccounts()) {
			Account partner = server.byId(a.partnerId);
			if (a == me || couples && (partner == null || partner == me || partner.id < a.id)) {
				continue;
			}
			boolean friend = me.friends.contains(a.id) || couples && me.friends.contains(partner.id);
			(friend ? friends : others).add(a);
		}
		GameServer.Frame f = new GameServer.Frame().b(couples ? COUPLES : PLAYERS).s(3);
		tab(server, f, "Bạn bè", friends, couples);
		tab(server, f, couples ? "Các cặp" : "Người chơi", others, couples);
		tab(server, f, "Tìm kiếm", new ArrayList<Account>(), couples);
		session.send(FRIEND_LISTS, f, "FRIEND_LISTS " + (couples ? "couples" : "players") + " " + friends.size() + "/" + others.size());
	}

	private static void tab(GameServer server, GameServer.Frame f, String name, List<Account> rows, boolean couples) throws IOException {
		f.utf(name).s(rows.size());
		for (Account a : rows) {
			server.writePlayerRow(f, a, couples);
		}
	}
}
