package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;
import unnamed.GardenTickAction;

/**
 * The garden board (kind 0): plots in items (layer 0, Crop tiles) and the decoration slots in
 * mapItems (layer 1, drawn one row above their index). It shows the player's own farm or, after a
 * visit, a friend's. Built once at startup by GameCanvas.setupScreen, before anyone logs in.
 */
public final class FarmScreen extends ScrollingBoard {
	private static FarmScreen instance;
	/** Lobby state; 3 once the room list came, so a session snapshot opens a table (PacketHandler). */
	public static int state;
	/** Table session the player is in, sent with invitations. */
	public static int sessionId;
	/** Row of the pending list that is opened next (OpenSelectedItem resets it). */
	public static int pendingIndex;

	/** Decoration slots, the second layer; selection[1] indexes them. */
	public Crop[] mapItems;
	/** Set when a tile is marked for moving; lastSelected holds the marked index. */
	public boolean changed;
	public int lastSelected = -1;
	/** Player id of the garden's owner; the player's own id on the own farm. */
	public int ownerId;
	public int[] ownerIds = new int[2];
	/** Slots of a hatch or craft result (BuildItemAction). */
	public Crop[] crops;
	/** Item picked to give to a friend (AmountPromptAction). */
	public ItemData target;

	/** Center soft key and what it does on the selected plot; the defaults are "Chọn". */
	public MenuItem activeItem, defaultItem;
	public Callback activeAction, defaultAction, alternateAction;
	public boolean hasAlternate;
	/** Toolbar entries (ShowToolbar); back leaves the tools. */
	public MenuItem seedItem, plantItem, harvestItem, removeItem, backItem;

	/** 0 plots, 1 decoration (the slot layer). */
	public int viewMode;
	/** Icon menu of the decoration mode, and the entries the scene adds to the "Menu" list. */
	public Vector currentItems, defaultItems, currentList, defaultList;
	/** Right soft key, and its default. */
	public MenuItem rightItem, defaultRightItem;
	public boolean filterOn;
	/** Open floors of the own farm; decorating needs more than one. */
	public int areaCount = 1;
	/** Cloud floors that can be lowered again. */
	public int cloudLandCount;
	public Vector pets = new Vector();
	/** Ranking tab shown: -1 none, 0 level, 1 landlord. */
	public int tab = -1;
	public int pageOffset;
	public int[] scrollOffsets = new int[2];

	private MenuItem menuItem;
	private MenuItem toolItem;
	private Callback toolAction;
	private MenuItem waterItem, seedMenuItem, plantMenuItem, harvestMenuItem, removeMenuItem;
	private MenuItem plantTreeItem, sowItem, toolsItem, plotBackItem, plotWaterItem, plotRemoveItem,
			fertilizeItem, pestItem, waterPlantItem, plotHarvestItem;
	private MenuItem harvestAllItem, waterAllItem, borrowAllItem;
	private MenuItem monsterItem;
	private MenuItem doneItem, homeItem;
	private Vector menuList;
	private Vector slotTools;
	/** Remembered tree and seed ids: the next empty plot gets them without a menu. */
	private int plantId = -1, seedId = -1;
	/** Waiting for the answer to a harvest. */
	private boolean busy;

	static {
		Static.regClass(0x24);
		cinitclone();
	}

	public static void cinitclone() {
		instance = null;
		state = 0;
		sessionId = 0;
		pendingIndex = 0;
	}

	public static void clears() {
		instance = null;
	}

	public static FarmScreen getInstance() {
		if (instance == null) {
			instance = new FarmScreen();
		}
		return instance;
	}

