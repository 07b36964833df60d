package game;

import selrivo.main.GameCanvas;

/**
 * Sends the client's requests. Each request method writes one frame whose type is the request's
 * number below and whose payload is its arguments in order (B byte, S short, I int, Z boolean,
 * U UTF); navigate, the last method, is local and sends nothing. An answer that belongs to one
 * request comes back with the same type (see MessageHandler).
 *
 * 100  CLIENT_INFO            I providerId, I fileId
 * 101  LOGIN                  U account, U password, U version, U referralCode, U device, I fileId
 * 102  REGISTER               U account, U password, U referralCode
 * 103  FORGOT_PASSWORD        I providerId, U account, U referralCode
 * 104  LOGOUT                 -
 * 105  CHANGE_PASSWORD        U account, U oldPassword, U newPassword, U referralCode
 * 106  LOVER_GARDEN           I playerId
 * 107  ATTACKED_GARDEN        I playerId
 * 108  HATCHERY               -
 * 109  HATCHERY_ITEMS         -
 * 110  HATCHERY_PAGE          I page
 * 111  MARRIAGE               B mode, U name, Z propose
 * 112  GUARD_GARDEN           B page
 * 113  VISIT_FRIEND           I id
 * 114  VISIT_GARDEN           I id
 * 115  OPEN_FARM              I id
 * 116  VIEW_GARDEN            I id
 * 117  VIEW_FRIEND            I id
 * 118  VISIT                  U name, I id
 * 119  FRIEND_REQUEST         I id
 * 120  COUPLE_FRIEND_REQUEST  I id1, I id2
 * 121  DELETE_FRIEND          I id
 * 122  REMOVE_FRIEND          I id
 * 123  SEARCH_PLAYER          U name
 * 124  SEARCH_COUPLE          U name
 * 125  SEND_MESSAGE           I id, U text
 * 126  INVITE                 I sessionId, I room, I table, I friendId
 * 127  ATTACK                 I targetId, 4 x {I unitId, I amount}
 * 128  MONSTER_ITEM           I target, I monsterId, S onPot
 * 129  FEED_PET               I petId
 * 130  LEAVE_LOCATION         I mapX, I mapY
 * 131  BUY                    Z mainBoard, B kind, I id, I amount, I currency
 * 132  BUY_DIRECT             B kind, I id, I amount, I currency
 * 133  UNLOCK_ROW             Z mainBoard, I currency
 * 134  UNLOCK_ROW_LOVE        I currency
 * 135  LOWER_CLOUD            Z mainBoard
 * 136  TRADE_REQUEST          Z mainBoard, I amount, S itemId, I currency
 * 137  TRADE                  I friendId, I kind, I itemId, I amount
 * 138  MOVE_SLOT              Z mainBoard, I amount, S slot, I target
 * 139  PLANT                  Z mainBoard, I plot, I itemId
 * 140  SEED                   Z mainBoard, I plot, I seedId
 * 141  PLANT_TREE             Z mainBoard, I plot, I treeId
 * 142  REMOVE_PLANT           Z mainBoard, I plot, I treeId
 * 143  PLOT_ACTION            Z mainBoard, I plot
 * 144  HARVEST                Z mainBoard, I ownerId, I plot
 * 145  COLLECT                I ownerId, I plot
 * 146  WATER                  Z mainBoard, I tool, I plot, I itemId
 * 147  FERTILIZE              Z mainBoard, I plot, I itemId
 * 148  CATCH_PEST             I ownerId, I plot
 * 149  PLACE_ITEM             Z mainBoard, I slot, I itemId
 * 150  DESTROY_ITEM           I slot
 * 151  WATER_ALL              Z mainBoard
 * 152  HARVEST_ALL            Z mainBoard
 * 153  COLLECT_ALL            -
 * 154  RANKING                I tab
 * 155  PENDING_ITEM           -
 * 156  FORUM                  -
 * 157  DAILY_QUESTS           -
 * 158  QUESTS                 -
 * 159  CLAIM_REWARD           -
 * 160  CONFIRM_REWARD         -
 * 161  DATA                   I tab
 * 162  POSITION               I page
 * 163  PROMO_DETAIL           -
 * 164  OPTIONS                Z mainBoard, I mode
 * 165  OPEN_SCREEN            I screen
 * 166  PAGE                   I page
 * 167  HOME                   -
 * 168  WHEEL                  -
 * 169  WHEEL_SPIN             -
 * 170  WHEEL_RESULT           Z won
 * 171  TABLE_PASSWORD         B room, I table, U password
 * 172  FIND_TABLE             B room
 * 173  TABLE_LIST             B room
 * 174  LEAVE_TABLE            -
 * 175  GUARD_MOVE             S fromSlot, S toSlot
 * 176  GUARD_PLACE            S warehouseIndex, S slot
 * 177  GUARD_STORE            S slot
 * 178  GUARD_DESTROY          S slot
 * 179  FRIEND_LISTS           B board (ScrollingBoard.boardType: 3 lists couples)
 * 180  MOVE_TILE              B layer (0 farm plots, 1 decoration slots), I from, I to (free)
 */
