/*
 * Turns log calls into lists of strings (timestamp, level, tag, message, then any extra items) and
 * hands each list to a VoNaLogger. Analytic calls are also sent as one formatted event to an
 * analytics wrapper, but only on non-debug builds where the preferences report ATM support. Every
 * public method is synchronized on the instance, which also guards the shared date formatter.
 */
package com.k2.mobile.domain.logging.vonaLogger;

import com.k2.mobile.domain.logging.LogLevel;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logging.analytics.AnalyticsLoggingWrapper;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.volokh.danylo.vonalogger.VoNaLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class VoNaLogging implements Logger {

    private final VoNaLogger logger;
    private final AnalyticsLoggingWrapper analyticsLogger;
    private final BuildServices buildServices;
    private final PreferencesAtm preferences;
    /**
     * SimpleDateFormat is not thread-safe; it is used only inside buildEntry, which is
     * synchronized, so concurrent log calls do not share its state at the same time.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


    @Inject
    public VoNaLogging(VoNaLogger logger, AnalyticsLoggingWrapper analyticsLogger, BuildServices buildServices,
                       PreferencesAtm preferences) {
        this.logger = logger;
        this.analyticsLogger = analyticsLogger;
        this.buildServices = buildServices;
        this.preferences = preferences;
        // The zone is read once here, so a later change of the default time zone does not reach
        // this formatter.
        dateFormat.setTimeZone(TimeZone.getDefault());
    }

    /**
     * The list order is fixed: index 0 is the timestamp, 1 the level's toString, 2 the tag, 3 the
     * message, and 4 onward the extra items in the order given; with no extras the list has four
     * elements.
     */
    synchronized private ArrayList<String> buildEntry(LogLevel type, String tag, String message, String... items) {
        ArrayList<String> entry = new ArrayList<String>();
        entry.add(dateFormat.format(Calendar.getInstance().getTime()));
        entry.add(type.toString());
        entry.add(tag);
        entry.add(message);
        entry.addAll(Arrays.asList(items));
        return entry;
    }

    private boolean isAnalyticsEnabled() {
        return preferences.isAtmSupported();
    }

    /**
     * Empty strings are replaced by placeholders; for example, category "" and action "open" give
     * "Category: No Category || Action : open". A null argument throws on isEmpty.
     */
    private String formatCategoryAction(String category, String action) {
        return String.format("Category: %s || Action : %s",
                category.isEmpty() ? "No Category" : category,
                action.isEmpty() ? "No Action" : action);
    }

    @Override
    synchronized public void log(String category, String action) {
        // The analytics event is sent only when both conditions hold, but the local log entry
        // below is written in every case.
        if (!buildServices.isDebugBuild() && isAnalyticsEnabled()) {
            String formattedStingAction = formatCategoryAction(category, action);
            analyticsLogger.logEvent(formattedStingAction);
        }
        // The category becomes the tag and the action the message, with no extra items.
        logger.writeLog(buildEntry(LogLevel.ANALYTIC, category, action));
    }


    @Override
    synchronized public void logInfo(String context, String description, String... additionalInfo) {
        logger.writeLog(buildEntry(LogLevel.INFO, context, description, additionalInfo));
    }

    @Override
    synchronized public void logError(String context, String description, String... additionalInfo) {
        logger.writeLog(buildEntry(LogLevel.ERROR, context, description, additionalInfo));
    }

    @Override
    synchronized public void logDebug(String context, String description, String... additionalInfo) {
        logger.writeLog(buildEntry(LogLevel.DEBUG, context, description, additionalInfo));
    }
}
