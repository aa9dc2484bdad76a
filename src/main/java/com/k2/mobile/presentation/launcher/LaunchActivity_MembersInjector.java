/*
 * Fills the three injected fields of a LaunchActivity from providers held by this injector, as
 * Dagger's MembersInjector contract expects. create and the constructor only store the providers.
 * Each injectMembers call asks every provider for a value, so whether instances are shared across
 * calls depends on the providers given.
 */
package com.k2.mobile.presentation.launcher;

import com.k2.mobile.domain.launcher.LauncherContract;
import com.k2.mobile.presentation.StringResourceBank;
import com.k2.mobile.presentation.analytics.HockeyAppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<LauncherContract.Presenter> presenterProvider;
  private final Provider<HockeyAppManager> hockeyAppManagerProvider;
  private final Provider<StringResourceBank> stringResourceBankProvider;

  /**
   * These asserts reject null providers only when assertions are enabled; otherwise a null
   * provider fails later, in injectMembers.
   */
  public LaunchActivity_MembersInjector(
      Provider<LauncherContract.Presenter> presenterProvider,
      Provider<HockeyAppManager> hockeyAppManagerProvider,
      Provider<StringResourceBank> stringResourceBankProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  assert hockeyAppManagerProvider != null;
    this.hockeyAppManagerProvider = hockeyAppManagerProvider;  assert stringResourceBankProvider != null;
    this.stringResourceBankProvider = stringResourceBankProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<LauncherContract.Presenter> presenterProvider,
      Provider<HockeyAppManager> hockeyAppManagerProvider,
      Provider<StringResourceBank> stringResourceBankProvider) {  
      return new LaunchActivity_MembersInjector(presenterProvider, hockeyAppManagerProvider, stringResourceBankProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {  
      // Fails at once on a null activity rather than at the first field assignment.
      if (instance == null) {    
          throw new NullPointerException("Cannot inject members into a null reference");  
      }  
      // The fields are written directly, so LaunchActivity must keep them non-private and in this
      // package.
      instance.presenter = presenterProvider.get();
      instance.hockeyAppManager = hockeyAppManagerProvider.get();
      instance.stringResourceBank = stringResourceBankProvider.get();
  }
}
