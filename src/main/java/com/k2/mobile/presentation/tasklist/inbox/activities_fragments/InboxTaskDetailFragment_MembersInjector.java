/*
 * Fills the five @Inject fields of an InboxTaskDetailFragment: presenter, date builder,
 * task-action wireframe, event-bus provider and typeface builder. Each field gets one get() from
 * its matching Provider per injectMembers call. The constructor stores the providers after assert
 * checks, which run only when JVM assertions are enabled. A null fragment is rejected with
 * NullPointerException before any field is written. The create factory only forwards its arguments
 * to the constructor, so both ways of obtaining an injector behave the same.
 */
package com.k2.mobile.presentation.tasklist.inbox.activities_fragments;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.tasklist.inbox.presenters.InboxTaskDetailPresenter;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.actions.TaskActionWireframe;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxTaskDetailFragment_MembersInjector implements MembersInjector<InboxTaskDetailFragment> {
  private final Provider<InboxTaskDetailPresenter> presenterProvider;

  private final Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider;

  private final Provider<TaskActionWireframe> taskActionWireframeProvider;

  /**
   * A Provider that yields an EventBusProvider. It has the same name as the fragment field it
   * fills, but it is the wrapper around that value, not the value itself.
   */
  private final Provider<EventBusProvider> eventBusProvider;

  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  public InboxTaskDetailFragment_MembersInjector(Provider<InboxTaskDetailPresenter> presenterProvider,
      Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
      Provider<TaskActionWireframe> taskActionWireframeProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userFriendlyDateBuilderProvider != null;
    this.userFriendlyDateBuilderProvider = userFriendlyDateBuilderProvider;
    assert taskActionWireframeProvider != null;
    this.taskActionWireframeProvider = taskActionWireframeProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
  }

  /**
   * Takes the same arguments as the constructor, in the same order.
   */
  public static MembersInjector<InboxTaskDetailFragment> create(
      Provider<InboxTaskDetailPresenter> presenterProvider,
      Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
      Provider<TaskActionWireframe> taskActionWireframeProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider) {
    return new InboxTaskDetailFragment_MembersInjector(presenterProvider, userFriendlyDateBuilderProvider, taskActionWireframeProvider, eventBusProvider, typefaceBuilderProvider);
  }

  @Override
  public void injectMembers(InboxTaskDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs per call, so injecting the same fragment again can replace every one of the
    // five fields.
    instance.presenter = presenterProvider.get();
    instance.dateBuilder = userFriendlyDateBuilderProvider.get();
    instance.taskActionWireframe = taskActionWireframeProvider.get();
    instance.eventBusProvider = eventBusProvider.get();
    instance.typefaceBuilder = typefaceBuilderProvider.get();
  }
}
