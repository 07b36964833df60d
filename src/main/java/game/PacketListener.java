package game;

/**
 * Receives the server's messages from the connection's reader thread.
 */
public interface PacketListener {
	void handlePacket(NetworkPacket packet);

	/** The connection is up. */
	void resume();

	/** The connection is down. */
	void pause();
}
