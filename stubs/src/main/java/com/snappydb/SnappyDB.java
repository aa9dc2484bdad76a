// Stand-in for SnappyDB (SnappyDB and SnappyDB.Builder): the served SnappyDB AAR runs on a native
// library built for Android only. This one hands the storage on to LevelDB (org.iq80.leveldb, pure
// Java) and serializes objects with the database's own Kryo. Written from this app's callers.
package com.snappydb;

import android.content.Context;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import org.iq80.leveldb.DBIterator;
import org.iq80.leveldb.Options;
import org.iq80.leveldb.impl.Iq80DBFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A key-value store on one LevelDB directory. Strings are stored as UTF-8, longs as 8 bytes and
 * objects as Kryo output without a class header, so each key must be read the way it was written.
 * The store is opened lazily again after close() or destroy().
 */
public final class SnappyDB implements DB {

    private final File path;
    private final Kryo kryo = new Kryo();
    private org.iq80.leveldb.DB store;

    private SnappyDB(File path) {
        this.path = path;
    }

    private org.iq80.leveldb.DB store() throws SnappydbException {
        if (store == null) {
            try {
                store = Iq80DBFactory.factory.open(path, new Options().createIfMissing(true));
            } catch (IOException | RuntimeException e) {
                throw new SnappydbException("Could not open the database at " + path, e);
            }
        }
        return store;
    }

    private static byte[] keyBytes(String key) throws SnappydbException {
        if (key == null || key.isEmpty()) {
            throw new SnappydbException("Key must not be empty");
        }
        return key.getBytes(StandardCharsets.UTF_8);
    }

    private static void checkValue(Object value) throws SnappydbException {
        if (value == null) {
            throw new SnappydbException("Value must not be empty");
        }
    }

    private void write(String key, byte[] value) throws SnappydbException {
        try {
            store().put(keyBytes(key), value);
        } catch (RuntimeException e) {
            throw new SnappydbException("Could not write " + key, e);
        }
    }

    private byte[] read(String key) throws SnappydbException {
        byte[] value;
        try {
            value = store().get(keyBytes(key));
        } catch (RuntimeException e) {
            throw new SnappydbException("Could not read " + key, e);
        }
        if (value == null) {
            throw new SnappydbException("Key not found: " + key);
        }
        return value;
    }

    @Override
    public synchronized void put(String key, String value) throws SnappydbException {
        checkValue(value);
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public synchronized void put(String key, Object value) throws SnappydbException {
        checkValue(value);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            kryo.register(value.getClass());
            Output output = new Output(bytes);
            kryo.writeObject(output, value);
            output.close();
        } catch (RuntimeException e) {
            throw new SnappydbException("Could not serialize " + key, e);
        }
        write(key, bytes.toByteArray());
    }

    @Override
    public synchronized void putLong(String key, long value) throws SnappydbException {
        write(key, ByteBuffer.allocate(Long.BYTES).putLong(value).array());
    }

    @Override
    public synchronized String get(String key) throws SnappydbException {
        return new String(read(key), StandardCharsets.UTF_8);
    }

    @Override
    public synchronized long getLong(String key) throws SnappydbException {
        byte[] value = read(key);
        if (value.length != Long.BYTES) {
            throw new SnappydbException("Not a long value: " + key);
        }
        return ByteBuffer.wrap(value).getLong();
    }

    @Override
    public synchronized <T> T getObject(String key, Class<T> className) throws SnappydbException {
        byte[] value = read(key);
        try {
            kryo.register(className);
            return kryo.readObject(new Input(value), className);
        } catch (RuntimeException e) {
            throw new SnappydbException("Could not deserialize " + key, e);
        }
    }

    @Override
    public synchronized boolean exists(String key) throws SnappydbException {
        try {
            return store().get(keyBytes(key)) != null;
        } catch (RuntimeException e) {
            throw new SnappydbException("Could not read " + key, e);
        }
    }

    @Override
    public synchronized void del(String key) throws SnappydbException {
        try {
            store().delete(keyBytes(key));
        } catch (RuntimeException e) {
            throw new SnappydbException("Could not delete " + key, e);
        }
    }

    @Override
    public synchronized String[] findKeys(String prefix) throws SnappydbException {
        if (prefix == null) {
            throw new SnappydbException("Prefix must not be null");
        }
        byte[] start = prefix.getBytes(StandardCharsets.UTF_8);
        List<String> keys = new ArrayList<>();
        try (DBIterator iterator = store().iterator()) {
            for (iterator.seek(start); iterator.hasNext(); ) {
                byte[] key = iterator.next().getKey();
                if (!startsWith(key, start)) {
                    break;
                }
                keys.add(new String(key, StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            throw new SnappydbException("Could not list keys for " + prefix, e);
        }
        return keys.toArray(new String[0]);
    }

    private static boolean startsWith(byte[] key, byte[] prefix) {
        if (key.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (key[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized int countKeys(String prefix) throws SnappydbException {
        return findKeys(prefix).length;
    }

    @Override
    public synchronized void destroy() throws SnappydbException {
        // After destroy() the field store is null, so the next call goes through store() and
        // reopens an empty database at the same path (createIfMissing); real SnappyDB instead
        // leaves the instance closed after destroy, and later calls fail until a new DB is built.
        close();
        try {
            Iq80DBFactory.factory.destroy(path, new Options());
        } catch (IOException | RuntimeException e) {
            throw new SnappydbException("Could not destroy the database at " + path, e);
        }
    }

    @Override
    public synchronized void close() {
        if (store != null) {
            try {
                store.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            store = null;
        }
    }

    @Override
    public Kryo getKryoInstance() {
        return kryo;
    }

    public static class Builder {
        private final Context context;
        private String name = "snappydb";
        private String directory;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null");
            }
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder directory(String directory) {
            this.directory = directory;
            return this;
        }

        /** Opens (or creates) the database at directory + "/" + name. */
        public DB build() throws SnappydbException {
            String dir = directory != null ? directory : context.getFilesDir().getAbsolutePath();
            SnappyDB db = new SnappyDB(new File(dir + "/" + name));
            db.store();
            return db;
        }
    }
}
