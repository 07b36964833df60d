package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import selrivo.main.GameCanvas;
import selrivo.main.SelriVoMidlet;

/**
 * The private chat window, drawn over the scene it was opened from. It keeps one TextPanel per
 * player talked to; currentIndex is the one shown, left and right switch between them. Typing
 * opens the ChatPanel line, whose text this window sends to the shown player.
 */
public final class InviteManager extends BaseCanvas implements MessageListener {
	private static InviteManager instance;
	/** Space between the window and the screen edges. */
	public static int paddingX = 10, paddingY = 10;
	/** True while the window is on screen. */
	public boolean active;
	public int currentIndex;
	private Vector panels = new Vector();
	/** Player id of each panel, as Integer. */
	private Vector ids = new Vector();
	/** Per panel {unread lines, the player's rank}. */
	private Vector unread = new Vector();
	private BaseCanvas parent;
	private MenuItem chatItem;
	private MenuItem closeItem;

	public static InviteManager getInstance() {
		if (instance == null) {
			instance = new InviteManager();
		}
		return instance;
	}

	public InviteManager() {
		this.chatItem = new MenuItem("Chat", new Command(this, 0));
		this.closeItem = new MenuItem("Đóng", new Command(this, 1));
	}

	private int indexOf(int id) {
		for (int i = 0; i < this.ids.size(); i++) {
			if (((Integer) this.ids.elementAt(i)).intValue() == id) {
				return i;
			}
		}
		return -1;
	}

	private int panelFor(int id, String name) {
		int index = indexOf(id);
		if (index < 0) {
			this.panels.addElement(new TextPanel(name, "", 0, this.chatItem, this.closeItem, true));
			this.ids.addElement(new Integer(id));
			this.unread.addElement(new int[2]);
			index = this.panels.size() - 1;
		}
		getPanel(index).title = name;
		return index;
	}

	/**
	 * Makes the conversation with this player the shown one, starting it if there is none.
	 */
	public final void setTarget(int id, String name, int rank) {
		this.currentIndex = panelFor(id, name);
		((int[]) this.unread.elementAt(this.currentIndex))[1] = rank;
	}

	public final TextPanel getPanel(int index) {
		if (index >= 0 && index < this.panels.size()) {
			return (TextPanel) this.panels.elementAt(index);
		}
		return null;
	}

	/**
	 * An incoming line: it goes to the sender's conversation and counts as unread unless that
	 * conversation is on screen.
	 */
	public final void receive(int fromId, String fromName, String text) {
		int index = panelFor(fromId, fromName);
		getPanel(index).addText(text, fromName, ((int[]) this.unread.elementAt(index))[1]);
		if (!this.active || index != this.currentIndex) {
			((int[]) this.unread.elementAt(index))[0]++;
			BaseCanvas.badgeCount++;
		}
	}

	/**
	 * Opens the window over the given scene.
	 */
	public final void open(BaseCanvas scene) {
		if (scene != this) {
			this.parent = scene;
		}
		this.active = true;
		TextPanel panel = getPanel(this.currentIndex);
		if (panel != null) {
			panel.reset();
		}
		markRead();
		show();
	}

	private void markRead() {
		if (this.currentIndex < this.unread.size()) {
			int[] count = (int[]) this.unread.elementAt(this.currentIndex);
			BaseCanvas.badgeCount -= count[0];
			if (BaseCanvas.badgeCount < 0) {
				BaseCanvas.badgeCount = 0;
			}
			count[0] = 0;
		}
	}

	public final void close() {
		this.active = false;
		ChatPanel chat = ChatPanel.getInstance();
		chat.field.setText("");
		chat.open = false;
		if (this.parent != null) {
			this.parent.show();
		}
	}

