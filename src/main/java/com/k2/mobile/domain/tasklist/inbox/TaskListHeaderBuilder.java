/*
 * Turns a list of tasks or drafts into one with header rows inserted before each date section.
 * buildHeaders resets its per-call state, labels each item's create date through the bracket
 * calculator, and adds a header the first time a section appears. It splits this week into one
 * header per weekday via addBracketHeader. Headers are TaskDTO or DraftDTO placeholders made by
 * addHeader and marked "TemporaryHeaderObject"; the section flags, the list and the insert
 * position are fields, so calls on one instance must not overlap.
 */
package com.k2.mobile.domain.tasklist.inbox;

import com.k2.mobile.domain.common.HeaderContainerViewModel;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.date_services.DateBracketCalculator;
import com.k2.mobile.domain.date_services.DateConverter;
import com.k2.mobile.domain.forms.models.FormDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Helper class that generates the lists of datetime headers.
 *
 * The class's buildHeaders method takes a list of HeaderContainerViewModel objects
 * (tasks or drafts) and inserts a header object before the first item of each
 * date bracket; the resulting list is returned to the caller.
 * It uses the DateBracketCalculator class to generate the header dates and range groupings.
 */
public class TaskListHeaderBuilder{
    /**
     * One flag per weekday header; bracketFirstAdded covers Sunday and any unmatched day name.
     */
    private boolean bracket1Added = false;
    private boolean bracket2Added = false;
    private boolean bracket3Added = false;
    private boolean bracket4Added = false;
    private boolean bracket5Added = false;
    private boolean bracket6Added = false;
    private boolean bracketFirstAdded = false;

    /**
     * One flag per section header other than this week, which is split by weekday instead.
     */
    private boolean firstSectionAdded = false;
    private boolean thirdSectionAdded = false;
    private boolean fourthSectionAdded = false;
    private boolean otherSectionAdded = false;

    /**
     * Index where the next header goes; it is raised after every header and every item, so for
     * task and draft lists it equals items.size() and each insert lands at the end.
     */
    private int headerCount = 0;

    /**
     * Replaced with a fresh list by reset, so a list returned by an earlier call is not altered by
     * later calls.
     */
    private List<HeaderContainerViewModel> items = new ArrayList<HeaderContainerViewModel>();

    private final DateBracketCalculator bracketCalculator;
    private final DateConverter dateConverter;
    private final StringResourceAtm stringResource;

    /**
     * Set from the current item's class; they choose which placeholder type addHeader creates, and
     * if both are false it adds nothing.
     */
    private boolean isTaskList = false;
    private boolean isDraftList = false;

    @Inject
    public TaskListHeaderBuilder(DateBracketCalculator bracketCalculator, DateConverter dateConverter, StringResourceAtm stringResource) {
        this.bracketCalculator = bracketCalculator;
        this.dateConverter = dateConverter;
        this.stringResource = stringResource;
    }

    private void reset() {
        bracket1Added = false;
        bracket2Added = false;
        bracket3Added = false;
        bracket4Added = false;
        bracket5Added = false;
        bracket6Added = false;
        bracketFirstAdded = false;

        firstSectionAdded = false;
        thirdSectionAdded = false;
        fourthSectionAdded = false;
        otherSectionAdded = false;

        items = new ArrayList<HeaderContainerViewModel>();

        headerCount = 0;

        isTaskList = false;
        isDraftList = false;
    }

