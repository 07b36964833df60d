package game;

/**
 * An action run when a menu item, soft key or dialog button is chosen.
 */
public interface Callback {
	void execute();
}
