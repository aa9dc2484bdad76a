// Stand-in for SnappyDB's SnappydbException: the served SnappyDB AAR runs on a native library built
// for Android only. Written from this app's callers; see SnappyDB.java.
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException() {
        super();
    }

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
