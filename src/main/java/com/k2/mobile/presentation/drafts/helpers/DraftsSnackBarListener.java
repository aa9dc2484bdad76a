/*
 * A single-method listener whose implementers are told through onSnackBarDismissed.
 */
package com.k2.mobile.presentation.drafts.helpers;

public interface DraftsSnackBarListener {
	public void onSnackBarDismissed();
}
