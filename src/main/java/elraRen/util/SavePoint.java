/*
 * Saves one object to a private file in the app's internal storage, named at construction, and
 * reloads it from there using Java serialization. read and write each open their own streams and
 * close them in a finally block, logging close failures rather than throwing them.
 */
package elraRen.util;

import android.content.Context;

import elraRen.helpers.LoggerHelper;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Gere l'enregistrement des donnees du modele dans un fichier (SavePoint)<br>
 * 
 */
public class SavePoint<T> {

	private final static String LOGGER_TAG = "SavePoint";
	private String _fileName;

	public SavePoint(final String fileName) {
		_fileName = fileName;
	}

	/**
	 * Methode lancer pour lire une valeur dans un fichier<br>
	 */
	public T read(final Context context) throws StreamCorruptedException, IOException, FileNotFoundException,
			ClassNotFoundException {
		if (LoggerHelper.isDebugEnabled()) {
			LoggerHelper.debug(LOGGER_TAG, "read: _fileName: " + _fileName);
		}
		ObjectInputStream objectInputStream = null;
		InputStream fileInputStream = null;
		try {
			fileInputStream = context.openFileInput(_fileName);
			// If the file is empty or not a serialization stream, this constructor throws and
			// objectInputStream stays null for the finally block.
			objectInputStream = new ObjectInputStream(fileInputStream);
			// The cast is unchecked, so an object of another type passes here and fails only where
			// the caller uses it as T.
			final T modeleObject = (T) objectInputStream.readObject();
			return modeleObject;
		} finally {
			closeStream(objectInputStream);
			closeStream(fileInputStream);
		}
	}

	/**
	 * Methode lancer pour écrire une valeur dans un fichier<br>
	 */
	public void write(final T modeleObject, final Context context) throws FileNotFoundException, IOException {
		if (LoggerHelper.isDebugEnabled()) {
			LoggerHelper.debug(LOGGER_TAG, "write: _fileName: " + _fileName);
		}
		ObjectOutputStream objectOutputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			// Without MODE_APPEND any existing file is replaced, so the file holds only the latest
			// object written.
			fileOutputStream = context.openFileOutput(_fileName, Context.MODE_PRIVATE);
			objectOutputStream = new ObjectOutputStream(fileOutputStream);
			objectOutputStream.writeObject(modeleObject);
			objectOutputStream.flush();
		} finally {
			closeStream(objectOutputStream);
			closeStream(fileOutputStream);
		}
	}

	/**
	 * A stream is null here when an earlier step threw before it was opened.
	 */
	private void closeStream(final Closeable flux) {
		if (flux == null) {
			LoggerHelper.debug(LOGGER_TAG, "closeStream == null");
		} else {
			try {
				flux.close();
			} catch (final IOException e) {
				LoggerHelper.warn(LOGGER_TAG, "closeStream: " + e.getMessage());
			}
		}
	}
}