	private FarmScreen() {
		super((byte) 0);
		defaultAction = new PlantActionMenu(this);
		defaultItem = new MenuItem("Chọn", new GardenTickAction(this));
		activeItem = defaultItem;
		activeAction = defaultAction;
		alternateAction = defaultAction;
		menuItem = new MenuItem("Menu", new MainMenuAction2(this));
		leftCommand = menuItem;

		// Toolbar: sowing and harvesting open their own small menus.
		seedItem = new CharIconMenuItem0(this, "Gieo hạt", new ShowTwoItemMenu(this));
		plantItem = new CharIconMenuItem2(this, "Trồng cây", new ShowPlantList(this));
		harvestItem = new CharIconMenuItem3(this, "Thu hoạch", new ShowThreeItemMenu(this));
		waterItem = new WaterMenuItem(this, "Tưới nước", new WaterPlotAction(this));
		removeItem = new CharIconMenuItem6(this, "Phá cây", new RemovePlantPrompt(this));
		backItem = new CharIconMenuItem12(this, "Quay lại", new ResetState(this));
		seedMenuItem = new SeedMenuItem(this, "Vật phẩm", new LandPlotListBuilder(this));
		plantMenuItem = new PlantMenuItem2(this, "Cây", new ShowPlantList(this));
		harvestMenuItem = new HarvestMenuItem(this, "Thu hoạch", new HarvestFinishedAction(this));
		removeMenuItem = new ShovelMenuItem(this, "Phá cây", new RemovePlantPrompt(this));
		toolItem = new MenuItem("Công cụ", new GardenTickAction(this));
		toolAction = new ShowToolbar(this);

		// Plot context menu (PlantActionMenu).
		plantTreeItem = new IconMenuItem0(this, "Trồng cây", new ShowPlantList(this));
		sowItem = new IconMenuItem1(this, "Trồng", new ShowTwoItemMenu(this));
		toolsItem = new IconMenuItem2(this, "Công cụ", new ShowToolbar(this));
		plotBackItem = new IconMenuItem3(this, "Quay lại", new ResetState(this));
		plotWaterItem = new WaterMenuItem(this, "Tưới nước", new WaterPlotAction(this));
		plotRemoveItem = new IconMenuItem5(this, "Phá cây", new RemovePlantPrompt(this));
		fertilizeItem = new FertilizeMenuItem(this, "Bón phân", new FertilizeAction(this));
		pestItem = new SpadeMenuItem(this, "Bắt sâu", new DigPlantAction(this));
		waterPlantItem = new CollectMenuItem(this, "Tưới nước", new WaterPlotAction(this));
		plotHarvestItem = new IconMenuItem9(this, "Thu hoạch", new HarvestPlant(this));

		// Bulk actions ("Hàng Loạt").
		harvestAllItem = new IconMenuItem6(this, "Thu hoạch", new HarvestAllPrompt(this));
		waterAllItem = new IconMenuItem7(this, "Tưới nước", new WaterAllPrompt(this));
		borrowAllItem = new IconMenuItem4(this, "Lượm tiền", new BorrowPrompt(this));
		monsterItem = new IconMenuItem(this, "Vật phẩm", new MonsterListAction(this));

		// The shared entries of every garden menu: go home, and close (the menu hides itself).
		BaseCanvas.backItem = new MenuItem("Về nhà", new ExitGameAction(this));
		BaseCanvas.closeItem = new IconMenuItem11(this, "Đóng", new NoOpAction(this));

		// Decoration mode: slot tools, and the key that leaves it.
		defaultItems = null;
		currentItems = defaultItems;
		Vector slotTools = new Vector();
		slotTools.addElement(new PlantMenuItem2(this, "Trang trí", new VisitorListAction(this)));
		slotTools.addElement(new HoeMenuItem(this, "Di chuyển", new MarkSlotSelectedAction(this)));
		slotTools.addElement(new ScytheMenuItem(this, "Cất", new RemoveCropAction(this)));
		slotTools.addElement(new SprinkleMenuItem(this, "Hủy", new RemoveItemConfirmAction(this)));
		doneItem = new MenuItem("Xong", new ResetStateAction(this));
		this.slotTools = slotTools;

		// Entries this scene adds to the shared "Menu" list.
		menuList = new Vector();
		menuList.addElement(new MenuItem("Chức năng", new ShopMenuAction(this)));
		menuList.addElement(new MenuItem("Bạn bè", new ProfileToggleAction(this)));
		menuList.addElement(new MenuItem("Di chuyển cây", new MarkFirstPlotSelectedAction(this)));
		menuList.addElement(new MenuItem("Quà tặng", new GiftHintAction(this)));
		menuList.addElement(new MenuItem("Tặng vật phẩm", new GiveItemAction(this, null)));
		menuList.addElement(monsterItem);
		menuList.addElement(new MenuItem("Vòng quay", new OpenMainScreen(this)));
		menuList.addElement(new MenuItem("Cửa hàng", new ShowOptionsAction(this)));
		menuList.addElement(new MenuItem("Vật phẩm chờ", new OpenSelectedItem(this)));
		menuList.addElement(new MenuItem("Trang chủ", new ShowPromoAndExit(this)));
		menuList.addElement(new MenuItem("Trang 3", new RequestPage3(this)));
		menuList.addElement(new MenuItem("Làm mới", new ResetAndRestart(this)));
		menuList.addElement(new MenuItem("Lên đầu vườn", new ResetView(this)));
		menuList.addElement(new MenuItem("Trang đầu", new SelectFirstTab(this)));
		// Auto-plant: each press sows the remembered seed into the next plot without a plant.
		menuList.addElement(new MenuItem("Gieo tự động", new NextTurnAction(this)));
		defaultList = menuList;
		currentList = defaultList;

		defaultRightItem = new MenuItem("Công cụ", new RefreshTool(this));
		homeItem = new MenuItem("Về nhà", new ExitGameAction(this));
		rightItem = defaultRightItem;

		// The empty row of initItems is laid out as it is, so the board can be drawn before the
		// first garden arrives; with items cleared, layoutItems keeps its tiles.
		Tile[] plots = items;
		items = null;
		layoutItems(plots, 1);
	}

