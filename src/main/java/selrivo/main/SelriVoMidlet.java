/*
 * Holds the app-wide settings and the game canvas, and starts the game. startApp shows the splash
 * screen, and its first paint leads to init(). init() reads settings from application properties,
 * sets time-based flags, creates the canvas and starts its loop. It then lays out the screen and
 * makes the login screen the current scene. Static SMS helpers send text messages on background
 * threads.
 */
package selrivo.main;

import game.Static;
import game.Callback;
import game.FriendEntry;
import game.ServerConnection;
import game.MessageHandler;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.media.Player;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SelriVoMidlet extends MIDlet {
	static {
		Static.regClass(54);
		cinitclone();
	}

	/**
	 * Default settings, kept until init() overrides them from application properties.
	 */
	public static void cinitclone() {
		serverHost = "192.168.1.13";
		serverPort = 20121;
		serverListUrl = "socket://203.0.113.6:9001";
		version = "1.2.8";
		supportHotline = "01.23.456.789";
		fileId = 0;
		providerId = 25;
		updateLink = "http://updates.example";
		referralCode = "";
		appName = "Khu Vườn Địa Đàng";
		isEvening = false;
		isLateYear = false;
		muted = false;
	}

	public SelriVoMidlet() {
		instance = this;
	}

	public final void init() {
		// PROVIDER_ID must be present and numeric; otherwise parseInt throws and init() ends here.
		providerId = Integer.parseInt(this.getAppProperty("PROVIDER_ID"));
		updateLink = this.getAppProperty("LINK_UPDATE");
		version = this.getAppProperty("MIDlet-Version");
		platform = System.getProperty("microedition.platform");
		// A missing refcode becomes an empty code, and surrounding spaces are trimmed.
		String ref = this.getAppProperty("refcode");
		if (ref == null) {
			ref = "";
		}

		referralCode = ref.trim();

		supportHotline = this.getAppProperty("CSKH");
		if (supportHotline == null || supportHotline.length() == 0) {
			supportHotline = "01.23.456.789";
		}

		// A missing or non-numeric fileId keeps the previous value.
		try {
			fileId = Integer.parseInt(this.getAppProperty("fileId"));
		} catch (Exception e) {
		}

		appName = this.getAppProperty("MIDlet-Name");
		// Optional settings that point the client at another game server and server list.
		if (this.getAppProperty("SERVER_HOST") != null) {
			serverHost = this.getAppProperty("SERVER_HOST");
			// SERVER_PORT must also be present and numeric whenever SERVER_HOST is set.
			serverPort = Integer.parseInt(this.getAppProperty("SERVER_PORT"));
		}

		if (this.getAppProperty("SERVER_LIST") != null) {
			serverListUrl = this.getAppProperty("SERVER_LIST");
		}

		ServerConnection.getInstance().setHandler(MessageHandler.getInstance());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Evening is from 18:00 through 23:59 in the device's local time.
		if (hour >= 18) {
			isEvening = true;
		}

		int month = calendar.get(Calendar.MONTH);
		// December is the last month, so only December sets this.
		if (month >= Calendar.DECEMBER) {
			isLateYear = true;
		}

		// The loop starts before setupScreen, but it skips scene work until currentScene is
		// assigned on the last line.
		gameCanvas = new GameCanvas();
		gameCanvas.startThread();
		GameCanvas.instance.setupScreen();
		GameCanvas.loginScreen.update();
		GameCanvas.currentScene = GameCanvas.loginScreen;
	}

	protected void destroyApp(boolean isUnconditional) {
	}

	protected void pauseApp() {
	}

	protected void startApp() {
		Display.getDisplay(this).setCurrent(new SplashCanvas());
	}

	/**
	 * Each message gets its own thread, and both callbacks run on that thread rather than the
	 * frame loop. The recipient is the second argument.
	 */
	public static void sendSms(String content, String to, Callback sentCallback, Callback failedCallback) {
		(new Thread(new SmsSender(to, content, sentCallback, failedCallback))).start();
	}

	/**
	 * Reports the outcome with a message dialog opened from the SMS thread.
	 */
	public static void sendSmsWithStatusMessages(String content, String recipient) {
		sendSms(content, recipient, new ShowSmsSentAction(), new ShowSmsFailedAction());
	}

	/**
	 * Resets every static field of this class to null, zero or false.
	 */
	public static void clears() {
		serverHost = null;
		serverPort = 0;
		serverListUrl = null;
		platform = null;
		version = null;
		gameCanvas = null;
		instance = null;
		user = null;
		supportHotline = null;
		fileId = 0;
		providerId = 0;
		updateLink = null;
		referralCode = null;
		appName = null;
		isEvening = false;
		isLateYear = false;
		player = null;
		muted = false;
	}

	public static String serverHost;
	public static int serverPort;
	public static String serverListUrl;
	public static String platform;
	public static String version;
	public static GameCanvas gameCanvas;
	public static SelriVoMidlet instance;
	/**
	 * ConfirmRewardAction adds tile values to this user's amounts[0].
	 */
	public static FriendEntry user;
	public static String supportHotline;
	public static int fileId;
	public static int providerId;
	public static String updateLink;
	public static String referralCode;
	public static String appName;
	public static boolean isEvening;
	public static boolean isLateYear;
	public static Player player;
	public static boolean muted;
}