public final class Navigator {
	public static final int CLIENT_INFO = 100;
	public static final int LOGIN = 101;
	public static final int REGISTER = 102;
	public static final int FORGOT_PASSWORD = 103;
	public static final int LOGOUT = 104;
	public static final int CHANGE_PASSWORD = 105;
	public static final int LOVER_GARDEN = 106;
	public static final int ATTACKED_GARDEN = 107;
	public static final int HATCHERY = 108;
	public static final int HATCHERY_ITEMS = 109;
	public static final int HATCHERY_PAGE = 110;
	public static final int MARRIAGE = 111;
	public static final int GUARD_GARDEN = 112;
	public static final int VISIT_FRIEND = 113;
	public static final int VISIT_GARDEN = 114;
	public static final int OPEN_FARM = 115;
	public static final int VIEW_GARDEN = 116;
	public static final int VIEW_FRIEND = 117;
	public static final int VISIT = 118;
	public static final int FRIEND_REQUEST = 119;
	public static final int COUPLE_FRIEND_REQUEST = 120;
	public static final int DELETE_FRIEND = 121;
	public static final int REMOVE_FRIEND = 122;
	public static final int SEARCH_PLAYER = 123;
	public static final int SEARCH_COUPLE = 124;
	public static final int SEND_MESSAGE = 125;
	public static final int INVITE = 126;
	public static final int ATTACK = 127;
	public static final int MONSTER_ITEM = 128;
	public static final int FEED_PET = 129;
	public static final int LEAVE_LOCATION = 130;
	public static final int BUY = 131;
	public static final int BUY_DIRECT = 132;
	public static final int UNLOCK_ROW = 133;
	public static final int UNLOCK_ROW_LOVE = 134;
	public static final int LOWER_CLOUD = 135;
	public static final int TRADE_REQUEST = 136;
	public static final int TRADE = 137;
	public static final int MOVE_SLOT = 138;
	public static final int PLANT = 139;
	public static final int SEED = 140;
	public static final int PLANT_TREE = 141;
	public static final int REMOVE_PLANT = 142;
	public static final int PLOT_ACTION = 143;
	public static final int HARVEST = 144;
	public static final int COLLECT = 145;
	public static final int WATER = 146;
	public static final int FERTILIZE = 147;
	public static final int CATCH_PEST = 148;
	public static final int PLACE_ITEM = 149;
	public static final int DESTROY_ITEM = 150;
	public static final int WATER_ALL = 151;
	public static final int HARVEST_ALL = 152;
	public static final int COLLECT_ALL = 153;
	public static final int RANKING = 154;
	public static final int PENDING_ITEM = 155;
	public static final int FORUM = 156;
	public static final int DAILY_QUESTS = 157;
	public static final int QUESTS = 158;
	public static final int CLAIM_REWARD = 159;
	public static final int CONFIRM_REWARD = 160;
	public static final int DATA = 161;
	public static final int POSITION = 162;
	public static final int PROMO_DETAIL = 163;
	public static final int OPTIONS = 164;
	public static final int OPEN_SCREEN = 165;
	public static final int PAGE = 166;
	public static final int HOME = 167;
	public static final int WHEEL = 168;
	public static final int WHEEL_SPIN = 169;
	public static final int WHEEL_RESULT = 170;
	public static final int TABLE_PASSWORD = 171;
	public static final int FIND_TABLE = 172;
	public static final int TABLE_LIST = 173;
	public static final int LEAVE_TABLE = 174;
	public static final int GUARD_MOVE = 175;
	public static final int GUARD_PLACE = 176;
	public static final int GUARD_STORE = 177;
	public static final int GUARD_DESTROY = 178;
	public static final int FRIEND_LISTS = 179;
	public static final int MOVE_TILE = 180;

	private static Navigator instance;

	public static Navigator getInstance() {
		if (instance == null) {
			instance = new Navigator();
		}
		return instance;
	}

