/*
 * Runs the game's frame loop and owns the shared input, layout and dialog state. Key and pointer
 * callbacks record input in static flag arrays and pointer fields, and a scene, dialog or chat
 * field may also receive the key. While a scene is set, run() ticks the HUD, scene and widgets
 * every 50 ms frame, then updates exactly one of the active dialog, the overlay, or the scene with
 * its scroller. paint() stacks everything into a back buffer before copying it to the screen.
 * setupScreen() builds the overlay, HUD and touch-mark list that both loops read, and every show
 * method replaces the active dialog.
 */
package selrivo.main;

import game.Static;
import game.ActionBarPanel;
import game.BaseCanvas;
import game.Callback;
import game.ChatPanel;
import game.ChoiceDialog;
import game.Crop;
import game.FarmScreen;
import game.GameWorld;
import game.LoginScreen;
import game.ListScroller;
import game.MenuItem;
import game.MessageDialog;
import game.Overlay;
import game.Resources;
import game.SlotPosition;
import game.SpeechBubble;
import game.TextRenderer;
import game.UiDraw;
import game.Widget;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

public final class GameCanvas extends Canvas implements Runnable {
	/**
	 * Builds the 14 action slots, the 10 digit flags, the scroller and the shared dialogs.
	 * clears() nulls all of these, so this must run again before input or dialogs are used
	 * afterward.
	 */
	public static void cinitclone() {
		actionPressed = new boolean[14];
		actionReleased = new boolean[14];
		actionHeld = new boolean[14];
		digitPressed = new boolean[10];
		scroller = new ListScroller();
		prompt = new GameWorld();
		messageDialog = new MessageDialog();
		choiceDialog = new ChoiceDialog();
		// Shared by every showConfirm call as its second option; its action only closes the
		// dialog.
		cancelButton = new MenuItem("Không", new CloseDialogAction());
	}

	static {
		Static.regClass(53);
		cinitclone();
	}

	/**
	 * Full-screen mode is set before width and height are read, so the measured size and the back
	 * buffer cover the whole screen.
	 */
	public GameCanvas() {
		super.setFullScreenMode(true);
		instance = this;
		screenWidth = super.getWidth();
		screenHeight = instance.getHeight();
		backBuffer = Image.createImage(screenWidth, screenHeight);
	}

