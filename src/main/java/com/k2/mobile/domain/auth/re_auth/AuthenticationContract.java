/*
 * Declares the calls a login presenter makes on its view to show the username, progress and
 * errors, plus the matching presenter type.
 */
package com.k2.mobile.domain.auth.re_auth;

import com.k2.mobile.domain.core.BaseContract;

public interface AuthenticationContract {

  interface View extends BaseContract.View {

    void clearError();

    void showUsername(String username);

    void showProgress();

    void showError(String error);

    void setupView();
  }

  interface Presenter extends BaseContract.Presenter<View> {

  }
}
