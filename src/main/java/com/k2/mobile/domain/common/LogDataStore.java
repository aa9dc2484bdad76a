/*
 * Log storage: reads log lines for the given levels, passed as varargs, or clears all logs.
 */
package com.k2.mobile.domain.common;

import com.k2.mobile.domain.logging.LogLevel;

import java.util.List;

public interface LogDataStore {
    List<String> getLogs(LogLevel ... logType);
    void clearLogs() throws DataStoreException;
}
