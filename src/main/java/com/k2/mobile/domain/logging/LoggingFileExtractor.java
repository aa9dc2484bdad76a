package com.k2.mobile.domain.logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Reads the application log files and extracts applicable lines according to the log levels required
 */
public class LoggingFileExtractor
{
  @Inject
  public LoggingFileExtractor()
  {
  }

  /**
   * Read a single log file and return all lines that match the levels required
   * @param f the log file to read lines from
   * @param logLevel all log lines matching these levels will be returned
   * @return a list of all log lines matching the logLevels required
   * @throws Exception
   */
  private synchronized List<String> readMatchingLines(File f, LogLevel... logLevel) throws Exception
  {
    FileInputStream fIn = null;
    List<String> strings = new ArrayList<String>();
    BufferedReader reader = null;

    // Closing uses nested finally blocks so fIn is still closed if closing the reader throws.
    try
    {
      fIn = new FileInputStream(f);
      // The reader uses the platform default charset.
      reader = new BufferedReader(new InputStreamReader(fIn));
      String line = reader.readLine();
      while (line != null)
      {
        if (matchesLevel(line, logLevel))
        {
          strings.add(line);
        }
        line = reader.readLine();
      }
    }
    finally
    {
      try
      {
        if (reader != null)
        {
          reader.close();
        }
      }
      finally
      {
        if (fIn != null)
        {
          fIn.close();
        }
      }
    }

    return strings;
  }

  /**
   * Check if a given log line matches the levels required
   * @param logLine The log line to check
   * @param logLevels The log levels this log line should match
   * @return true if this log line matches any of the given levels
     */
  private boolean matchesLevel(String logLine, LogLevel[] logLevels)
  {
    boolean ok = false;

    // If no levels are given, the loop never runs and no line matches.
    for(LogLevel ll : logLevels)
    {
      // This is a plain substring test, so a line matches when the level name appears anywhere in
      // it, even inside message text.
      if(logLine.contains(ll.toString()))
      {
        ok = true;
        break;
      }
    }

    return ok;
  }

  /**
   * Extract the log lines from a given array of log files which match the log levels required
   * @param files An array of log files to iterate
   * @param logLevel all log lines matching this log level will be returned
   * @return a list of all log lines matching the logLevels required
   */
  public synchronized AbstractList<String> extractLogs(File[] files, LogLevel... logLevel) throws Exception
  {
    AbstractList<String> strings = new ArrayList<String>();

    // An exception from any file aborts the whole extraction, and lines already read are
    // discarded.
    for(File f : files)
    {
      strings.addAll(readMatchingLines(f, logLevel));
    }

    // The list is reversed after all files are read, so with files A then B the result is B's
    // lines bottom-up, then A's lines bottom-up.
    Collections.reverse(strings);

    return strings;
  }
}
