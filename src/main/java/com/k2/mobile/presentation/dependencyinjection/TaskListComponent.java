package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.RootAppContentActivity;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxDetailActivity;
import com.k2.mobile.presentation.tasklist.actions.TaskActionsActivity;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskDetailActivity;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskDetailFragment;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskListFragment;

import dagger.Component;

/**
 * A scoped component to inject the dependencies into the {@link RootAppContentActivity} and the
 * {@link OutboxDetailActivity}.
 */
@PerActivity
@Component(
        modules = {TaskListModule.class, ProviderModule.class, NetworkModule.class, UserSessionModule.class, DataStoreModule.class, PresenterModule.class, NavigationModule.class}, dependencies = ApplicationComponent.class)
public interface TaskListComponent {

  /** Injects the RootAppContentActivity. */
  void inject(RootAppContentActivity rootAppContentActivity);

  /** Injects the OutboxDetailActivity. */
  void inject(OutboxDetailActivity outboxDetailActivity);

  /** Injects the TaskActionsActivity. */
  void inject(TaskActionsActivity taskActionsActivity);

  /** Injects the InboxTaskDetailActivity. */
  void inject(InboxTaskDetailActivity inboxTaskDetailActivity);

  /** Injects the InboxTaskDetailFragment. */
  void inject(InboxTaskDetailFragment inboxTaskDetailFragment);

  /** Injects the InboxTaskList View fragment. */
  void inject(InboxTaskListFragment inboxTaskListFragment);
}
