// Stand-in for SnappyDB's DB interface: the served SnappyDB AAR runs on a native library built for
// Android only. Holds the members this app's data stores call; SnappyDB.java implements it.
package com.snappydb;

import com.esotericsoftware.kryo.Kryo;

public interface DB {

    void put(String key, String value) throws SnappydbException;

    void put(String key, Object value) throws SnappydbException;

    void putLong(String key, long value) throws SnappydbException;

    String get(String key) throws SnappydbException;

    long getLong(String key) throws SnappydbException;

    <T> T getObject(String key, Class<T> className) throws SnappydbException;

    boolean exists(String key) throws SnappydbException;

    void del(String key) throws SnappydbException;

    /** Keys starting with the prefix, in ascending byte order; an empty array when none match. */
    String[] findKeys(String prefix) throws SnappydbException;

    int countKeys(String prefix) throws SnappydbException;

    /** Deletes all data. The instance stays usable and starts empty. */
    void destroy() throws SnappydbException;

    void close();

    /** The Kryo instance that serializes this database's objects. */
    Kryo getKryoInstance();
}