	/**
	 * Sets an edge flag in actionPressed and a level flag in actionHeld for the slot a key maps
	 * to. Any key that no mode mapping takes goes first to the active dialog. If there is none and
	 * no overlay shows, it goes to the open chat field or else to the scene. It then reaches the
	 * shared slot table at the end.
	 */
	protected final void keyPressed(int keyCode) {
		// Codes KEY_NUM0 to KEY_NUM9 are the characters '0' to '9'; these flags are set before
		// mode handling and are not cleared on release.
		int digitIndex = keyCode - KEY_NUM0;
		if (digitIndex >= 0 && digitIndex <= 9) {
			digitPressed[digitIndex] = true;
		}

		if (gameActionMode) {
			// The game actions UP, LEFT, RIGHT, DOWN and FIRE map to slots 2, 4, 6, 8 and 5, and
			// return before the scene sees the key.
			switch (super.getGameAction(keyCode)) {
			case UP:
				actionHeld[2] = true;
				actionPressed[2] = true;
				return;
			case LEFT:
				actionHeld[4] = true;
				actionPressed[4] = true;
				return;
			case RIGHT:
				actionHeld[6] = true;
				actionPressed[6] = true;
				return;
			case DOWN:
				actionHeld[8] = true;
				actionPressed[8] = true;
				return;
			case FIRE:
				actionHeld[5] = true;
				actionPressed[5] = true;
				return;
			default:
				// Codes -21 and -22 are rewritten to -6 and -7, so the dialog, the scene and the
				// table below treat each pair as one key.
				if (keyCode == -21) {
					keyCode = -6;
				} else if (keyCode == -22) {
					keyCode = -7;
				}
				break;
			}
		} else if (softKeyMode) {
			// Used when the device reports -8 for FIRE. The raw codes 1, 2, 5 and 6 then drive
			// slots 2, 4, 6 and 8, and -8 drives slot 5.
			switch (keyCode) {
			case -8:
				actionHeld[5] = true;
				actionPressed[5] = true;
				return;
			case 1:
				actionHeld[2] = true;
				actionPressed[2] = true;
				return;
			case 2:
				actionHeld[4] = true;
				actionPressed[4] = true;
				return;
			case 5:
				actionHeld[6] = true;
				actionPressed[6] = true;
				return;
			case 6:
				actionHeld[8] = true;
				actionPressed[8] = true;
				return;
			default:
				break;
			}
		}

		// Only one receiver gets the key. While the overlay is visible and no dialog is open,
		// neither the chat nor the scene sees it, but the slot flags below are still set.
		if (activeDialog != null) {
			activeDialog.onKey(keyCode);
		} else if (!overlay.visible) {
			if (ChatPanel.getInstance().open) {
				ChatPanel chat = ChatPanel.getInstance();
				if (chat.open) {
					chat.field.handleKey(keyCode);
				}

				// The chat closes as soon as a key leaves its field with no text.
				if (chat.field.getText().equals("")) {
					chat.open = false;
				}
			} else {
				currentScene.onKey(keyCode);
			}
		}

		// Both codes in each case set the same slot. Slots 12 and 13 receive -6 and -7, and
		// through the rewrite above also -21 and -22.
		switch (keyCode) {
		case -39:
		case -2:
			actionHeld[8] = true;
			actionPressed[8] = true;
			return;
		case -38:
		case -1:
			actionHeld[2] = true;
			actionPressed[2] = true;
			return;
		case -22:
		case -7:
			actionHeld[13] = true;
			actionPressed[13] = true;
			return;
		case -21:
		case -6:
			actionHeld[12] = true;
			actionPressed[12] = true;
			return;
		case -5:
		case 10:
			actionHeld[5] = true;
			actionPressed[5] = true;
			return;
		case -4:
			actionHeld[6] = true;
			actionPressed[6] = true;
			break;
		case -3:
			actionHeld[4] = true;
			actionPressed[4] = true;
			return;
		case KEY_POUND:
			actionHeld[11] = true;
			actionPressed[11] = true;
			return;
		case KEY_STAR:
			actionHeld[10] = true;
			actionPressed[10] = true;
			return;
		default:
			break;
		}
	}

	/**
	 * Clears actionHeld for the released key's slot, using the same mappings as keyPressed. Only
	 * slots 5, 10, 11, 12 and 13 also get an actionReleased flag, so the other slots report a
	 * release only through actionHeld. Releases are never passed to the dialog or the scene.
	 */
	protected final void keyReleased(int keyCode) {
		if (gameActionMode) {
			switch (super.getGameAction(keyCode)) {
			case UP:
				actionHeld[2] = false;
				return;
			case LEFT:
				actionHeld[4] = false;
				return;
			case RIGHT:
				actionHeld[6] = false;
				return;
			case DOWN:
				actionHeld[8] = false;
				return;
			case FIRE:
				actionHeld[5] = false;
				actionReleased[5] = true;
				return;
			default:
				if (keyCode == -21) {
					keyCode = -6;
				} else if (keyCode == -22) {
					keyCode = -7;
				}
				break;
			}
		} else if (softKeyMode) {
			switch (keyCode) {
			case -8:
				actionHeld[5] = false;
				actionReleased[5] = true;
				return;
			case 1:
				actionHeld[2] = false;
				return;
			case 2:
				actionHeld[4] = false;
				return;
			case 5:
				actionHeld[6] = false;
				return;
			case 6:
				actionHeld[8] = false;
				return;
			default:
				// In this mode, code 27 counts as -7 on release, so it clears slot 13 and marks it
				// released.
				if (keyCode == 27) {
					keyCode = -7;
				}
				break;
			}
		}

		switch (keyCode) {
		case -39:
		case -2:
			actionHeld[8] = false;
			return;
		case -38:
		case -1:
			actionHeld[2] = false;
			return;
		case -22:
		case -7:
			actionHeld[13] = false;
			actionReleased[13] = true;
			return;
		case -21:
		case -6:
			actionHeld[12] = false;
			actionReleased[12] = true;
			return;
		case -5:
		case 10:
			actionHeld[5] = false;
			actionReleased[5] = true;
			return;
		case -4:
			actionHeld[6] = false;
			break;
		case -3:
			actionHeld[4] = false;
			return;
		case KEY_POUND:
			actionHeld[11] = false;
			actionReleased[11] = true;
			return;
		case KEY_STAR:
			actionHeld[10] = false;
			actionReleased[10] = true;
			return;
		default:
			break;
		}
	}

