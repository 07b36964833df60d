/*
 * Callback interface for anything that can display a text message.
 */
package game;

public interface MessageListener {
	public abstract void showMessage(String s);
}