	private void send(NetworkPacket packet) {
		ServerConnection.getInstance().send(packet);
	}

	public void sendClientInfo(int providerId, int fileId) {
		send(new NetworkPacket(CLIENT_INFO).writeInt(providerId).writeInt(fileId));
	}

	public void login(String account, String password, String version, String referralCode, String device, int fileId) {
		send(new NetworkPacket(LOGIN).writeUTF(account).writeUTF(password).writeUTF(version).writeUTF(referralCode).writeUTF(device).writeInt(fileId));
	}

	public void requestRegister(String account, String password, String referralCode) {
		send(new NetworkPacket(REGISTER).writeUTF(account).writeUTF(password).writeUTF(referralCode));
	}

	/**
	 * The forgotten-password request.
	 */
	public void forgotPassword(int providerId, String account, String referralCode) {
		send(new NetworkPacket(FORGOT_PASSWORD).writeInt(providerId).writeUTF(account).writeUTF(referralCode));
	}

	public void logout() {
		send(new NetworkPacket(LOGOUT));
	}

	public void sendPassword(String account, String oldPassword, String newPassword, String referralCode) {
		send(new NetworkPacket(CHANGE_PASSWORD).writeUTF(account).writeUTF(oldPassword).writeUTF(newPassword).writeUTF(referralCode));
	}

	public void requestLoverGarden(int playerId) {
		send(new NetworkPacket(LOVER_GARDEN).writeInt(playerId));
	}

	public void requestAttackedGarden(int playerId) {
		send(new NetworkPacket(ATTACKED_GARDEN).writeInt(playerId));
	}

	public void requestHatchery() {
		send(new NetworkPacket(HATCHERY));
	}

	public void requestHatcheryItems() {
		send(new NetworkPacket(HATCHERY_ITEMS));
	}

	public void requestHatcheryPage(int page) {
		send(new NetworkPacket(HATCHERY_PAGE).writeInt(page));
	}

	public void requestMarriage(int mode, String name, boolean propose) {
		send(new NetworkPacket(MARRIAGE).writeByte(mode).writeUTF(name).writeBoolean(propose));
	}

	public void requestGuardGarden(int page) {
		send(new NetworkPacket(GUARD_GARDEN).writeByte(page));
	}

	public void visitFriend(int id) {
		send(new NetworkPacket(VISIT_FRIEND).writeInt(id));
	}

	public void visitGarden(int id) {
		send(new NetworkPacket(VISIT_GARDEN).writeInt(id));
	}

	public void openFarm(int id) {
		send(new NetworkPacket(OPEN_FARM).writeInt(id));
	}

	public void viewGarden(int id) {
		send(new NetworkPacket(VIEW_GARDEN).writeInt(id));
	}

	public void viewFriend(int id) {
		send(new NetworkPacket(VIEW_FRIEND).writeInt(id));
	}

	public void requestVisit(String name, int id) {
		send(new NetworkPacket(VISIT).writeUTF(name).writeInt(id));
	}

	public void sendFriendRequest(int id) {
		send(new NetworkPacket(FRIEND_REQUEST).writeInt(id));
	}

	public void sendFriendRequest(int id1, int id2) {
		send(new NetworkPacket(COUPLE_FRIEND_REQUEST).writeInt(id1).writeInt(id2));
	}

	public void deleteFriend(int id) {
		send(new NetworkPacket(DELETE_FRIEND).writeInt(id));
	}

	public void removeFriend(int id) {
		send(new NetworkPacket(REMOVE_FRIEND).writeInt(id));
	}

	public void searchPlayer(String name) {
		send(new NetworkPacket(SEARCH_PLAYER).writeUTF(name));
	}

	public void searchCouple(String name) {
		send(new NetworkPacket(SEARCH_COUPLE).writeUTF(name));
	}

	public void sendMessage(int id, String text) {
		send(new NetworkPacket(SEND_MESSAGE).writeInt(id).writeUTF(text));
	}

	public void invite(int sessionId, int room, int table, int friendId) {
		send(new NetworkPacket(INVITE).writeInt(sessionId).writeInt(room).writeInt(table).writeInt(friendId));
	}

	public void sendItemRequest(int target, int monsterId, int onPot) {
		send(new NetworkPacket(MONSTER_ITEM).writeInt(target).writeInt(monsterId).writeShort(onPot));
	}

	public void feedPet(int petId) {
		send(new NetworkPacket(FEED_PET).writeInt(petId));
	}

	public void leaveLocation(int mapX, int mapY) {
		send(new NetworkPacket(LEAVE_LOCATION).writeInt(mapX).writeInt(mapY));
	}