	/**
	 * Hit-tests the pointer only while it is down or in the frame it was released. The edges are
	 * inclusive: with x=10 and width=20, pointerX from 10 to 30 passes, which is 21 pixels.
	 */
	public static boolean isPointerInside(int x, int y, int width, int height) {
		if (!pointerDown && !pointerUp) {
			return false;
		} else {
			return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
		}
	}

	/**
	 * Drops the pointer-release flag and all 14 press edges, while actionHeld and actionReleased
	 * keep their values.
	 */
	public static void clearActions() {
		pointerUp = false;

		for (int i = 0; i < 14; ++i) {
			actionPressed[i] = false;
		}

	}

	/**
	 * Digit flags stay set until this runs; it also drops the pointer-release flag.
	 */
	public static void clearDigits() {
		pointerUp = false;

		for (int i = 0; i < 10; ++i) {
			digitPressed[i] = false;
		}

	}

	/**
	 * Draws the frame into the back buffer and copies it to the screen with one drawImage. The
	 * layers go from bottom to top: scene, widgets, badge, chat field and banner. Next comes the
	 * active dialog or, when there is none, the overlay. The crosshair and drag marks go last.
	 */
	protected final void paint(Graphics graphics) {
		Graphics buffer = backBuffer.getGraphics();
		if (currentScene != null) {
			currentScene.paint(buffer);

			for (int i = 0; i < widgets.size(); ++i) {
				((Widget) widgets.elementAt(i)).paint(buffer);
			}

			// Undoes any translation the scene or widgets left, so the badge and chat field use
			// screen coordinates.
			buffer.translate(-buffer.getTranslateX(), -buffer.getTranslateY());
			if (BaseCanvas.badgeCount > 0) {
				buffer.setClip(0, 0, screenWidth, screenHeight);
				TextRenderer.drawLabel(buffer, BaseCanvas.badgeCount + " ", screenWidth - 22, 10, 0xFFFF00, 0, Graphics.RIGHT);
				buffer.drawImage(Resources.instance.badgeIcon, screenWidth - 20, 10, 0);
			}

			ChatPanel chat = ChatPanel.getInstance();
			if (chat.open) {
				// The field is placed 22 pixels above the bottom bar on every paint, so it tracks
				// the current screen height.
				chat.field.y = screenHeight - bottomBarHeight - 22;
				chat.field.draw(buffer);
			}

			// scrolling banner text across the top of the scene
			if (banner != null && banner.length() > 0) {
				buffer.setClip(0, 0, currentScene.viewWidth, currentScene.viewHeight);
				UiDraw.fillPanel(buffer, 0, 0, currentScene.viewWidth, currentScene.viewHeight, 1, 0, 0);
				TextRenderer.drawText(buffer, banner, bannerX, 5, 0xFFFFFF, Graphics.TOP | Graphics.LEFT);
				// The banner moves 2 pixels per paint. When it has fully passed the left edge,
				// bannerFrame becomes 1 and the check below drops the banner, so it crosses only
				// once. For example, a 240-pixel screen and 100-pixel text end it after 170
				// paints.
				bannerX -= 2;
				if (bannerX <= -bannerWidth) {
					bannerX = screenWidth;
					++bannerFrame;
				}

				if (bannerFrame > 0) {
					bannerFrame = 0;
					banner = null;
				}
			}
		}

		// Translation and clip are reset even when no scene was painted, so dialogs and markers
		// use full-screen coordinates.
		buffer.translate(-buffer.getTranslateX(), -buffer.getTranslateY());
		buffer.setClip(0, 0, screenWidth, screenHeight);
		if (activeDialog != null) {
			activeDialog.paint(buffer);
		} else if (overlay.visible) {
			overlay.paint(buffer);
		}

		buffer.setColor(0xE8FD02);
		if (showTouchMarker) {
			// (markerSize << 1) / 2 equals markerSize, so both lines cross at the pointer. Each
			// line is 2*markerSize+1 pixels long, which is 7 at size 3. The size grows on even
			// frames, and the marker hides once the size passes 3.
			buffer.fillRect(pointerX - markerSize + (markerSize << 1) / 2, pointerY - markerSize, 1, (markerSize << 1) + 1);
			buffer.fillRect(pointerX - markerSize, pointerY - markerSize + (markerSize << 1) / 2, (markerSize << 1) + 1, 1);
			if (frameCounter % 2 == 0) {
				++markerSize;
			}

			if (markerSize > 3) {
				showTouchMarker = false;
				markerSize = 0;
			}
		}

		// Each drag point grows by one per paint and is removed once its size passes 2. After a
		// removal, i and count step back so the element that shifted into slot i is not skipped.
		if (super.hasPointerEvents() && touchMarks.size() > 0) {
			int count = touchMarks.size();

			for (int i = 0; i < count; ++i) {
				SlotPosition slotPosition = (SlotPosition) touchMarks.elementAt(i);
				slotPosition.size++;
				buffer.fillRect(slotPosition.x + slotPosition.size / 2, slotPosition.y, 1, slotPosition.size);
				buffer.fillRect(slotPosition.x, slotPosition.y + slotPosition.size / 2, slotPosition.size, 1);
				if (slotPosition.size > 2) {
					touchMarks.removeElement(slotPosition);
					--i;
					--count;
				}
			}
		}

		graphics.drawImage(backBuffer, 0, 0, 0);
	}

