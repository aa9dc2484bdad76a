/*
 * Groups the launch screen's roles: a view that can be prepared and finished, a wireframe that
 * opens login or home, and a presenter that adds release and notification handling to the base
 * presenter contract.
 */
package com.k2.mobile.domain.launcher;

import com.k2.mobile.domain.core.BaseContract;

public interface LauncherContract {

	interface View extends BaseContract.View {
		void prepareLaunch();
		void finish();
		void finishAffinity();
	}

	interface Wireframe {
		void showLogin();
		void showHome();
	}

	interface Presenter extends BaseContract.Presenter<View> {
		void release();
		void handleNotification(boolean show);
	}

}