	public void buy(boolean mainBoard, int kind, int id, int amount, int currency) {
		send(new NetworkPacket(BUY).writeBoolean(mainBoard).writeByte(kind).writeInt(id).writeInt(amount).writeInt(currency));
	}

	public void buyDirect(int kind, int id, int amount, int currency) {
		send(new NetworkPacket(BUY_DIRECT).writeByte(kind).writeInt(id).writeInt(amount).writeInt(currency));
	}

	/**
	 * Buys the unit that opens a new cloud floor; unlockLoveRow is the same on the love garden.
	 */
	public void unlockRow(boolean mainBoard, int currency) {
		send(new NetworkPacket(UNLOCK_ROW).writeBoolean(mainBoard).writeInt(currency));
	}

	public void unlockLoveRow(int currency) {
		send(new NetworkPacket(UNLOCK_ROW_LOVE).writeInt(currency));
	}

	public void requestCloudLand(boolean mainBoard) {
		send(new NetworkPacket(LOWER_CLOUD).writeBoolean(mainBoard));
	}

	public void sendTradeRequest(boolean mainBoard, int amount, int itemId, int currency) {
		send(new NetworkPacket(TRADE_REQUEST).writeBoolean(mainBoard).writeInt(amount).writeShort(itemId).writeInt(currency));
	}

	public void sendTrade(int friendId, int kind, int itemId, int amount) {
		send(new NetworkPacket(TRADE).writeInt(friendId).writeInt(kind).writeInt(itemId).writeInt(amount));
	}

	public void sendMove(boolean mainBoard, int amount, int slot, int target) {
		send(new NetworkPacket(MOVE_SLOT).writeBoolean(mainBoard).writeInt(amount).writeShort(slot).writeInt(target));
	}

	public void plant(boolean mainBoard, int plot, int itemId) {
		send(new NetworkPacket(PLANT).writeBoolean(mainBoard).writeInt(plot).writeInt(itemId));
	}

	public void requestSeed(boolean mainBoard, int plot, int seedId) {
		send(new NetworkPacket(SEED).writeBoolean(mainBoard).writeInt(plot).writeInt(seedId));
	}

	public void requestPlant(boolean mainBoard, int plot, int treeId) {
		send(new NetworkPacket(PLANT_TREE).writeBoolean(mainBoard).writeInt(plot).writeInt(treeId));
	}

	public void requestRemove(boolean mainBoard, int plot, int treeId) {
		send(new NetworkPacket(REMOVE_PLANT).writeBoolean(mainBoard).writeInt(plot).writeInt(treeId));
	}

	public void requestAction(boolean mainBoard, int plot) {
		send(new NetworkPacket(PLOT_ACTION).writeBoolean(mainBoard).writeInt(plot));
	}

	public void requestHarvest(boolean mainBoard, int ownerId, int plot) {
		send(new NetworkPacket(HARVEST).writeBoolean(mainBoard).writeInt(ownerId).writeInt(plot));
	}

	public void harvest(int ownerId, int plot) {
		send(new NetworkPacket(COLLECT).writeInt(ownerId).writeInt(plot));
	}

	public void water(boolean mainBoard, int tool, int plot, int itemId) {
		send(new NetworkPacket(WATER).writeBoolean(mainBoard).writeInt(tool).writeInt(plot).writeInt(itemId));
	}

	public void fertilize(boolean mainBoard, int plot, int itemId) {
		send(new NetworkPacket(FERTILIZE).writeBoolean(mainBoard).writeInt(plot).writeInt(itemId));
	}

	public void catchPest(int ownerId, int plot) {
		send(new NetworkPacket(CATCH_PEST).writeInt(ownerId).writeInt(plot));
	}

	public void placeItem(boolean mainBoard, int slot, int itemId) {
		send(new NetworkPacket(PLACE_ITEM).writeBoolean(mainBoard).writeInt(slot).writeInt(itemId));
	}

	public void remove(int slot) {
		send(new NetworkPacket(DESTROY_ITEM).writeInt(slot));
	}

	public void requestWaterAll(boolean mainBoard) {
		send(new NetworkPacket(WATER_ALL).writeBoolean(mainBoard));
	}

	public void requestHarvestAll(boolean mainBoard) {
		send(new NetworkPacket(HARVEST_ALL).writeBoolean(mainBoard));
	}

	public void collectAll() {
		send(new NetworkPacket(COLLECT_ALL));
	}

