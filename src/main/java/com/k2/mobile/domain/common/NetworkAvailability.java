package com.k2.mobile.domain.common;

/**
 * Two separate checks: any connection, and a connection over wifi.
 */
public interface NetworkAvailability {

	/**
	 * Is the network connected.
	 */
	public boolean isConnected();

	/**
	 * Is the network connected on wifi.
	 */
	public boolean isWifiConnected();

}
