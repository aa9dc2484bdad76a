/*
 * Builds InboxTaskDetailPresenter instances for Dagger from one Provider per constructor
 * dependency. The constructor and create only store the nineteen providers, so no dependency is
 * resolved while the factory is set up. Each get() call then asks every provider for a value and
 * passes the results, in constructor order, to a new presenter. Which concrete object each
 * provider returns, whether shared or new, is up to the bindings that supply the providers, not to
 * this class.
 */
package com.k2.mobile.domain.tasklist.inbox.presenters;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.commands.ShareCommandInvoker;
import com.k2.mobile.domain.date_services.DateBracketCalculator;
import com.k2.mobile.domain.date_services.DateConverter;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.tasklist.inbox.interactor.UpdateTaskInteractor;
import com.k2.mobile.domain.webform.FormNameExtractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxTaskDetailPresenter_Factory implements Factory<InboxTaskDetailPresenter> {
  /**
   * One final provider field per presenter constructor parameter, declared in the same order as
   * that parameter list. Each is set once in the constructor and only read in get().
   */
  private final Provider<DateBracketCalculator> dateBracketCalculatorProvider;
  private final Provider<DateConverter> dateConverterProvider;
  private final Provider<UpdateTaskInteractor> updateTaskInteractorProvider;
  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;
  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<InboxDetailContract.Wireframe> wireframeProvider;
  private final Provider<NetworkAvailability> networkAvailabilityProvider;
  private final Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider;
  private final Provider<ShareCommandInvoker> shareCommandInvokerProvider;
  private final Provider<StringResourceAtm> stringResourcesProvider;
  private final Provider<BuildServices> buildServicesProvider;
  private final Provider<FormNameExtractor> formNameExtractorProvider;
  private final Provider<PreferencesAtm> preferencesProvider;
  private final Provider<Logger> loggerProvider;
  /**
   * Supplies the presenter's serviceProvider argument, the one qualified as the reminder service
   * in the presenter's constructor. The presenter starts it on every refresh result, whatever the
   * code, so the binding behind this provider decides what that start does.
   */
  private final Provider<ServiceProvider> serviceProvider;
  /**
   * Despite the name, this is a provider of the presenter's EventBusProvider. The presenter posts
   * TaskSyncTaskNotFoundEvent on it when a refresh fails with error code 3 on a tablet in
   * landscape.
   */
  private final Provider<EventBusProvider> eventBusProvider;
  private final Provider<DraftsManager> draftsManagerProvider;
  private final Provider<DraftsDataInteractor> draftsDataInteractorProvider;

  /**
   * Only stores the providers. Calling get() on any of them here would resolve dependencies before
   * a presenter is asked for.
   */
  public InboxTaskDetailPresenter_Factory(Provider<DateBracketCalculator> dateBracketCalculatorProvider, Provider<DateConverter> dateConverterProvider, Provider<UpdateTaskInteractor> updateTaskInteractorProvider, Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider, Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<LoginService> loginServiceProvider, Provider<InboxDetailContract.Wireframe> wireframeProvider, Provider<NetworkAvailability> networkAvailabilityProvider, Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider, Provider<ShareCommandInvoker> shareCommandInvokerProvider, Provider<StringResourceAtm> stringResourcesProvider, Provider<BuildServices> buildServicesProvider, Provider<FormNameExtractor> formNameExtractorProvider, Provider<PreferencesAtm> preferencesProvider, Provider<Logger> loggerProvider, Provider<ServiceProvider> serviceProvider, Provider<EventBusProvider> eventBusProvider, Provider<DraftsManager> draftsManagerProvider, Provider<DraftsDataInteractor> draftsDataInteractorProvider) {  
    // These null checks run only when the JVM has assertions enabled. Without them, a null
    // provider is stored here unnoticed and only fails with a NullPointerException on the first
    // get().
    assert dateBracketCalculatorProvider != null;
    this.dateBracketCalculatorProvider = dateBracketCalculatorProvider;  
    assert dateConverterProvider != null;
    this.dateConverterProvider = dateConverterProvider;  
    assert updateTaskInteractorProvider != null;
    this.updateTaskInteractorProvider = updateTaskInteractorProvider;  
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;  
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;  
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;  
    assert wireframeProvider != null;
    this.wireframeProvider = wireframeProvider;  
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;  
    assert syncTaskDataInteractorProvider != null;
    this.syncTaskDataInteractorProvider = syncTaskDataInteractorProvider;  
    assert shareCommandInvokerProvider != null;
    this.shareCommandInvokerProvider = shareCommandInvokerProvider;  
    assert stringResourcesProvider != null;
    this.stringResourcesProvider = stringResourcesProvider;  
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;  
    assert formNameExtractorProvider != null;
    this.formNameExtractorProvider = formNameExtractorProvider;  
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  
    assert draftsManagerProvider != null;
    this.draftsManagerProvider = draftsManagerProvider;  
    assert draftsDataInteractorProvider != null;
    this.draftsDataInteractorProvider = draftsDataInteractorProvider;
  }

  /**
   * Every call builds a separate presenter, so per-screen state such as the current task, tab and
   * refreshed flags is never shared between results of this method. A new presenter starts with
   * currentTab 0, so the information tab counts as selected: onInformationTapped does nothing
   * until another tab has been chosen.
   */
  @Override
  public InboxTaskDetailPresenter get() {  
    // Arguments are positional and must follow the presenter constructor's order exactly. For
    // example, wireframe comes before networkAvailability here because the constructor lists them
    // that way, unlike the field order inside the presenter. Adding a dependency means adding a
    // field, a constructor parameter, an assertion, a get() argument and a create parameter, all
    // at the same position.
    return new InboxTaskDetailPresenter(
        dateBracketCalculatorProvider.get(), dateConverterProvider.get(), updateTaskInteractorProvider.get(), offlineFormsDataStoreProvider.get(), deviceDetailsManagerProvider.get(), loginServiceProvider.get(), wireframeProvider.get(), networkAvailabilityProvider.get(), syncTaskDataInteractorProvider.get(), shareCommandInvokerProvider.get(), stringResourcesProvider.get(), buildServicesProvider.get(), formNameExtractorProvider.get(), preferencesProvider.get(), loggerProvider.get(), serviceProvider.get(), eventBusProvider.get(), draftsManagerProvider.get(), draftsDataInteractorProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor. Its return type is the Factory
   * interface, so callers see just get().
   */
  public static Factory<InboxTaskDetailPresenter> create(Provider<DateBracketCalculator> dateBracketCalculatorProvider, Provider<DateConverter> dateConverterProvider, Provider<UpdateTaskInteractor> updateTaskInteractorProvider, Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider, Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<LoginService> loginServiceProvider, Provider<InboxDetailContract.Wireframe> wireframeProvider, Provider<NetworkAvailability> networkAvailabilityProvider, Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider, Provider<ShareCommandInvoker> shareCommandInvokerProvider, Provider<StringResourceAtm> stringResourcesProvider, Provider<BuildServices> buildServicesProvider, Provider<FormNameExtractor> formNameExtractorProvider, Provider<PreferencesAtm> preferencesProvider, Provider<Logger> loggerProvider, Provider<ServiceProvider> serviceProvider, Provider<EventBusProvider> eventBusProvider, Provider<DraftsManager> draftsManagerProvider, Provider<DraftsDataInteractor> draftsDataInteractorProvider) {  
    // No provider is called here, so creating the factory never builds a presenter or any of its
    // dependencies.
    return new InboxTaskDetailPresenter_Factory(dateBracketCalculatorProvider, dateConverterProvider, updateTaskInteractorProvider, offlineFormsDataStoreProvider, deviceDetailsManagerProvider, loginServiceProvider, wireframeProvider, networkAvailabilityProvider, syncTaskDataInteractorProvider, shareCommandInvokerProvider, stringResourcesProvider, buildServicesProvider, formNameExtractorProvider, preferencesProvider, loggerProvider, serviceProvider, eventBusProvider, draftsManagerProvider, draftsDataInteractorProvider);
  }
}