	/**
	 * One empty row, so the board can be walked before the first garden arrives.
	 */
	protected void initItems() {
		Crop[] plots = new Crop[columns];
		for (int i = 0; i < plots.length; i++) {
			plots[i] = new Crop(-1);
		}
		items = plots;
	}

	protected void initSlots() {
		mapItems = new Crop[0];
	}

	/**
	 * The arrow keys walk the layer of the current view: plots, or the decoration slots.
	 */
	protected Tile[] getItems() {
		if (activeSlot == 1) {
			return mapItems;
		}
		return items;
	}

	/**
	 * A friend's garden shows its owner's name over the top floor.
	 */
	protected void paintHeader(Graphics g) {
		if (ownerId != SelriVoMidlet.user.id) {
			TextRenderer.drawText(g, SelriVoMidlet.user.visitTarget.caption, GameCanvas.halfWidth,
					rowY[rowCount - 1] - 60, 0xffff00, Graphics.HCENTER);
		}
	}

	/**
	 * The decoration slots stand between the floors: slot i sits one row above plot i.
	 */
	protected void paintOverlay(Graphics g) {
		for (int i = mapItems.length - 1; i >= 0; i--) {
			int row = i / columns + 1;
			if (row < rowY.length) {
				mapItems[i].drawTile(g, columnX[i % columns], rowY[row]);
			}
		}

		if (activeSlot == 1 && mapItems.length > 0) {
			int idx = selection[1];
			mapItems[idx].drawSelected(g, columnX[idx % columns], rowY[idx / columns + 1]);
		}
	}

	/**
	 * The view mode picks the layer the keys walk; a marked tile moves with the keys.
	 */
	protected void beforeUpdate() {
		activeSlot = viewMode;
		moveMode = changed;
		Tile[] grid = getItems();
		if (selection[activeSlot] >= grid.length) {
			selection[activeSlot] = grid.length - 1;
		}
		if (selection[activeSlot] < 0) {
			selection[activeSlot] = 0;
		}
	}

	/**
	 * The soft keys follow the state: "Menu", the active tool and the right key of the mode.
	 */
	protected void afterUpdate() {
		leftCommand = menuItem;
		centerCommand = activeItem;
		rightCommand = rightItem;
	}

	/**
	 * A friend's garden has no tools; its right key leads home, and its owner is the visited
	 * player.
	 */
	public void onShow() {
		if (ownerId != SelriVoMidlet.user.id) {
			rightItem = homeItem;
			SelriVoMidlet.user.setVisitor(ownerId);
		}
	}

	/**
	 * The garden's own work each frame: a marked tile keeps its mark while the keys move it (the
	 * board swaps ids, not tiles), and the server moves it along step by step. The player's figures
	 * are left to tick, because the board runs from startup on, before anyone has logged in.
	 */
	protected void updateScene() {
		if (changed) {
			Tile[] grid = getItems();
			if (lastSelected != selection[activeSlot]) {
				// What stands on the tile goes with its id to the empty tile it was swapped with.
				moveContent((Crop) grid[lastSelected], (Crop) grid[selection[activeSlot]]);
				Navigator.getInstance().moveTile(activeSlot, lastSelected, selection[activeSlot]);
			}
			((Crop) grid[lastSelected]).selected = false;
			lastSelected = selection[activeSlot];
			((Crop) grid[lastSelected]).selected = true;
		}
	}

