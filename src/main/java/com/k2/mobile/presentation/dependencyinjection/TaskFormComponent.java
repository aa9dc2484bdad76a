package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.webform.TaskFormActivity;

import dagger.Component;

/**
 * Activity-scoped component with one injection target, TaskFormActivity.
 */
@PerActivity
@Component
public interface TaskFormComponent {
    void inject(TaskFormActivity taskFormActivity);
}
