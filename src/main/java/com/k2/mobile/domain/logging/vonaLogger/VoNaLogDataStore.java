package com.k2.mobile.domain.logging.vonaLogger;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.LogDataStore;
import com.k2.mobile.domain.logging.LogLevel;
import com.k2.mobile.domain.logging.LoggingFileExtractor;
import com.volokh.danylo.vonalogger.VoNaLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VoNaLogDataStore implements LogDataStore {
    private final VoNaLogger logger;
    private final LoggingFileExtractor fileExtractor;
    private boolean loading;


    @Inject
    public VoNaLogDataStore(VoNaLogger logger, LoggingFileExtractor fileExtractor) {
        this.logger = logger;
        this.fileExtractor = fileExtractor;
    }

    /**
     * Returns an empty list when the loading flag is already set or when extraction throws.
     * Callers get the same empty result in every case and cannot tell which one happened.
     */
    @Override
    synchronized public List<String> getLogs(LogLevel... logLevels) {
        List<String> formattedLogs = new ArrayList<>();
        if (!loading) {
            loading = true;
            File[] files = logger.processPendingLogsStopAndGetLogFilesSync();

            try {
                formattedLogs.addAll(fileExtractor.extractLogs(files, logLevels));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Runs whether or not extraction succeeded, and the flag below is still reset.
                logger.initVoNaLoggerAfterStopping();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loading = false;
        }
        return formattedLogs;
    }

    /**
     * Deletes every file the logger hands back before restarting it. Delete results are ignored, so a file
     * that cannot be removed stays in place. An IOException from the restart is printed, not rethrown.
     */
    @Override
    synchronized public void clearLogs() throws DataStoreException {
        if (!loading) {
            loading = true;
            File[] files = logger.processPendingLogsStopAndGetLogFilesSync();
            for (File f : files) {
                f.delete();
            }
            try {
                logger.initVoNaLoggerAfterStopping();
            } catch (IOException e) {
                e.printStackTrace();
            }
            loading = false;
        }
    }
}
