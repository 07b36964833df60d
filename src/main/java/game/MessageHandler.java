package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

/**
 * Handles every server message: the farm and account types here, the lobby types 1 to 22 in
 * PacketHandler. An answer to one request has the request's type (Navigator); the others are
 * numbered from 60. Payload letters as in Navigator.
 *
 * 101  LOGIN            B status; 0: I id, U account, U name, S level, I gold, I dina, Z married,
 *                       Z attacked, S n, n x friend; else U refusal
 * 102  REGISTER         B status, U text
 * 103  FORGOT_PASSWORD  B status, U text
 * 105  CHANGE_PASSWORD  B status, U text
 * 60   MESSAGE          U text (refusals and plain results of any request)
 * 61   GARDEN           I ownerId, U ownerName, B board, B openRows, S n, n x plot; opens
 *                       BaseScreen.nextScreen (106, 107, 113-117; own farm after login)
 * 62   BALANCE          I gold, I dina
 * 63   LEVEL_UP         S level, S slot
 * 64   BANNER           U text
 * 65   CHAT             I fromId, U fromName, U text
 * 66   FRIEND_LISTS     B mode, S tabs, tabs x {U name, S n, n x row} (179)
 * 67   SEARCH_RESULT    B couples, S n, n x row; a row is a friend, or two for couples (123, 124)
 * 68   BATTLE_START     Z defending, then BattleScreen.loadLevel's fields (127)
 * 69   BATTLE_MARKS     BattleScreen.applyKillMarks's fields
 * 70   BATTLE_RESULT    BattleScreen.readResult's fields
 * 71   ATTACKED         Z attacked
 * 72   SMS              U content, U recipient
 * 73   GUARD_GARDEN     S n, n x pot (112)
 * 74   GUARD_RESULT     Z done (175-178)
 * 75   TRADE            B index, I value, B kind, S itemKind, S itemId (131, 132, 136, 137)
 * 76   ROW_UNLOCKED     I rowDelta, I unitId (133-135)
 * 77   QUESTS           (157, 158)
 * 78   WHEEL            (168-170)
 * 79   LIST_DATA        B list, ... (154-156, 161-163)
 * 80   BUSY_DONE        - (144)
 * A friend is I id, U name, S level, Z online. Of these, 61, 63, 65, 66 and 73-80 have no reader
 * yet and are ignored like any unknown type.
 */
public final class MessageHandler extends PacketHandler {
	public static final int MESSAGE = 60;
	public static final int GARDEN = 61;
	public static final int BALANCE = 62;
	public static final int LEVEL_UP = 63;
	public static final int BANNER = 64;
	public static final int CHAT = 65;
	public static final int FRIEND_LISTS = 66;
	public static final int SEARCH_RESULT = 67;
	public static final int BATTLE_START = 68;
	public static final int BATTLE_MARKS = 69;
	public static final int BATTLE_RESULT = 70;
	public static final int ATTACKED = 71;
	public static final int SMS = 72;
	public static final int GUARD_GARDEN = 73;
	public static final int GUARD_RESULT = 74;
	public static final int TRADE = 75;
	public static final int ROW_UNLOCKED = 76;
	public static final int QUESTS = 77;
	public static final int WHEEL = 78;
	public static final int LIST_DATA = 79;
	public static final int BUSY_DONE = 80;

	private static MessageHandler instance;

	public static MessageHandler getInstance() {
		if (instance == null) {
			instance = new MessageHandler();
		}
		return instance;
	}

	public void handlePacket(NetworkPacket packet) {
		try {
			DataInputStream in = packet.reader();
			switch (packet.type) {
				case Navigator.LOGIN:
					if (in.readByte() != 0) {
						GameCanvas.showMessage(in.readUTF());
						break;
					}
					readLogin(in);
					break;

				case Navigator.REGISTER:
					// A new account goes back to the login form, its name still filled in.
					if (in.readByte() == 0) {
						new LoginAction(GameCanvas.effects).execute();
					}
					GameCanvas.showMessage(in.readUTF());
					break;

				case Navigator.FORGOT_PASSWORD:
				case Navigator.CHANGE_PASSWORD:
					in.readByte();
					GameCanvas.showMessage(in.readUTF());
					break;

				case MESSAGE:
					GameCanvas.showMessage(in.readUTF());
					break;

				case BALANCE:
					SelriVoMidlet.gameData.amounts[0] = in.readInt();
					SelriVoMidlet.gameData.amounts[1] = in.readInt();
					break;

				case BANNER:
					GameCanvas.instance.setBanner(in.readUTF());
					break;

				case SEARCH_RESULT: {
					boolean couples = in.readBoolean();
					Vector rows = new Vector();
					for (int n = in.readShort(); n > 0; n--) {
						if (couples) {
							rows.addElement(new FriendEntry[] { readFriend(in), readFriend(in) });
						} else {
							rows.addElement(readFriend(in));
						}
					}
					GameCanvas.closeDialog();
					FriendScreen.getInstance3().onSearchResult(rows);
					break;
				}

				case BATTLE_START:
					BattleScreen.getInstance().gardenUnlocked = in.readBoolean();
					BattleScreen.getInstance().loadLevel(packet);
					GameCanvas.closeDialog();
					BattleScreen.getInstance().show();
					break;

				case BATTLE_MARKS:
					BattleScreen.getInstance().applyKillMarks(packet);
					break;

				case BATTLE_RESULT:
					BattleScreen.getInstance().readResult(packet);
					break;

				case ATTACKED:
					GardenMenu.attacked = in.readBoolean();
					break;

				case SMS:
					SelriVoMidlet.sendSmsWithStatusMessages(in.readUTF(), in.readUTF());
					break;

				default:
					super.handlePacket(packet);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The logged-in player becomes SelriVoMidlet.gameData; GameData.friends, which held the server
	 * list until now, gets the player's friends.
	 */
	private static void readLogin(DataInputStream in) throws IOException {
		FriendEntry player = new FriendEntry();
		player.id = in.readInt();
		player.account = in.readUTF();
		player.setDisplayName(in.readUTF());
		player.setLevel(in.readShort());
		player.amounts[0] = in.readInt();
		player.amounts[1] = in.readInt();
		ChatScreen.loaded = in.readBoolean();
		GardenMenu.attacked = in.readBoolean();

		Vector friends = GameData.getInstance().friends;
		friends.removeAllElements();
		for (int n = in.readShort(); n > 0; n--) {
			friends.addElement(readFriend(in));
		}

		SelriVoMidlet.gameData = player;
		GameCanvas.closeDialog();
		GardenMenu.getInstance().show();
	}

	private static FriendEntry readFriend(DataInputStream in) throws IOException {
		FriendEntry friend = new FriendEntry();
		friend.id = in.readInt();
		friend.setDisplayName(in.readUTF());
		friend.setLevel(in.readShort());
		friend.online = in.readBoolean();
		return friend;
	}
}
