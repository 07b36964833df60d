package lib;

/**
 * Base of the game's MIDlet.
 */
public abstract class MIDlet extends javax.microedition.midlet.MIDlet {
}
