package com.k2.mobile.domain.logging;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the raw log lines read from the log files into the lines shown and sent to the user.
 * An entry is written as its list of fields, "[timestamp, LEVEL, tag, message, extras...]"; the
 * list brackets are dropped and the fields are joined with " | ". Blank lines are skipped.
 */
public class LogFormatter {

    private static final String FIELD_SEPARATOR = ", ";

    public List<String> format(List<String> logLines) {
        List<String> formatted = new ArrayList<>();
        if (logLines == null) {
            return formatted;
        }
        for (String line : logLines) {
            if (line == null || line.trim().isEmpty()) {
                continue;
            }
            formatted.add(formatLine(line.trim()));
        }
        return formatted;
    }

    private String formatLine(String line) {
        if (line.startsWith("[") && line.endsWith("]")) {
            line = line.substring(1, line.length() - 1);
        }
        // The first three fields (timestamp, level, tag) never contain the separator; the
        // message and extras are kept as written.
        String[] parts = line.split(FIELD_SEPARATOR, 4);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(" | ");
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