	/**
	 * Swaps what stands on two tiles (the board has already swapped their ids): the item, the
	 * plant, its pest and attached entities, and the name.
	 */
	private static void moveContent(Crop from, Crop to) {
		ItemData item = to.item;
		to.item = from.item;
		from.item = item;
		CropState state = to.state;
		to.state = from.state;
		from.state = state;
		PlotInfo plot = to.plot;
		to.plot = from.plot;
		from.plot = plot;
		Vector children = to.children;
		to.children = from.children;
		from.children = children;
		String name = to.name;
		to.name = from.name;
		from.name = name;
		name = to.caption;
		to.caption = from.caption;
		from.caption = name;
		Icon icon = to.icon;
		to.icon = from.icon;
		from.icon = icon;
	}

	/**
	 * Runs every frame while the garden is the scene: the player's figures move on here. The
	 * board's own updateAll already runs every frame as GameCanvas.hud.
	 */
	public void tick() {
		super.updateScene();
	}

	/**
	 * The scene's own entries for the shared "Menu" list, and its own scroll range (the garden
	 * menu sets its range after it opens the garden).
	 */
	public void update() {
		BaseCanvas.baseItems.removeAllElements();
		if (currentList != null) {
			for (int i = 0; i < currentList.size(); i++) {
				BaseCanvas.baseItems.addElement(currentList.elementAt(i));
			}
		}
		updateScrollRange();
		super.update();
	}

	/** What getPlants looks for on a plot. */
	private static final int BORROWABLE = 0, HARVESTABLE = 1, THIRSTY = 2;

	public static Vector getBorrowablePlants(Tile[] tiles) {
		return getPlants(tiles, BORROWABLE);
	}

	public static Vector getHarvestablePlants(Tile[] tiles) {
		return getPlants(tiles, HARVESTABLE);
	}

	public static Vector getThirstyPlants(Tile[] tiles) {
		return getPlants(tiles, THIRSTY);
	}

	/** The plots of tiles (Crops) with something on them that are borrowable, harvestable or thirsty. */
	private static Vector getPlants(Tile[] tiles, int wanted) {
		Vector v = new Vector();
		for (int i = 0; i < tiles.length; i++) {
			Crop c = (Crop) tiles[i];
			if (c.id != -1 && (wanted == BORROWABLE ? c.state.canShare : wanted == HARVESTABLE ? c.isFinished() : c.state.needsWater)) {
				v.addElement(c);
			}
		}
		return v;
	}

	/**
	 * Back to the plain plot view: no tool, no remembered seed, no marked tile.
	 */
	public void reset() {
		activeItem = defaultItem;
		activeAction = defaultAction;
		plantId = -1;
		seedId = -1;
		busy = false;
		changed = false;
		lastSelected = -1;
		viewMode = 0;
		currentItems = defaultItems;
		currentList = defaultList;
		rightItem = defaultRightItem;
		filterOn = false;
		selection[0] = 0;
		selection[1] = 0;
		tab = -1;
	}

	/**
	 * Puts the player's own plots back on the board.
	 */
	public void prepare() {
		ownerId = SelriVoMidlet.user.id;
		ownerIds[0] = ownerId;
		pets = GameData.getInstance().pets;
		rightItem = defaultRightItem;
	}

	public void refresh() {
		BaseScreen.nextScreen = 0;
		show();
	}

	/**
	 * Leaves the garden for the garden menu.
	 */
	public void close() {
		reset();
		BaseScreen.nextScreen = ScreenIds.MAIN_MENU;
		GardenMenu.getInstance().show();
	}

	/**
	 * Opens the shop on the given tab.
	 */
	public void openShop(int shopTab, int page) {
		Prefs.getInstance().open(page != 0, shopTab);
	}

	public static void openShopTab(FarmScreen s, int shopTab) {
		s.openShop(shopTab, 0);
	}

	/**
	 * Jumps to y at once; the board never scrolls sideways, so x stays unused. The selection goes
	 * to the first floor, as the board aims at it every frame (ScrollingBoard.update).
	 */
	public void scrollTo(int x, int y) {
		selection[activeSlot] %= columns;
		scrollY = y;
		scrollTargetY = y;
	}

	/**
	 * Selects tile index on layer layer.
	 */
	public void setSlot(int index, int layer) {
		activeSlot = layer;
		selection[layer] = index;
		updateScrollOffset();
	}

