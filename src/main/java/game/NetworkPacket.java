package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One message of the game protocol. On the wire every message, in both directions, is a frame of
 * short type, int payload length and the payload bytes.
 */
public final class NetworkPacket {
	public int type;
	private byte[] payload;
	private DataInputStream input;
	private ByteArrayOutputStream buffer;
	private DataOutputStream output;

	/**
	 * A received message.
	 */
	public NetworkPacket(int type, byte[] payload) {
		this.type = type;
		this.payload = payload;
	}

	/**
	 * An outgoing message; the write methods append to its payload.
	 */
	public NetworkPacket(int type) {
		this.type = type;
		this.buffer = new ByteArrayOutputStream();
		this.output = new DataOutputStream(this.buffer);
	}

	/**
	 * The same stream on every call, bounded to this message's payload, so available() is what is
	 * left of it.
	 */
	public DataInputStream reader() {
		if (this.input == null) {
			this.input = new DataInputStream(new ByteArrayInputStream(this.payload));
		}
		return this.input;
	}

	public byte[] getPayload() {
		if (this.buffer != null) {
			return this.buffer.toByteArray();
		}
		return this.payload;
	}

	// Writes into a byte array cannot fail, so the IOExceptions are not passed on.

	public NetworkPacket writeByte(int value) {
		try {
			this.output.writeByte(value);
		} catch (IOException e) {
		}
		return this;
	}

	public NetworkPacket writeBoolean(boolean value) {
		try {
			this.output.writeBoolean(value);
		} catch (IOException e) {
		}
		return this;
	}

	public NetworkPacket writeShort(int value) {
		try {
			this.output.writeShort(value);
		} catch (IOException e) {
		}
		return this;
	}

	public NetworkPacket writeInt(int value) {
		try {
			this.output.writeInt(value);
		} catch (IOException e) {
		}
		return this;
	}

	/**
	 * A null string is written as an empty one.
	 */
	public NetworkPacket writeUTF(String value) {
		try {
			this.output.writeUTF(value == null ? "" : value);
		} catch (IOException e) {
		}
		return this;
	}
}
