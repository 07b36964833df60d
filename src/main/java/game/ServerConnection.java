package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;
import selrivo.main.GameCanvas;

/**
 * The socket to the game server. connect() opens it on the caller's thread, so requests sent right
 * after it go out on the new socket; a reader thread turns every incoming frame into a
 * NetworkPacket for the handler.
 */
public final class ServerConnection implements Runnable {
	private static ServerConnection instance;

	/** Cleared to make the next connect() open a new socket. */
	public boolean connected;
	private PacketListener handler;
	private SocketConnection socket;
	private DataInputStream input;
	private DataOutputStream output;

	public static ServerConnection getInstance() {
		if (instance == null) {
			instance = new ServerConnection();
		}
		return instance;
	}

	public void setHandler(PacketListener handler) {
		this.handler = handler;
	}

	/**
	 * Does nothing while connected. Otherwise drops the old socket, if any, and opens
	 * socket://host:port.
	 */
	public void connect(String host, int port) {
		if (this.connected) {
			return;
		}
		close();
		try {
			SocketConnection opened = (SocketConnection) Connector.open(new StringBuffer("socket://").append(host).append(':').append(port).toString());
			synchronized (this) {
				this.socket = opened;
				this.input = opened.openDataInputStream();
				this.output = opened.openDataOutputStream();
				this.connected = true;
			}
			new Thread(this).start();
			if (this.handler != null) {
				this.handler.resume();
			}
		} catch (Exception e) {
			e.printStackTrace();
			close();
			GameCanvas.showMessage("Không kết nối được máy chủ");
		}
	}

	/**
	 * Writes one frame. Without a connection the request is dropped.
	 */
	public void send(NetworkPacket packet) {
		byte[] payload = packet.getPayload();
		try {
			synchronized (this) {
				if (this.output == null) {
					System.out.println("not connected, request " + packet.type + " dropped");
					return;
				}
				this.output.writeShort(packet.type);
				this.output.writeInt(payload.length);
				this.output.write(payload);
				this.output.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
			lost(this.socket);
		}
	}

	/**
	 * Reads frames until the socket it was started for closes.
	 */
	public void run() {
		SocketConnection own;
		DataInputStream in;
		synchronized (this) {
			own = this.socket;
			in = this.input;
		}
		try {
			while (true) {
				int type = in.readShort();
				byte[] payload = new byte[in.readInt()];
				in.readFully(payload);
				if (this.handler != null) {
					this.handler.handlePacket(new NetworkPacket(type, payload));
				}
			}
		} catch (IOException e) {
			lost(own);
		}
	}

	/**
	 * Only the current socket's loss is reported; a socket replaced by connect() ends quietly.
	 */
	private void lost(SocketConnection which) {
		synchronized (this) {
			if (which != this.socket || !this.connected) {
				return;
			}
		}
		close();
		if (this.handler != null) {
			this.handler.pause();
		}
		GameCanvas.showMessage("Mất kết nối với máy chủ");
	}

	private synchronized void close() {
		this.connected = false;
		try {
			if (this.input != null) {
				this.input.close();
			}
			if (this.output != null) {
				this.output.close();
			}
			if (this.socket != null) {
				this.socket.close();
			}
		} catch (IOException e) {
		}
		this.input = null;
		this.output = null;
		this.socket = null;
	}
}