	/**
	 * The ChatPanel's text: sent to the shown player and added to the conversation.
	 */
	public final void showMessage(String text) {
		if (text == null || text.trim().length() == 0) {
			return;
		}
		TextPanel panel = getPanel(this.currentIndex);
		if (panel == null) {
			return;
		}
		Navigator.getInstance().sendMessage(((Integer) this.ids.elementAt(this.currentIndex)).intValue(), text);
		panel.addText(text, SelriVoMidlet.user.caption, SelriVoMidlet.user.rank);
	}

	public final void onKey(int keyCode) {
		// Printable keys start the reply line; the arrows and soft keys are negative codes.
		if (keyCode > 0) {
			ChatPanel.getInstance().appendInput(keyCode, this);
		}
	}

	public final void tick() {
		if (this.parent != null) {
			this.parent.tick();
		}
		TextPanel panel = getPanel(this.currentIndex);
		if (panel != null) {
			panel.scroll(0);
		}
	}

	public final void handleInput() {
		ChatPanel chat = ChatPanel.getInstance();
		if (chat.open) {
			this.leftCommand = chat.sendButton;
			this.centerCommand = chat.deleteButton;
			this.rightCommand = chat.closeButton;
			chat.update();
		} else {
			this.leftCommand = this.chatItem;
			this.centerCommand = null;
			this.rightCommand = this.closeItem;
			TextPanel panel = getPanel(this.currentIndex);
			if (GameCanvas.actionPressed[2]) {
				if (panel != null) {
					panel.scroll(-1);
				}
			} else if (GameCanvas.actionPressed[8]) {
				if (panel != null) {
					panel.scroll(1);
				}
			} else if ((GameCanvas.actionPressed[4] || GameCanvas.actionPressed[6]) && this.panels.size() > 1) {
				int step = GameCanvas.actionPressed[4] ? this.panels.size() - 1 : 1;
				this.currentIndex = (this.currentIndex + step) % this.panels.size();
				getPanel(this.currentIndex).reset();
				markRead();
			}
			GameCanvas.actionPressed[2] = GameCanvas.actionPressed[4] = GameCanvas.actionPressed[6] = GameCanvas.actionPressed[8] = false;
		}
		super.handleInput();
	}

	/**
	 * The scene below, then the window: the player's name as title, the lines scrolled by the
	 * panels' shared position.
	 */
	public final void paint(Graphics g) {
		if (this.parent != null) {
			this.parent.paint(g);
		}
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		int w = GameCanvas.screenWidth - (paddingX << 1);
		int h = GameCanvas.screenHeight - (paddingY << 1) - 30;
		TextPanel panel = getPanel(this.currentIndex);
		UiDraw.drawWindow(g, panel == null ? "Chat" : panel.title, null, 0, paddingX, paddingY, w, h, 0xE24B14);
		if (panel != null) {
			int top = paddingY + 35;
			g.setClip(paddingX, top, w, panel.bottomY);
			int y = top - TextPanel.scrollPosition;
			for (int i = 0; i < panel.lines.size(); i++) {
				TextRenderer.drawText(g, (String) panel.lines.elementAt(i), paddingX + 15, y, 0x9C440D, Graphics.TOP | Graphics.LEFT);
				y += panel.lineHeight;
			}
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			if (this.panels.size() > 1) {
				TextRenderer.drawText(g, (this.currentIndex + 1) + "/" + this.panels.size(), GameCanvas.screenWidth - paddingX - 10, paddingY + 8, 0xFDE8C5, Graphics.TOP | Graphics.RIGHT);
			}
		}
		super.paint(g);
	}

	public static void clears() {
		instance = null;
	}

	/**
	 * 0 starts a reply line, 1 closes the window.
	 */
	static final class Command implements Callback {
		private final InviteManager window;
		private final int id;

		Command(InviteManager window, int id) {
			this.window = window;
			this.id = id;
		}

		public final void execute() {
			if (this.id == 0) {
				ChatPanel.getInstance().open(this.window);
			} else {
				this.window.close();
			}
		}
	}
}