	public void requestRanking(int tab) {
		send(new NetworkPacket(RANKING).writeInt(tab));
	}

	/**
	 * Asks for the item GameData.pendingItem holds; requestForum likewise for GameData.forumAddress
	 * (the forum).
	 */
	public void requestPendingItem() {
		send(new NetworkPacket(PENDING_ITEM));
	}

	public void requestForum() {
		send(new NetworkPacket(FORUM));
	}

	public void requestDailyQuests() {
		send(new NetworkPacket(DAILY_QUESTS));
	}

	public void requestQuests() {
		send(new NetworkPacket(QUESTS));
	}

	public void claimReward() {
		send(new NetworkPacket(CLAIM_REWARD));
	}

	public void confirmReward() {
		send(new NetworkPacket(CONFIRM_REWARD));
	}

	public void requestData(int tab) {
		send(new NetworkPacket(DATA).writeInt(tab));
	}

	public void requestPosition(int page) {
		send(new NetworkPacket(POSITION).writeInt(page));
	}

	public void requestPromoDetail() {
		send(new NetworkPacket(PROMO_DETAIL));
	}

	public void requestShop(boolean mainBoard, int mode) {
		send(new NetworkPacket(OPTIONS).writeBoolean(mainBoard).writeInt(mode));
	}

	public void openScreen(int screen) {
		send(new NetworkPacket(OPEN_SCREEN).writeInt(screen));
	}

	public void requestPage(int page) {
		send(new NetworkPacket(PAGE).writeInt(page));
	}

	public void requestHome() {
		send(new NetworkPacket(HOME));
	}

	/**
	 * The lucky wheel: openWheel opens it, spinWheel spins it, sendWheelResult ends a turn.
	 */
	public void openWheel() {
		send(new NetworkPacket(WHEEL));
	}

	public void spinWheel() {
		send(new NetworkPacket(WHEEL_SPIN));
	}

	public void sendWheelResult(boolean won) {
		send(new NetworkPacket(WHEEL_RESULT).writeBoolean(won));
	}

	public void joinTable(int room, int table, String password) {
		send(new NetworkPacket(TABLE_PASSWORD).writeByte(room).writeInt(table).writeUTF(password));
	}

	public void findTable(int room) {
		send(new NetworkPacket(FIND_TABLE).writeByte(room));
	}

	public void requestTables(int room) {
		send(new NetworkPacket(TABLE_LIST).writeByte(room));
	}

	public void leaveTable() {
		send(new NetworkPacket(LEAVE_TABLE));
	}

	/**
	 * Guard garden (InventoryScreen): move a pot, place one from the warehouse, store one, destroy one.
	 */
	public void sendMove(short fromSlot, short toSlot) {
		send(new NetworkPacket(GUARD_MOVE).writeShort(fromSlot).writeShort(toSlot));
	}

	public void sendPlace(int warehouseIndex, int slot) {
		send(new NetworkPacket(GUARD_PLACE).writeShort(warehouseIndex).writeShort(slot));
	}

	public void sendStore(int slot) {
		send(new NetworkPacket(GUARD_STORE).writeShort(slot));
	}

	public void sendDestroy(int slot) {
		send(new NetworkPacket(GUARD_DESTROY).writeShort(slot));
	}

	/**
	 * The friend menu's search entry: asks for the lists FriendScreen shows, search last; the
	 * board the player is on says which (the love garden's are couples).
	 */
	public void requestFriendLists() {
		send(new NetworkPacket(FRIEND_LISTS).writeByte(ScrollingBoard.boardType));
	}

	/**
	 * The troops are one {unitId, amount} row per slot 1 to 4.
	 */
	public void sendAttack(FriendEntry target, int[][] troops) {
		NetworkPacket packet = new NetworkPacket(ATTACK).writeInt(target.id);
		for (int i = 0; i < 4; i++) {
			packet.writeInt(troops[i][0]).writeInt(troops[i][1]);
		}
		send(packet);
	}

	/**
	 * A marked plot or decoration slot of the farm moved one step, to the free tile to.
	 */
	public void moveTile(int layer, int from, int to) {
		send(new NetworkPacket(MOVE_TILE).writeByte(layer).writeInt(from).writeInt(to));
	}

	/**
	 * Local: leaves whatever is showing for the given screen.
	 */
	public void navigate(int screen) {
		GameCanvas.closeDialog();
		switch (screen) {
			case ScreenIds.MAIN_MENU:
				BaseScreen.nextScreen = ScreenIds.MAIN_MENU;
				GardenMenu.getInstance().show();
				break;
		}
	}
}