	public void setTab(int t) {
		tab = t;
	}

	/**
	 * Rankings: the list with its own "Menu" key; it is neither tab 0 nor tab 1.
	 */
	public void openRanking(Vector rows) {
		tab = -1;
		ListMenu.getInstance().setItems(rows);
		ListMenu.getInstance().open("Bảng Xếp Hạng", new MenuItem("Menu", new PositionMenuAction(this)), null, null);
	}

	/**
	 * "Đổi mật khẩu": the form of the old, the new and the repeated password over the garden; OK
	 * checks and confirms the change (ChangePasswordAction), "Đóng" closes the form.
	 */
	public void openPasswordForm() {
		InputField[] fields = new InputField[3];
		for (int i = 0; i < fields.length; i++) {
			fields[i] = new InputField();
			fields[i].setInputMode(2);
		}
		ChoiceMenu form = ChoiceMenu.getInstance();
		form.init(fields, new String[] { "Mật khẩu cũ", "Mật khẩu mới", "Nhập lại mật khẩu" },
				new MenuItem("OK", new ChangePasswordAction(this, fields)),
				new MenuItem("Đóng", new ShowTutorialAction(this)), "Đổi mật khẩu");
		form.setPrevious(this);
	}

	/**
	 * The rankings of single players (landlords, tab 1; levels, tab 0): their rows can be asked to
	 * be friends.
	 */
	public void openPlayerRanking(Vector rows) {
		tab = rows == GameData.getInstance().landlordRanking ? 1 : 0;
		ListMenu.getInstance().setItems(rows);
		ListMenu.getInstance().open("Bảng Xếp Hạng", new MenuItem("Menu", new PositionMenuAction(this)),
				new MenuItem("Kết bạn", new AddFriendAction2(this)), null);
	}

	public void openItem(Vector rows) {
		ListMenu.getInstance().setItems(rows);
		ListMenu.getInstance().open("Vật phẩm", null, null, null);
	}

	/**
	 * The forum page is opened by the phone's browser; the confirmation closes.
	 */
	public void openForum(String url) {
		GameCanvas.closeDialog();
		try {
			SelriVoMidlet.instance.platformRequest(url);
		} catch (Exception e) {
			GameCanvas.showMessage("Không mở được diễn đàn");
		}
	}

	public void openFriendView() {
		ListMenu.getInstance().setItems(GameData.getInstance().friends);
		ListMenu.getInstance().open("Bạn bè", new MenuItem("Menu", new FriendMenuAction(this)),
				new MenuItem("Chat", new ReloadFriendsAction(this)), new MenuItem("Thăm", new VisitSelectedFriendAction(this)));
	}

	public void openOwnView() {
		ListMenu.getInstance().setItems(GameData.getInstance().friendVisitors);
		ListMenu.getInstance().open("Khách", new MenuItem("Kết bạn", new AddFriendAction2(this)),
				new MenuItem("Mời", new InviteFriendAction(this)), null);
	}

	public void showMessage(int id, String from, String text, String extra) {
		GameCanvas.showMessage(new StringBuffer(from).append(": ").append(text).append(extra).toString());
	}

	/**
	 * The remembered seed goes into the next empty plot; with none left, or no seed, the turn
	 * ends.
	 */
	public void autoPlantNextTurn() {
		for (int i = selection[0]; i < items.length; i++) {
			if (((Crop) items[i]).state.id == -1 && items[i].id != -1 && canAutoPlant(this)) {
				selection[0] = i;
				updateScrollOffset();
				Navigator.getInstance().requestSeed(ScrollingBoard.boardType == 0, i, seedId);
				return;
			}
		}
		endTurn();
	}

	/**
	 * Auto-plant from the first plot on.
	 */
	public void beginAutoPlant() {
		selection[0] = 0;
		autoPlantNextTurn();
	}

	public void endTurn() {
		GameCanvas.closeDialog();
	}

	public static boolean canAutoPlant(FarmScreen s) {
		return s.seedId != -1 && GameData.getInstance().countCrops(s.seedId) > 0;
	}

	public MenuItem getMonsterItem() {
		return monsterItem;
	}

	/**
	 * Recomputes the scroll range and brings the selected row back into view.
	 */
	public static void refreshView() {
		instance.updateScrollRange();
		instance.updateScrollOffset();
	}

