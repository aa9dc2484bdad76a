// Stand-in for the VoNaLogger file logger (com.volokh.danylo.vonalogger), which no registry serves.
// Written from this app's callers (domain/logging/vonaLogger, GlobalLoggingModule).
package com.volokh.danylo.vonalogger;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Appends one line per entry to a log file in its folder. The logging is kept in two files,
 * "name_0.log" (current) and "name_1.log" (previous): when the current file would pass half the
 * maximum size it becomes the previous one, so both together stay within the maximum size.
 * While stopped, entries are held in memory and written when logging is started again.
 */
public class VoNaLogger {

    private static final String TAG = "VoNaLogger";

    private final File directory;
    private final String fileName;
    private final long maxFileSize;
    private final boolean showLogs;
    private final List<String> pending = new ArrayList<>();
    private boolean stopped;

    private VoNaLogger(Builder builder) throws IOException {
        directory = builder.directory;
        fileName = builder.fileName;
        maxFileSize = builder.maxSize / 2;
        showLogs = builder.showLogs;
        ensureDirectory();
    }

    private void ensureDirectory() throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create the log folder " + directory);
        }
    }

    private File current() {
        return new File(directory, fileName + "_0.log");
    }

    private File previous() {
        return new File(directory, fileName + "_1.log");
    }

    /** Writes the parameters as one line, separated by spaces; line breaks inside become spaces. */
    public synchronized void writeLog(Object... params) {
        StringBuilder line = new StringBuilder();
        for (Object param : params) {
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(param);
        }
        String entry = line.toString().replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ');
        if (showLogs) {
            Log.d(TAG, entry);
        }
        if (stopped) {
            pending.add(entry);
            return;
        }
        try {
            append(entry);
        } catch (IOException e) {
            Log.e(TAG, "Could not write a log entry", e);
        }
    }

    private void append(String entry) throws IOException {
        byte[] bytes = (entry + "\n").getBytes(StandardCharsets.UTF_8);
        File file = current();
        if (file.length() > 0 && file.length() + bytes.length > maxFileSize) {
            File old = previous();
            if (old.exists() && !old.delete()) {
                throw new IOException("Cannot delete " + old);
            }
            if (!file.renameTo(old)) {
                throw new IOException("Cannot rotate " + file);
            }
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
        }
    }

    /**
     * Stops writing to the files (later entries wait in memory) and returns the existing log
     * files, oldest first.
     */
    public synchronized File[] processPendingLogsStopAndGetLogFilesSync() {
        stopped = true;
        List<File> files = new ArrayList<>();
        for (File file : new File[]{previous(), current()}) {
            if (file.isFile()) {
                files.add(file);
            }
        }
        return files.toArray(new File[0]);
    }

    /** Starts writing again after a stop, beginning with the entries that waited meanwhile. */
    public synchronized void initVoNaLoggerAfterStopping() throws IOException {
        ensureDirectory();
        stopped = false;
        while (!pending.isEmpty()) {
            append(pending.remove(0));
        }
    }

    public static class Builder {
        private File directory;
        private String fileName = "log";
        private long maxSize = 1024 * 1024;
        private boolean showLogs;

        public Builder setLoggerFilesDir(File directory) {
            this.directory = directory;
            return this;
        }

        /** The prefix of the log files' names. */
        public Builder setLoggerFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /** The most bytes all log files together may hold. */
        public Builder setLogFileMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** Whether each entry is also written to the system log. */
        public Builder setShowLogs(boolean showLogs) {
            this.showLogs = showLogs;
            return this;
        }

        public VoNaLogger build() throws IOException {
            if (directory == null) {
                throw new IOException("No log folder set");
            }
            return new VoNaLogger(this);
        }
    }
}
