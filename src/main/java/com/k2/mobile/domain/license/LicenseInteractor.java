/*
 * Checks the app license on a background executor and reports a boolean on the post-execution
 * thread. execute stores the key and callback and submits this object. When useCache is set, run
 * reports success at once; otherwise it fetches licenses for the key, treating a request error as
 * success only for a logged-in user and a response as success if hasMatchingLicense finds one.
 * Each outcome is also saved through LoginService with the current time.
 */
package com.k2.mobile.domain.license;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.dto.LicenseDTO;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class LicenseInteractor implements Runnable {

	/**
	 * key and callback are written by execute and read later on other threads, so calls must not
	 * overlap; a second execute replaces both for any run still in progress.
	 */
	private String key;

	public interface Callback {
		void onResult(boolean result);
	}

	private final K2ApiWebService apiService;
	private final LoginService loginService;
	private Callback callback;
	private final PostExecutionThread postExecutionThread;
	private final Executor executor;
	private boolean useCache = true;

	@Inject
	public LicenseInteractor(K2ApiWebService apiService, PostExecutionThread postExecutionThread, Executor executor, LoginService loginService) {
		this.apiService = apiService;
		this.postExecutionThread = postExecutionThread;
		this.executor = executor;
		this.loginService = loginService;
	}

	private void notifyResult(final boolean result) {
		// The callback is invoked on the post-execution thread rather than the executor thread.
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result);
			}
		});
	}

	private boolean isLoggedIn() {
		return this.loginService.isLoggedIn();
	}

	/**
	 * Only licenses with version "V1.0" count. The SHA-1 hex of "v1.0" plus the key must start
	 * with the license's version id once hyphens are removed; for example, id 3f2a-9c matches a
	 * hash beginning 3f2a9c. An empty id never matches, and a hashing failure ends the check as
	 * false.
	 */
	private boolean hasMatchingLicense(List<LicenseDTO> licenses) {
		boolean success = false;

		for (LicenseDTO license : licenses) {
			if (!license.getVersionNumber().equals("V1.0")) continue;

			String generatedId;
			try {
				generatedId = StringToShaConverter.sha1Hex("V1.0".toLowerCase().concat(key));
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return false;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return false;
			}

			String obtainedId = license.getVersionId().replace("-", "");

			if (!generatedId.isEmpty() && generatedId.startsWith(obtainedId) && !obtainedId.isEmpty()) {
				success = true;
				break;
			}
		}

		return success;
	}


	/**
	 * Executes this interactor, calling the given callback when its logic is complete.
	 */
	public void execute(Callback callback, String obtainedKey) {
		this.key = obtainedKey;
		this.callback = callback;
		this.executor.execute(this);
	}

	/**
	 * This method contains the per-thread work, and does not execute on the UI thread.
	 */
	@Override
	public void run() {
		// In this branch the result is posted before the license is saved; in the other branches
		// it is saved first.
		if (this.useCache) {
			notifyResult(true);
			loginService.saveLicense("true", Calendar.getInstance().getTimeInMillis());
		}
		else {
			apiService.getLicenses(key, new RequestCallback<List<LicenseDTO>>() {
				@Override
				public void onError(RequestException exception) {
					if (isLoggedIn()) {
						loginService.saveLicense("true", Calendar.getInstance().getTimeInMillis());
						notifyResult(true);
					}
					else {
						loginService.saveLicense("false", Calendar.getInstance().getTimeInMillis());
						notifyResult(false);
					}
				}

				@Override
				public void onSuccess(List<LicenseDTO> licenses) {
					if (hasMatchingLicense(licenses))  {
						loginService.saveLicense("true", Calendar.getInstance().getTimeInMillis());
						notifyResult(true);
					}
					else {
						loginService.saveLicense("false", Calendar.getInstance().getTimeInMillis());
						notifyResult(false);
					}
				}
			});
		}
	}
}
