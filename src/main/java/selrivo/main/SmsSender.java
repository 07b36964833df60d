package selrivo.main;

import game.Callback;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
	SmsSender(String destination, String payload, Callback onSuccess, Callback onFailure) {
		this.address = destination;
		this.payload = payload;
		this.onSent = onSuccess;
		this.onFailed = onFailure;
	}

	/**
	 * Runs on its own thread; any exception from opening or sending calls onFailed, and both
	 * callbacks run on this thread. The connection is closed either way.
	 */
	public final void run() {
		MessageConnection connection = null;
		try {
			connection = (MessageConnection) Connector.open(new StringBuffer("sms://").append(address).toString());
			TextMessage message = (TextMessage) connection.newMessage("text");

			message.setAddress(new StringBuffer("sms://").append(address).toString());
			message.setPayloadText(payload);
			connection.send(message);
			onSent.execute();
		} catch (Exception e) {
			onFailed.execute();
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
	}

	private final String address;
	private final String payload;
	private final Callback onSent;
	private final Callback onFailed;
}
