/*
 * Holds the server version string; AutoDiscoverResponse carries one of these.
 */
package com.k2.mobile.domain.common.dto;

public class ProductVersions {
	
	@SuppressWarnings("unused")
	private String ServerVersion;

	public String getServerVersion() {
		return ServerVersion;
	}

	public void setServerVersion(String serverVersion) {
		ServerVersion = serverVersion;
	}

}
