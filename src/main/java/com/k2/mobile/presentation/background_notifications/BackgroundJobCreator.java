/*
 * Maps job tags to jobs for the job manager; only BackgroundFetchingJob's tag yields a job.
 */
package com.k2.mobile.presentation.background_notifications;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import javax.inject.Inject;

public class BackgroundJobCreator implements JobCreator {
    private final Context context;

    @Inject
    public BackgroundJobCreator(Context context) {
        this.context = context;
    }

    @Override
    public Job create(String jobTag) {

        // A null tag throws a NullPointerException here.
        if (jobTag.equals(BackgroundFetchingJob.getJobTag())) {
            return new BackgroundFetchingJob(context);
        }

        // Null tells the caller this creator has no job for the tag.
        return null;

    }
}
