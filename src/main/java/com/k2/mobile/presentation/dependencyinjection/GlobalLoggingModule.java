/*
 * Binds the app-wide logging interfaces to their concrete types and builds the VoNaLogger that
 * writes log files. Six methods hand back the injected implementation under its interface type.
 * Each provider method is marked @Singleton, so a component with that scope keeps one instance of
 * each binding. provideVonaLogger takes the FileProvider binding declared here, so the
 * AndroidFileProvider bound above also decides where the log folder is created.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.FileProvider;
import com.k2.mobile.domain.common.LogDataStore;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logging.SystemLogWrapper;
import com.k2.mobile.domain.logging.analytics.AnalyticsLoggingWrapper;
import com.k2.mobile.domain.logging.vonaLogger.VoNaLogDataStore;
import com.k2.mobile.domain.logging.vonaLogger.VoNaLogging;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.presentation.analytics.HockeyAppAnalytics;
import com.k2.mobile.presentation.services.AndroidFileProvider;
import com.k2.mobile.presentation.services.AndroidLogWrapper;
import com.k2.mobile.presentation.services.DefaultBuildServices;
import com.volokh.danylo.vonalogger.VoNaLogger;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;

import javax.inject.Singleton;

@Module
public class GlobalLoggingModule {

  @Singleton
  @Provides
  FileProvider provideGlobalFileDir(AndroidFileProvider fileProvider) {
    return fileProvider;
  }

  @Singleton
  @Provides
  LogDataStore provideLogDataStore(VoNaLogDataStore vonaDataStore) {
    return vonaDataStore;
  }

  @Singleton
  @Provides
  Logger provideLogging(VoNaLogging logging) {
    return logging;
  }

  @Singleton
  @Provides
  SystemLogWrapper provideSystemLogWrapper(AndroidLogWrapper logWrapper) {
    return logWrapper;
  }

  @Singleton
  @Provides
  AnalyticsLoggingWrapper provideAnalyticLogging(HockeyAppAnalytics hockeyAppAnalytics) {
    return hockeyAppAnalytics;
  }

  @Singleton
  @Provides
  BuildServices provideBuildServices(DefaultBuildServices buildServices) {
    return buildServices;
  }

  // Throws an IllegalStateException when the logger could not be created.
  @Singleton
  @Provides
  VoNaLogger provideVonaLogger(FileProvider fileProvider) {
    VoNaLogger vonaLogger = null;
    // The path is built by concatenating the string form of fileProvider.getFile(), the platform
    // separator and "Logs". For example, a provider file printing as /files gives /files/Logs.
    File vonaLoggerFolder = new File(fileProvider.getFile() + File.separator + "Logs");
    // mkdir creates only this last folder and no missing parents. If the folder already exists,
    // this step is skipped.
    if (!vonaLoggerFolder.exists()) {
      vonaLoggerFolder.mkdir();
    }
    // An IOException from the builder is caught below and rethrown with its cause.
    try {
      // The builder is pointed at that folder with the base name "log_applogs". It passes 1048576
      // (1024 × 1024) to setLogFileMaxSize and turns showLogs off before build() runs.
      vonaLogger = new VoNaLogger.Builder()
              .setLoggerFilesDir(vonaLoggerFolder)
              .setLoggerFileName("log_applogs")
              .setLogFileMaxSize(1048576L)
              .setShowLogs(false)
              .build();
    } catch (IOException e) {
      throw new IllegalStateException("Could not create VoNaLogger in " + vonaLoggerFolder, e);
    }
    return vonaLogger;
  }
}
