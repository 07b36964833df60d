package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Random numbers, and small settings kept in the record store: one record store per key, holding
 * a single record.
 */
public final class RandomUtil {
	private static final Random rnd = new Random();

	private RandomUtil() {
	}

	/**
	 * A number between -(n-1) and n-1: the sign is random too.
	 */
	public static int random(int n) {
		return rnd.nextInt() % n;
	}

	/**
	 * A number from 0 to n-1.
	 */
	public static int nextInt(int n) {
		return rnd.nextInt(n);
	}

	/**
	 * A number from a to b-1; an empty range gives a.
	 */
	public static int nextInt(int a, int b) {
		if (b <= a) {
			return a;
		}
		return a + rnd.nextInt(b - a);
	}

	/**
	 * Empties a vector that is about to be replaced.
	 */
	public static void release(Vector v) {
		if (v != null) {
			v.removeAllElements();
		}
	}

	/**
	 * Returns -1 when the key was never written.
	 */
	public static int readInt(String key) {
		byte[] data = read(key);
		if (data == null) {
			return -1;
		}
		try {
			return new DataInputStream(new ByteArrayInputStream(data)).readInt();
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Returns "" when the key was never written.
	 */
	public static String readString(String key) {
		byte[] data = read(key);
		if (data == null) {
			return "";
		}
		try {
			return new DataInputStream(new ByteArrayInputStream(data)).readUTF();
		} catch (Exception e) {
			return "";
		}
	}

	public static void writeInt(String key, int value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeInt(value);
			write(key, bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void writeString(String key, String value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeUTF(value);
			write(key, bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The key's record, or null when its store does not exist or is empty.
	 */
	private static byte[] read(String key) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(key, false);
			if (store.getNumRecords() == 0) {
				return null;
			}
			return store.getRecord(1);
		} catch (Exception e) {
			return null;
		} finally {
			close(store);
		}
	}

	/**
	 * Creates the store on first use; later writes replace record 1.
	 */
	private static void write(String key, byte[] data) throws Exception {
		RecordStore store = RecordStore.openRecordStore(key, true);
		try {
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} finally {
			close(store);
		}
	}

	private static void close(RecordStore store) {
		if (store != null) {
			try {
				store.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}
}
