package selrivo.main;

import game.Callback;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

public final class SmsSender implements Runnable {
	SmsSender(String destination, String payload, Callback onSuccess, Callback onFailure) {
		this.address = destination;
		this.payload = payload;
		this.onSent = onSuccess;
		this.onFailed = onFailure;
	}

	/**
	 * Runs on its own thread; any exception from opening or sending calls onFailed, and both
	 * callbacks run on this thread.
	 */
	public final void run() {
		try {
			MessageConnection connection;
			TextMessage message = (TextMessage) (connection = (MessageConnection) Connector.open(new StringBuffer("sms://").append(address).toString())).newMessage("text");

			message.setAddress(new StringBuffer("sms://").append(address).toString());
			message.setPayloadText(payload);
			connection.send(message);
			onSent.execute();
		} catch (Exception e) {
			onFailed.execute();
		}
	}

	private final String address;
	private final String payload;
	private final Callback onSent;
	private final Callback onFailed;
}