	/**
	 * Queues a drag mark and moves the pointer, but leaves pointerDown and the press point
	 * unchanged.
	 */
	protected final void pointerDragged(int x, int y) {
		touchMarks.addElement(new SlotPosition(x, y));
		pointerX = x;
		pointerY = y;
	}

	/**
	 * Keeps the press point apart from the pointer position, which drags then move, and starts the
	 * crosshair marker.
	 */
	protected final void pointerPressed(int x, int y) {
		showTouchMarker = true;
		pointerDown = true;
		pressX = x;
		pressY = y;
		pointerX = x;
		pointerY = y;
	}

	/**
	 * pointerUp stays set only until the end of the next frame in run().
	 */
	protected final void pointerReleased(int x, int y) {
		pointerDown = false;
		pointerUp = true;
		pointerX = x;
		pointerY = y;
	}

	protected final void sizeChanged(int width, int height) {
	}

	/**
	 * Loops until running is false. An exception inside a frame is printed, and the loop goes on
	 * with the next frame.
	 */
	public final void run() {
		running = true;

		while (running) {
			try {
				// Counts a vibration down by frames; when it reaches zero, vibrate(0) stops any
				// running vibration.
				if (vibrateTimer > 0) {
					--vibrateTimer;
					if (vibrateTimer == 0) {
						Display.getDisplay(SelriVoMidlet.instance).vibrate(0);
					}
				}

				long startTime = System.currentTimeMillis();
				// frameCounter runs from 0 to 1000 and then wraps; paint uses its parity to pace
				// the crosshair.
				if (++frameCounter > 1000) {
					frameCounter = 0;
				}

				if (currentScene != null) {
					FarmScreen.getInstance();
					// The HUD, the scene tick and the widgets run every frame, even while a dialog
					// or overlay is open; only the update step further down is exclusive.
					hud.updateAll();
					currentScene.tick();

					for (int i = 0; i < widgets.size(); ++i) {
						((Widget) widgets.elementAt(i)).update();
					}

					if (scroller.dirty) {
						if (!overlay.visible && activeDialog == null) {
							int diff;
							// Each offset eases about a quarter of the remaining distance per
							// frame in 1/16 fixed point, with the low 4 bits kept as carry. From
							// offset 0 to target 100: the step is 400, the offset moves 25 and the
							// carry is 0. The next diff of 75 gives a carry of 300, so the offset
							// moves 18 to 43 and the carry keeps 12.
							if (ListScroller.verticalOffset != ListScroller.verticalTarget) {
								diff = ListScroller.verticalTarget - ListScroller.verticalOffset;
								scroller.verticalStep = diff << 2;
								scroller.verticalCarry += scroller.verticalStep;
								ListScroller.verticalOffset += scroller.verticalCarry >> 4;
								scroller.verticalCarry &= 15;
							}

							if (ListScroller.horizontalOffset != ListScroller.horizontalTarget) {
								diff = ListScroller.horizontalTarget - ListScroller.horizontalOffset;
								scroller.horizontalStep = diff << 2;
								scroller.horizontalCarry += scroller.horizontalStep;
								ListScroller.horizontalOffset += scroller.horizontalCarry >> 4;
								scroller.horizontalCarry &= 15;
							}

							// When an overscrolled offset has nearly settled, its target is moved
							// to the bound so it eases back. That happens within 15 of the target
							// when the offset is below 0, and within 10 when it is past the
							// maximum.
							if (Math.abs(ListScroller.verticalTarget - ListScroller.verticalOffset) < 15 && ListScroller.verticalOffset < 0) {
								ListScroller.verticalTarget = 0;
							}

							if (Math.abs(ListScroller.verticalTarget - ListScroller.verticalOffset) < 10 && ListScroller.verticalOffset > scroller.maxVerticalScroll) {
								ListScroller.verticalTarget = scroller.maxVerticalScroll;
							}

							if (Math.abs(ListScroller.horizontalTarget - ListScroller.horizontalOffset) < 15 && ListScroller.horizontalOffset < 0) {
								ListScroller.horizontalTarget = 0;
							}

							if (Math.abs(ListScroller.horizontalTarget - ListScroller.horizontalOffset) < 10 && ListScroller.horizontalOffset > scroller.maxHorizontalScroll) {
								ListScroller.horizontalTarget = scroller.maxHorizontalScroll;
							}
						}
					}

					// Only one of these gets this frame's update: the dialog, else the visible
					// overlay, else the scene with its scroller.
					if (activeDialog != null) {
						activeDialog.update();
					} else if (overlay.visible) {
						overlay.handleInput();
						overlay.update();
					} else {
						currentScene.update();

						if (scroller.dirty) {
							scroller.update();
						}
					}
				}

				// Drops the release flag once this frame's updates have had their one chance to
				// see it.
				pointerUp = false;

				// serviceRepaints returns only after the pending paint is done, so the elapsed
				// time includes drawing.
				super.repaint();
				super.serviceRepaints();
				long elapsed = System.currentTimeMillis() - startTime;

				// aim for a 50 ms frame
				try {
					if (elapsed < 50L) {
						Thread.sleep(50L - elapsed);
					} else {
						// A frame over budget still sleeps 1 ms so that other threads get time.
						Thread.sleep(1L);
					}
				} catch (InterruptedException e) {
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts the frame loop; scenes are ticked only once currentScene is set.
	 */
	public final void startThread() {
		new Thread(this).start();
	}

	/**
	 * Picks the key mode from the code the device reports for FIRE: -20 selects game-action
	 * mapping, -8 selects raw-code mapping, and anything else selects neither. Then recomputes the
	 * layout sizes from the canvas. It also builds the login screen, HUD, touch-mark list and
	 * overlay that run() and paint() read.
	 */
	public final void setupScreen() {
		gameActionMode = super.getKeyCode(FIRE) == -20;
		softKeyMode = super.getKeyCode(FIRE) == -8;
		screenWidth = instance.getWidth();
		screenHeight = instance.getHeight();
		halfWidth = screenWidth / 2;
		halfHeight = screenHeight / 2;
		thirdWidth = screenWidth / 3;
		twoThirdsWidth = 2 * screenWidth / 3;
		threeQuartersWidth = 3 * screenWidth / 4;
		bottomBarHeight = 20;
		dialogWidth = screenWidth - 20;
		BaseCanvas.layoutSoftKeys();
		loginScreen = new LoginScreen();
		hud = FarmScreen.getInstance();
		touchMarks = new Vector();
		overlay = new Overlay();
	}

	/**
	 * Returns a visible index range for a list of slotSize-high slots: x is the first index and y
	 * the last, capped at lastIndex. A non-positive offset leaves x at 0. y stays lastIndex when
	 * lastIndex*slotSize is at most maxScrollY - slotSize. Example: offset 130, slotSize 40,
	 * lastIndex 20 and maxScrollY 200 give x=3 and y=3+5+1=9.
	 */
	public static SlotPosition createSlot(int offset, int slotSize, int lastIndex, int startY, int maxScrollY) {
		SlotPosition slotPosition = new SlotPosition(0, lastIndex);
		if (offset > 0) {
			slotPosition.x = offset / slotSize;
		}

		if (slotPosition.y * slotSize > maxScrollY - slotSize) {
			slotPosition.y = slotPosition.x + maxScrollY / slotSize + 1;
			if (slotPosition.y > lastIndex) {
				slotPosition.y = lastIndex;
			}
		}

		return slotPosition;
	}

	/**
	 * Every show method calls this first, so the arrow flag that showInfo sets does not carry into
	 * the next dialog.
	 */
	public static void closeDialog() {
		messageDialog.hasArrow = false;
		activeDialog = null;
	}

	public static void showMessage(String message) {
		closeDialog();
		// The OK item runs ConfirmRewardAction, which closes the dialog and may add a tile's value
		// to the user's first amount.
		messageDialog.show(message, new MenuItem("OK", new ConfirmRewardAction()), null);
		activeDialog = messageDialog;
	}

	public static void showOptions(String message, Vector options) {
		closeDialog();
		// The blank item's action only clears activeDialog; the caller's options are passed
		// alongside it.
		messageDialog.show(message, new MenuItem("", new EmptyDialogAction()), options);
		activeDialog = messageDialog;
	}

	public static void showConfirm(String message, Callback okCallback) {
		Vector options = new Vector();
		// The confirm option runs the caller's callback, and the shared cancel item closes the
		// dialog.
		options.addElement(new MenuItem("Có", okCallback));
		options.addElement(cancelButton);
		showOptions(message, options);
	}

	public static void showNotice(String message, Callback callback) {
		Vector options = new Vector();
		options.addElement(new MenuItem("OK", callback));
		showOptions(message, options);
	}

	public static void showInfo(String message) {
		closeDialog();
		// Set after closeDialog has cleared it; this dialog gets no items.
		messageDialog.hasArrow = true;
		messageDialog.show(message, null, null);
		activeDialog = messageDialog;
	}

	public static void showDialog(String message, Callback callback, SpeechBubble speechBubble, Crop activeCrop) {
		closeDialog();
		Vector options = new Vector();
		options.addElement(new MenuItem("OK", callback));
		// Like showOptions, but it also passes a speech bubble and a crop, with a blank item whose
		// action clears activeDialog.
		messageDialog.showWithImage(message, new MenuItem("", new DismissDialogAction()), options, speechBubble, activeCrop);
		activeDialog = messageDialog;
	}

	public static void showList(int x, int y, int width, int height, Vector options, MenuItem cancelItem) {
		closeDialog();
		// The cancel item is set before show, so the list opens with it in place.
		choiceDialog.setCancelItem(cancelItem);
		choiceDialog.show(x, y, width, height, options);
		activeDialog = choiceDialog;
	}

	/**
	 * Starts the banner at the right edge and measures it with the shared font, so paint can tell
	 * when the text has fully left the screen.
	 */
	public final void setBanner(String banner) {
		this.banner = banner;
		this.bannerFrame = 0;
		this.bannerWidth = TextRenderer.font.stringWidth(banner);
		this.bannerX = screenWidth;
	}

	/**
	 * Tiles sheet region 1 in one row whose top is at screenHeight - bottomBarHeight. The extra
	 * tile covers the remainder: a 240-pixel width with 36-pixel tiles draws 7 tiles, 252 pixels
	 * in all.
	 */
	public static void drawGround(Graphics g) {
		int y = screenHeight - bottomBarHeight - 1;

		for (int i = 0; i < screenWidth / Resources.regions[1][2] + 1; ++i) {
			g.drawRegion(Resources.instance.tileSheet, Resources.regions[1][0], Resources.regions[1][1], Resources.regions[1][2], Resources.regions[1][3], 0, i * Resources.regions[1][2], y + 1, 0);
		}
	}

	/**
	 * Resets the static fields listed here to null, zero or false. cinitclone and setupScreen must
	 * run again before the canvas is used.
	 */
	public static void clears() {
		actionPressed = null;
		actionReleased = null;
		actionHeld = null;
		digitPressed = null;
		gameActionMode = false;
		scroller = null;
		softKeyMode = false;
		instance = null;
		running = false;
		pointerDown = false;
		pointerUp = false;
		pointerX = 0;
		pointerY = 0;
		pressX = 0;
		pressY = 0;
		frameCounter = 0;
		screenWidth = 0;
		screenHeight = 0;
		halfWidth = 0;
		halfHeight = 0;
		thirdWidth = 0;
		twoThirdsWidth = 0;
		threeQuartersWidth = 0;
		bottomBarHeight = 0;
		prompt = null;
		currentScene = null;
		messageDialog = null;
		choiceDialog = null;
		hud = null;
		overlay = null;
		loginScreen = null;
		activeDialog = null;
		touchMarks = null;
		cancelButton = null;
	}

	/**
	 * Per-slot press edges, set by keyPressed and cleared here only by clearActions.
	 */
	public static boolean[] actionPressed;
	/**
	 * Set on release, and only for slots 5 and 10 to 13.
	 */
	public static boolean[] actionReleased;
	/**
	 * True from the press to the release of a mapped key.
	 */
	public static boolean[] actionHeld;
	public static boolean[] digitPressed;

	private static boolean gameActionMode;
	/**
	 * Frames left until the vibration is stopped; zero means no countdown is running.
	 */
	private int vibrateTimer;
	public static ListScroller scroller;
	public static boolean softKeyMode;
	public static GameCanvas instance;
	private static boolean running;
	private boolean showTouchMarker = false;
	private int markerSize = 1;
	public static boolean pointerDown;
	public static boolean pointerUp;
	public static int pointerX;
	public static int pointerY;
	public static int pressX;
	public static int pressY;
	public static int frameCounter;
	public static int screenWidth;
	public static int screenHeight;
	public static int halfWidth;
	public static int halfHeight;
	public static int thirdWidth;
	public static int twoThirdsWidth;
	public static int threeQuartersWidth;
	public static int bottomBarHeight;
	public static int dialogWidth;
	public static GameWorld prompt;
	public static BaseCanvas currentScene;

	private static MessageDialog messageDialog;
	private static ChoiceDialog choiceDialog;
	public static FarmScreen hud;
	public static Overlay overlay;
	public static LoginScreen loginScreen;
	/**
	 * When non-null, it takes keys, paints over the scene and overlay, and is updated in place of
	 * the scene.
	 */
	public static ActionBarPanel activeDialog;
	public static Vector touchMarks;
	private Image backBuffer;
	/**
	 * Painted over the scene and updated every frame while a scene is set.
	 */
	public Vector widgets = new Vector();
	private String banner;
	private int bannerFrame = 0;
	private int bannerWidth;
	private int bannerX;
	private static MenuItem cancelButton;
}
