/*
 * Part of the stand-in game server: a plain, in-memory stand-in for trying the client locally.
 * It is not a rebuild of the real game server.
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The stand-in's handler of one area's requests.
 */
interface Service {
	/**
	 * Answers the request if its type belongs to this area, and says whether it did.
	 */
	boolean handle(GameServer server, GameServer.Session session, int type, DataInputStream in) throws IOException;
}