    /**
     * Adds a day header object into the list for the item's day within
     * the day-split section.
     *
     * @param obj HeaderContainerViewModel object
     */
    private void addBracketHeader(HeaderContainerViewModel obj) {
        // The create date's weekday name is compared with the short day names from the string
        // resources; two Monday items then a Tuesday item give a Monday header, both items, a
        // Tuesday header and the third item.
        String bracket = (bracketCalculator.getDayName(dateConverter.toDate(obj.getCreateDate())));
        if (bracket.equals(stringResource.sundayShort())) {
            if (bracketFirstAdded == false) {
                addHeader(stringResource.sundayShort());
                bracketFirstAdded = true;
                headerCount = ++headerCount;
            }
        } else if (bracket.equals(stringResource.mondayShort())) {
            if (bracket1Added == false) {
                addHeader(stringResource.mondayShort());
                bracket1Added = true;
                headerCount = ++headerCount;
            }
        } else if (bracket.equals(stringResource.tuesdayShort())) {
            if (bracket2Added == false) {
                addHeader(stringResource.tuesdayShort());
                bracket2Added = true;
                headerCount = ++headerCount;
            }
        } else if (bracket.equals(stringResource.wednesdayShort())) {
            if (bracket3Added == false) {
                addHeader(stringResource.wednesdayShort());
                bracket3Added = true;
                headerCount = ++headerCount;
            }
        } else if (bracket.equals(stringResource.thursdayShort())) {
            if (bracket4Added == false) {
                addHeader(stringResource.thursdayShort());
                bracket4Added = true;
                headerCount = ++headerCount;
            }
        } else if (bracket.equals(stringResource.fridayShort())) {
            if (bracket5Added == false) {
                addHeader(stringResource.fridayShort());
                bracket5Added = true;
                headerCount = ++headerCount;
            }
        } else if (bracket.equals(stringResource.saturdayShort())) {
            if (bracket6Added == false) {
                addHeader(stringResource.saturdayShort());
                bracket6Added = true;
                headerCount = ++headerCount;
            }
        } else {
            if (bracketFirstAdded == false) {
                addHeader(stringResource.sundayShort());
                bracketFirstAdded = true;
                headerCount = ++headerCount;
            }
        }
    }

    /**
     * Inserts a header object with the given text at the current header position
     *
     * @param headerText String object
     */
    private void addHeader(String headerText) {
        if(isTaskList) {
            TaskDTO header = new TaskDTO();
            // A placeholder task: the marker string goes in the activity name and the header text
            // in the data field.
            header.setActivityName("TemporaryHeaderObject");
            header.setData(headerText);
            items.add(headerCount, header);
        } else if(isDraftList) {
            DraftDTO header = new DraftDTO();
            FormDTO form = new FormDTO();
            form.setDisplayName(headerText);
            header.setDraftableObject(form);
            // A random UUID gives each draft header its own id, so two headers never share one.
            header.setId(UUID.randomUUID().toString());
            header.setDraftData("TemporaryHeaderObject");
            items.add(headerCount, header);
        }
    }

    /**
     * Takes a list of HeaderContainerViewModel objects (e.g., TaskDTO objects) and adds
     * header objects into the list.
     *
     * @param returnedItems list of HeaderContainerViewModel objects
     * @return A list of HeaderContainerViewModel objects including header objects added by this method
     */
    public List<HeaderContainerViewModel> buildHeaders(List<? extends HeaderContainerViewModel> returnedItems) {
        reset();
        for (HeaderContainerViewModel item : returnedItems) {

            // The list type follows the latest task or draft seen; an item of any other class
            // keeps the previous setting.
            if(item instanceof TaskDTO) {
                isTaskList = true;
                isDraftList = false;
            } else if(item instanceof DraftDTO) {
                isTaskList = false;
                isDraftList = true;
            }

            String bracket = bracketCalculator.getBracketLabel(dateConverter.toDate(item.getCreateDate()));

            // Each section header is added only the first time its label occurs, so input should
            // be grouped by section. For example, today A, today B, week-ago C gives Today, A, B,
            // week-ago header, C, with headerCount going 0, 1, 2, 3, 4, 5.
            if (bracket.equals(stringResource.todayText())) {
                if (firstSectionAdded == false) {
                    addHeader(stringResource.todayText());
                    firstSectionAdded = true;
                    headerCount = ++headerCount;
                }
            } else if (bracket.equals(stringResource.thisWeekText())) {
                addBracketHeader(item);
            } else if (bracket.equals(stringResource.weekAgoText())) {
                if (thirdSectionAdded == false) {
                    addHeader(stringResource.weekAgoText());
                    thirdSectionAdded = true;
                    headerCount = ++headerCount;
                }
            } else if (bracket.equals(stringResource.monthAgoText())) {
                if (fourthSectionAdded == false) {
                    addHeader(stringResource.monthAgoText());
                    fourthSectionAdded = true;
                    headerCount = ++headerCount;
                }
            } else {
                if (otherSectionAdded == false) {
                    addHeader(stringResource.olderText());
                    otherSectionAdded = true;
                    headerCount = ++headerCount;
                }
            }

            items.add(item);
            headerCount = ++headerCount;
        }

        // Returns the builder's own list, not a copy; the next call replaces it rather than
        // clearing it.
        return items;
    }
}
