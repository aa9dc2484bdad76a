/*
 * Supplies TaskListHeaderBuilder instances through the Dagger Factory interface. It keeps three
 * providers and passes their values to the builder constructor as bracket calculator, date
 * converter and string resource.
 */
package com.k2.mobile.domain.tasklist.inbox;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.date_services.DateBracketCalculator;
import com.k2.mobile.domain.date_services.DateConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskListHeaderBuilder_Factory implements Factory<TaskListHeaderBuilder> {
  private final Provider<DateBracketCalculator> bracketCalculatorProvider;

  private final Provider<DateConverter> dateConverterProvider;

  private final Provider<StringResourceAtm> stringResourceProvider;

  public TaskListHeaderBuilder_Factory(
      Provider<DateBracketCalculator> bracketCalculatorProvider,
      Provider<DateConverter> dateConverterProvider,
      Provider<StringResourceAtm> stringResourceProvider) {
    // Active only with assertions enabled; otherwise a null provider fails first when get calls
    // it.
    assert bracketCalculatorProvider != null;
    this.bracketCalculatorProvider = bracketCalculatorProvider;
    assert dateConverterProvider != null;
    this.dateConverterProvider = dateConverterProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public TaskListHeaderBuilder get() {
    // A new builder per call, so each one holds its own per-call header state unless a caller
    // shares it.
    return new TaskListHeaderBuilder(
        bracketCalculatorProvider.get(),
        dateConverterProvider.get(),
        stringResourceProvider.get());
  }

  /**
   * Static shortcut building the same factory as the constructor.
   */
  public static Factory<TaskListHeaderBuilder> create(
      Provider<DateBracketCalculator> bracketCalculatorProvider,
      Provider<DateConverter> dateConverterProvider,
      Provider<StringResourceAtm> stringResourceProvider) {
    return new TaskListHeaderBuilder_Factory(
        bracketCalculatorProvider, dateConverterProvider, stringResourceProvider);
  }
}
