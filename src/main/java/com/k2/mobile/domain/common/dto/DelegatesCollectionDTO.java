/*
 * Wraps a delegate user, and two delegates count as equal when their users' FQNs match ignoring
 * case.
 */
package com.k2.mobile.domain.common.dto;

import java.util.Locale;

public class DelegatesCollectionDTO {

	@SuppressWarnings("unused")
	private UserDTO UserDetail;

	/**
	 * Both objects must have a user detail with a non-null FQN, or the comparison throws
	 * NullPointerException.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DelegatesCollectionDTO)) {
			return false;
		}
		DelegatesCollectionDTO dc = (DelegatesCollectionDTO) o;
		return this.getUserDetail().getFqn().equalsIgnoreCase(dc.getUserDetail().getFqn());
	}

	public UserDTO getUserDetail() {
		return UserDetail;
	}

	/**
	 * Hashes the lower-cased FQN, so "Ann" and "ANN" share a hash, matching equals; a missing user
	 * or FQN hashes to 0.
	 */
	@Override
	public int hashCode() {
		if (UserDetail == null || UserDetail.getFqn() == null) {
			return 0;
		}
		return UserDetail.getFqn().toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
	}

	public void setUserDetail(UserDTO userDetail) {
		UserDetail = userDetail;
	}

}