	// Center key (GardenTickAction).

	/**
	 * In tool mode the center key brings the tools back, so a tool goes plot by plot.
	 */
	public static boolean canOpenOverlay(FarmScreen s) {
		return s.activeItem != s.defaultItem;
	}

	/**
	 * The tool menu of the garden is the toolbar.
	 */
	public void openOverlay() {
		toolAction.execute();
	}

	public void closeOverlay() {
		GameCanvas.overlay.visible = false;
	}

	/**
	 * The selected tile's menu: the plot menu, or the slot tools in decoration mode. A marked tile
	 * is put down where it stands.
	 */
	public void openMenu() {
		if (changed) {
			((Crop) getItems()[lastSelected]).selected = false;
			changed = false;
			lastSelected = -1;
		} else if (viewMode == 1) {
			GameCanvas.overlay.showMenu(slotTools, GameCanvas.halfWidth,
					GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 65, 32);
		} else if (!busy) {
			activeAction.execute();
		}
	}

	// Accessors of the private items and state.

	public static MenuItem getPlantTreeItem(FarmScreen s) { return s.plantTreeItem; }
	public static MenuItem getSowItem(FarmScreen s) { return s.sowItem; }
	public static MenuItem getToolsItem(FarmScreen s) { return s.toolsItem; }
	public static MenuItem getPlotBackItem(FarmScreen s) { return s.plotBackItem; }
	public static MenuItem getPlotWaterItem(FarmScreen s) { return s.plotWaterItem; }
	public static MenuItem getPlotRemoveItem(FarmScreen s) { return s.plotRemoveItem; }
	public static MenuItem getFertilizeItem(FarmScreen s) { return s.fertilizeItem; }
	public static MenuItem getPestItem(FarmScreen s) { return s.pestItem; }
	public static MenuItem getWaterPlantItem(FarmScreen s) { return s.waterPlantItem; }
	public static MenuItem getPlotHarvestItem(FarmScreen s) { return s.plotHarvestItem; }
	public static MenuItem getWaterItem(FarmScreen s) { return s.waterItem; }
	public static MenuItem getSeedMenuItem(FarmScreen s) { return s.seedMenuItem; }
	public static MenuItem getPlantMenuItem(FarmScreen s) { return s.plantMenuItem; }
	public static MenuItem getHarvestMenuItem(FarmScreen s) { return s.harvestMenuItem; }
	public static MenuItem getRemoveMenuItem(FarmScreen s) { return s.removeMenuItem; }
	public static MenuItem getToolItem(FarmScreen s) { return s.toolItem; }
	public static Callback getToolAction(FarmScreen s) { return s.toolAction; }
	public static MenuItem getHarvestAllItem(FarmScreen s) { return s.harvestAllItem; }
	public static MenuItem getWaterAllItem(FarmScreen s) { return s.waterAllItem; }
	public static MenuItem getBorrowAllItem(FarmScreen s) { return s.borrowAllItem; }
	public static int getPlantId(FarmScreen s) { return s.plantId; }
	public static int getSeedId(FarmScreen s) { return s.seedId; }
	public static void setPlantId(FarmScreen s, int id) { s.plantId = id; }
	public static void setSeedId(FarmScreen s, int id) { s.seedId = id; }
	public static void setBusy(FarmScreen s, boolean b) { s.busy = b; }

	/**
	 * A tool is in use, so plots act at once instead of opening their menu.
	 */
	public static boolean isLocked(FarmScreen s) {
		return s.activeAction != s.defaultAction;
	}

	public static Vector getSlotTools(FarmScreen s) { return s.slotTools; }
	public static MenuItem getDoneItem(FarmScreen s) { return s.doneItem; }
	public static Vector getMenuList(FarmScreen s) { return s.menuList; }

	/**
	 * Shows a list of item entries as an icon menu; kind 1 stock items, 2 visitors, 4 trees.
	 */
	public static void openList(FarmScreen s, Vector entries, int kind) {
		if (entries.size() == 0) {
			GameCanvas.showMessage("Bạn chưa có vật phẩm nào");
			return;
		}
		GameCanvas.overlay.showMenu(entries, GameCanvas.halfWidth,
				GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 65, 32);
	}

	/**
	 * Records the item just applied (0 when there was nothing to choose).
	 */
	public static void selectItem(FarmScreen s, int id) {
		s.selectItem(id);
	}
}
