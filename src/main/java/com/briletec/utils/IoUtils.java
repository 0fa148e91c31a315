/*
 * Static helpers for copying, reading and writing files and streams, with text encoded as UTF-8.
 * Errors are caught and printed. Failure shows up as false or null, or not at all for the void
 * writers. Most helpers close the streams they are given. The open helpers return streams that the
 * caller must close.
 */
package com.briletec.utils;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public abstract class IoUtils {

	/**
	 * Returns true only if the whole copy succeeds. On success copy closes both streams; if the
	 * output cannot be opened, the input is closed here instead.
	 */
	public static boolean copyFile(File from, File to) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(from);
			return copy(in, new FileOutputStream(to));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			closeQuietly(in);
		}
		return false;
	}

	public static boolean copy(InputStream input, OutputStream output) {
		return copyStream(input, output, true);
	}

	/**
	 * Reads in 1024-byte chunks until read returns -1; a 2500-byte stream takes reads of 1024,
	 * 1024 and 452. The input is always closed, the output only when closeOutput is true.
	 */
	public static boolean copyStream(InputStream input, OutputStream output, boolean closeOutput) {
		try {
			int n;
			byte[] buffer = new byte[1024];
			while (-1 != (n = input.read(buffer))) {
				output.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(input);
			if (closeOutput) {
				closeQuietly(output);
			}
		}
		return false;
	}

	/**
	 * A null argument is ignored, and an IOException from close is printed rather than thrown.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null if the file cannot be opened for writing; otherwise the caller owns and must
	 * close the stream.
	 */
	public static BufferedOutputStream openOutputStream(File file) {
		try {
			return new BufferedOutputStream(new FileOutputStream(file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A failure to open the file is only printed, so the caller gets no signal that nothing was
	 * written.
	 */
	public static void writeFileBytes(File file, byte[] data) {
		try {
			writeStreamBytes(new FileOutputStream(file), data);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void writeFile(File file, String data) {
		try {
			writeToStream(new FileOutputStream(file), data);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The stream is closed in every case, which also covers an exception thrown by compress
	 * itself.
	 */
	public static void compressBitmap(File file, Bitmap bmp, Bitmap.CompressFormat format, int quality) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bmp.compress(format, quality, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(out);
		}
	}

	/**
	 * PNG is lossless, so the quality of 100 does not change the output.
	 */
	public static void saveBitmap(File file, Bitmap bmp) {
		compressBitmap(file, bmp, Bitmap.CompressFormat.PNG, 100);
	}

	/**
	 * If the UTF-8 writer cannot be created, writeText receives null and nothing is written.
	 */
	public static void writeToStream(OutputStream out, String data) {
		writeText(openStreamWriter(out), data);
	}

	public static void writeStreamBytes(OutputStream output, byte[] data) {
		BufferedOutputStream out = null;
		try {
			// Closing the buffered wrapper in finally flushes it and closes the given stream too.
			out = new BufferedOutputStream(output);
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(out);
		}
	}

	/**
	 * An existing BufferedWriter is used as is; any other writer is wrapped. The close in finally
	 * flushes the buffer, so text is only complete once this returns.
	 */
	public static void writeText(Writer writer, String text) {
		if (writer == null) {
			return;
		}
		BufferedWriter w = writer instanceof BufferedWriter ? (BufferedWriter) writer : new BufferedWriter(writer);
		try {
			w.write(text);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(w);
		}
	}

	public static byte[] readFileToBytes(File file) {
		try {
			return readStreamToBytes(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * copy closes the ByteArrayOutputStream, but closing that class has no effect, so toByteArray
	 * still returns its contents.
	 */
	public static byte[] readStreamToBytes(InputStream stream) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(new BufferedInputStream(stream), out);
			return out.toByteArray();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return null;
	}

	public static String readFileToString(File file) {
		try {
			return readStreamToString(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String readStreamToString(InputStream stream) {
		return readText(openStreamReader(stream));
	}

	/**
	 * Each line is followed by one '\n', whatever terminator it had. For example "a\r\nb" gives
	 * "a\nb\n", and an empty stream gives "". The reader is closed afterwards.
	 */
	public static String readText(Reader reader) {
		if (reader == null) {
			return null;
		}
		BufferedReader r = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
		try {
			StringBuilder b = new StringBuilder();
			String line;
			while ((line = r.readLine()) != null) {
				b.append(line).append('\n');
			}
			return b.toString();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			closeQuietly(r);
		}
		return null;
	}

	/**
	 * Returns null for a null or missing file; otherwise the caller must close the reader.
	 */
	public static BufferedReader openFileReader(File file) {
		try {
			if (file != null && file.exists()) {
				return openStreamReader(new FileInputStream(file));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null if the file cannot be opened; the caller must close the writer.
	 */
	public static BufferedWriter openFileWriter(File file) {
		try {
			return openStreamWriter(new FileOutputStream(file));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Any exception while building the reader is printed and yields null.
	 */
	public static BufferedReader openStreamReader(InputStream in) {
		try {
			return new BufferedReader(new InputStreamReader(in, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static BufferedWriter openStreamWriter(OutputStream out) {
		try {
			return new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
