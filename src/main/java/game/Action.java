package game;

/**
 * A callback of the screens' own actions.
 */
public interface Action extends Callback {
}
