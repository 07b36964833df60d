/*
 * Part of the stand-in game server: a plain, in-memory stand-in for trying the client locally.
 * It is not a rebuild of the real game server.
 */
package stubs;

import java.util.ArrayList;
import java.util.List;

/**
 * One player account of the stand-in, kept in memory only.
 */
public final class Account {
	public final int id;
	public final String account;
	public String password;
	public String name;
	public int level = 1;
	public int gold;
	public int dina;
	/** Id of the married partner, -1 when single. */
	public int partnerId = -1;
	/** Set when another player has attacked this garden since the last login. */
	public boolean attacked;
	/** Friend ids. */
	public final List<Integer> friends = new ArrayList<Integer>();
	/** The connection the player is logged in on, null when offline. */
	GameServer.Session session;

	Account(int id, String account, String password, int gold, int dina) {
		this.id = id;
		this.account = account;
		this.password = password;
		this.name = account;
		this.gold = gold;
		this.dina = dina;
	}

	boolean online() {
		return session != null;
	}
}
