/*
 * Part of the stand-in game server: a plain, in-memory stand-in for trying the client locally.
 * It is not a rebuild of the real game server, nor of a phone network.
 */
package stubs;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

/**
 * The phone's SMS sender, standing in behind the "sms://" protocol. MicroEmulator's own jsr-120
 * handler (org.microemu.cldc.sms.Connection) answers every call with null; this one records each
 * sent text message instead: its number and text, printed as one console line and kept in
 * {@link #sent()} for a test. It is a billing stand-in: nothing is charged and nothing credits the
 * game's Gold or Dina for a message.
 * <p>
 * MicroEmulator takes it as an extension, {@code --impl stubs.SmsDevice} on its command line
 * (run.sh), which registers it for the scheme "sms" (ImplFactory.registerGCF); a test registers it
 * the same way with {@link #install()}.
 */
public final class SmsDevice extends ConnectorAdapter implements ImplementationInitialization {
	private static final List<String[]> messages = new ArrayList<String[]>();
	/** While set, sending fails as on a phone without network. */
	public static volatile boolean offline;

	/** Registers the device for "sms://" in this JVM's MicroEmulator. */
	public static void install() {
		ImplFactory.registerGCF("sms", new SmsDevice());
	}

	/** The messages sent so far, each {number, text}, oldest first. */
	public static synchronized List<String[]> sent() {
		return new ArrayList<String[]>(messages);
	}

	static synchronized void record(String number, String text) {
		messages.add(new String[] { number, text });
		GameServer.log("SMS to " + number + ": " + text);
	}

	public void registerImplementation(Map parameters) {
		ImplFactory.registerGCF("sms", this);
	}

	public void notifyMIDletStart() {
	}

	public void notifyMIDletDestroyed() {
	}

	/**
	 * "sms://number" opens a client connection that sends to that number.
	 */
	public Connection open(String name, int mode, boolean timeouts) throws IOException {
		if (!name.startsWith("sms://")) {
			throw new IOException("không phải địa chỉ sms: " + name);
		}
		return new Sender(name);
	}

	/** A text message being written. */
	static final class Text implements TextMessage {
		private String address;
		private String text;

		Text(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public Date getTimestamp() {
			return null;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}

	/** A client message connection to one number. */
	static final class Sender implements MessageConnection {
		private final String address;
		private boolean closed;

		Sender(String address) {
			this.address = address;
		}

		public Message newMessage(String type) {
			return newMessage(type, address);
		}

		public Message newMessage(String type, String address) {
			if (!TEXT_MESSAGE.equals(type)) {
				throw new IllegalArgumentException("chỉ gửi được tin nhắn chữ");
			}
			return new Text(address);
		}

		public void send(Message message) throws IOException, InterruptedIOException {
			if (closed) {
				throw new IOException("kết nối đã đóng");
			}
			if (offline) {
				throw new IOException("không có sóng");
			}
			if (!(message instanceof Text) || message.getAddress() == null || !message.getAddress().startsWith("sms://")) {
				throw new IllegalArgumentException("tin nhắn không hợp lệ");
			}
			String number = message.getAddress().substring("sms://".length());
			int port = number.indexOf(':');
			record(port >= 0 ? number.substring(0, port) : number, ((Text) message).getPayloadText());
		}

		public int numberOfSegments(Message message) {
			String text = message instanceof Text ? ((Text) message).getPayloadText() : null;
			return text == null ? 1 : (text.length() + 159) / 160;
		}

		public Message receive() throws IOException {
			throw new IOException("máy chỉ gửi tin");
		}

		public void setMessageListener(MessageListener listener) throws IOException {
			throw new IOException("máy chỉ gửi tin");
		}

		public void close() {
			closed = true;
		}
	}
}
