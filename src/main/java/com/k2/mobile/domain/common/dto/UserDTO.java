/*
 * Describes a user by display name, FQN and email; ordering is by display name ignoring case,
 * while equality and hashing stay identity-based.
 */
package com.k2.mobile.domain.common.dto;

public class UserDTO implements Comparable<UserDTO> {

	@SuppressWarnings("unused")
	private String DisplayName;
	private String Fqn;
	@SuppressWarnings("unused")
	private String Email;

	/**
	 * The same instance gives 0; otherwise "ann" and "Ann" also give 0 even though equals is
	 * false, and a null display name on either side throws.
	 */
	@Override
	public int compareTo(UserDTO another) {
		return equals(another) ? 0 : this.getDisplayName().compareToIgnoreCase(another.getDisplayName());
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public String getEmail() {
		return Email;
	}

	public String getFqn() {
		return Fqn;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setFqn(String fqn) {
		Fqn = fqn;
	}
	
	/**
	 * Returns the display name, which can be null.
	 */
	@Override
	public String toString() {
		return this.getDisplayName();
	}
 }
