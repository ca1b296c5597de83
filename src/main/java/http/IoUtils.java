/*
 * Byte and stream helpers: a quiet close that logs failures, a 4096-byte buffered copy, reading a
 * whole stream into memory, and Java object serialization to and from byte arrays. Serialization
 * failures are logged and turned into null results instead of being thrown.
 */
package http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class IoUtils {
    /**
     * Null is ignored, and any close failure is only logged, so this can run in finally blocks
     * without hiding an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Copies until read returns -1. Neither stream is closed here, so the caller still owns both.
     */
    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        copy(inputStream, byteArrayOutputStream);
        // Closing a ByteArrayOutputStream has no effect, and toByteArray still works afterwards.
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    public static byte[] serialize(Object obj) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
            // The byte array is taken after the flush and before the finally block closes both
            // streams. An IOException makes the method return null.
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            Logger.logException(e);
            return null;
        } finally {
            closeQuietly(objectOutputStream);
            closeQuietly(byteArrayOutputStream);
        }
    }

    public static Object deserialize(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ObjectInputStream objectInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(bytes);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // Any failure, including a missing class or corrupt data, is logged and returns null.
            // So a null result can't be told apart from a serialized null.
            return objectInputStream.readObject();
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        } finally {
            closeQuietly(objectInputStream);
            closeQuietly(byteArrayInputStream);
        }
    }
}
