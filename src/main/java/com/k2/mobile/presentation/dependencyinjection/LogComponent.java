package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.settings.system_logs.SystemLogsActivity;

import dagger.Component;

@PerActivity
@Component
public interface LogComponent {
  void inject(SystemLogsActivity activity);
}
