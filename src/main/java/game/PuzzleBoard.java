/*
 * Runs a 16-cell prize wheel laid around the border of a 5x5 grid, with all of its state in static
 * fields. start copies the tiles, looks up a prize per tile and positions the cells. tick moves
 * the cursor once speed is nonzero, slows it along path and shows message when it stops on target,
 * and draw renders the board. reset restores the idle state and the select screen's commands;
 * clearStatics empties everything, so initStatics must run again before start.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import selrivo.main.GameCanvas;

public final class PuzzleBoard extends Tile {
	private int tileX;
	private int tileY;
	private static int tileSize;
	private static int boardSize;
	private static int moveStep;
	public static int cursor;
	public static int speed;
	public static int target;
	private static int tickCount;
	public static PuzzleBoard[] tiles;
	private static Vector prizes;
	private static String[] messages;
	public static String message;
	private static int originX;
	private static int originY;
	public static int[] path;
	private static boolean finished;

	static {
		Static.regClass(10);
		initStatics();
	}

	public static void initStatics() {
		// 160 px is five 32 px cells, so the grid fills the board.
		tileSize = 32;
		boardSize = 160;
		message = "";
		path = new int[] { 16, 15, 13, 10 };
	}

	/**
	 * tiles needs at least 16 entries. prizes gets one entry per tile, with null for unlisted
	 * types, so draw can index it by tile number.
	 */
	public static void start(Tile[] tiles, String msg) {
		message = "";
		prizes = new Vector();
		PuzzleBoard.tiles = new PuzzleBoard[16];

		for (byte i = 0; i < 16; i++) {
			PuzzleBoard.tiles[i] = new PuzzleBoard();
			PuzzleBoard.tiles[i].type = tiles[i].type;
			PuzzleBoard.tiles[i].id = tiles[i].id;
			PuzzleBoard.tiles[i].value = tiles[i].value;

			switch (PuzzleBoard.tiles[i].type) {
				case 0:
					prizes.addElement(GameData.getInstance().getFlower(PuzzleBoard.tiles[i].id));
					break;
				case 1:
					prizes.addElement(GameData.getInstance().getBush(PuzzleBoard.tiles[i].id));
					break;
				case 3:
					prizes.addElement(GameData.getInstance().getTree(PuzzleBoard.tiles[i].id));
					break;
				case 4:
					prizes.addElement(GameData.getInstance().getRock(PuzzleBoard.tiles[i].id));
					break;
				case 5:
					prizes.addElement(GameData.getInstance().getFence(PuzzleBoard.tiles[i].id));
					break;
				default:
					prizes.addElement(null);
					break;
			}
		}

		// Centres the board; for example, halfWidth 120 gives originX 40.
		originX = GameCanvas.halfWidth - boardSize / 2;
		originY = GameCanvas.halfHeight - boardSize / 2;

		// Place the 16 tiles clockwise around the border of a 5x5 grid.
		for (byte i = 0; i < 5; i++) {
			// The corners are tiles 0, 4, 8 and 12. For example, tile 15 gets tileX originX and
			// tileY originY + 32, and the left-column writes for i 0 set tile 0 again with the
			// same values.
			PuzzleBoard.tiles[i].tileX = PuzzleBoard.tiles[12 - i].tileX = originX + i * tileSize;
			PuzzleBoard.tiles[4 + i].tileX = originX + 4 * tileSize;
			PuzzleBoard.tiles[i + 12 == 16 ? 0 : (12 + i)].tileX = originX;
			PuzzleBoard.tiles[i].tileY = originY;
			PuzzleBoard.tiles[8 + i].tileY = originY + 4 * tileSize;
			PuzzleBoard.tiles[4 + i].tileY = PuzzleBoard.tiles[16 - i == 16 ? 0 : (16 - i)].tileY = originY + i * tileSize;
		}

		cursor = 0;
		speed = 0;
		// Lines wrap to 76 px, which is 160 minus two cells minus 20, so they fit inside the ring.
		messages = TextRenderer.wrap(msg, boardSize - (tileSize << 1) - 20);
		moveStep = 0;
		tickCount = 0;
	}

	public static void reset() {
		speed = 0;
		// A target of -1 matches no cursor cell, so a spin cannot stop until target is set.
		target = -1;
		moveStep = 0;
		tickCount = 0;
		finished = false;
		SelectScreen.getInstance().rightCommand = SelectScreen.getInstance().closeItem;
		SelectScreen.getInstance().spinItem.label = "Quay" + (SelectScreen.remaining > 0 ? " (" + SelectScreen.remaining + ")" : "");
		SelectScreen.getInstance().centerCommand = SelectScreen.getInstance().spinItem;
		SelectScreen.getInstance().leftCommand = SelectScreen.getInstance().menuItem;
	}

	public static void tick() {
		if (tiles == null) return;
		if (speed == 0) return;

		// Once stopped on target, moveStep keeps counting up from path.length, so the notice shows
		// on the 26th tick there; setting it to 0 ends the count, so the notice appears once.
		if (speed == 9 && cursor == target) {
			if (moveStep > 0) {
				moveStep++;
			}

			if (moveStep == 30) {
				moveStep = 0;
				GameCanvas.showNotice(message, new PuzzleFinishCallback());
			}
			return;
		}

		if (moveStep < path.length) {
			// Each path entry is a cursor cell where the spin slows, 16 being cell 0 again. The
			// first sets the interval to 1, later ones add 1. After the last one, every advance
			// adds 1 up to 9.
			if (cursor == path[moveStep] % 16) {
				// With cursor 0 from start, the first tick matches 16 % 16 and sets speed 1, so
				// the first lap runs at one cell per tick.
				if (moveStep == 0) speed = 1;
				else speed++;
				moveStep++;
			}
		} else if (!finished) {
			finished = true;
		}

		// tickCount is set to 0 and then raised to 1, so at speed 3 the cursor moves every third
		// tick.
		if (tickCount % speed == 0) {
			cursor++;
			if (finished && speed < 9) speed++;
			tickCount = 0;
		}
		tickCount++;
		if (cursor == 16) cursor = 0;
	}

	public static void draw(Graphics g) {
		if (tiles == null) return;

		g.setColor(0xCB8F3E);
		g.fillRect(GameCanvas.halfWidth - boardSize / 2, GameCanvas.halfHeight - boardSize / 2, boardSize, boardSize);

		for (byte i = 0; i < tiles.length; i++) {
			g.setColor(0xEFB15E);
			g.fillRect(tiles[i].tileX, tiles[i].tileY, tileSize, tileSize);

			if (i == cursor) {
				g.setColor(0xF4FAFB);
				// moveStep reaches 6 only during the stop countdown, so the highlight flashes on
				// even frames while the notice is pending.
				if (moveStep < 6 || (moveStep >= 6 && GameCanvas.frameCounter % 2 == 0)) {
					g.fillRect(tiles[i].tileX, tiles[i].tileY, tileSize, tileSize);
				}
			}

			g.setColor(0xAD5D12);
			g.drawRect(tiles[i].tileX, tiles[i].tileY, tileSize, tileSize);
			g.setColor(0xFDE8C5);
			g.drawRect(tiles[i].tileX + 1, tiles[i].tileY + 1, tileSize - 2, tileSize - 2);

			if (tiles[i].type == -1)
				TextRenderer.drawText(g, "X",
						tiles[i].tileX + tileSize / 2, tiles[i].tileY + tileSize / 2,
						0x00AD5D12, Graphics.HCENTER | Graphics.VCENTER);

			if (tiles[i].type == -2)
				TextRenderer.drawText(g, new StringBuffer(String.valueOf(tiles[i].value)).toString(),
						tiles[i].tileX + tileSize / 2, tiles[i].tileY + tileSize / 2, Graphics.HCENTER | Graphics.VCENTER);

			// Types 2, 6 and 7 hold null prizes, so those cells draw nothing.
			if (tiles[i].type >= 0 && tiles[i].type <= 7) {
				MapEntity prize = (MapEntity) prizes.elementAt(i);
				if (prize != null) prize.drawAt(g, tiles[i].tileX, tiles[i].tileY);
			}
		}

		for (byte i = 0; i < messages.length; i++) {
			// Text lines start 42 px below the board's top edge, 15 px apart.
			TextRenderer.drawLabel(g, messages[i],
					GameCanvas.halfWidth, originY + tileSize + 10 + i * 15,
					0xF4FAFB, 0x00AD5D12, Graphics.HCENTER);
		}
	}

	public static void clearStatics() {
		tileSize = 0;
		boardSize = 0;
		moveStep = 0;
		cursor = 0;
		speed = 0;
		target = 0;
		tickCount = 0;
		tiles = null;
		prizes = null;
		messages = null;
		message = null;
		originX = 0;
		originY = 0;
		path = null;
		finished = false;
	}
}
