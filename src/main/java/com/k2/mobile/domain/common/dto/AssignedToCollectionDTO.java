/*
 * Represents one assignee, either a user or a group, and orders assignees by visible name ignoring
 * case, while equality and hashing stay identity-based.
 */
package com.k2.mobile.domain.common.dto;

public class AssignedToCollectionDTO implements Comparable<AssignedToCollectionDTO>  {

	@SuppressWarnings("unused")
	private GroupDTO     Group;
	@SuppressWarnings("unused")
	private UserDTO 	 User;            
	
	private String mSortValue = "";
	
	/**
	 * Caches the user's display name, else the group name, else an empty string; once non-empty it
	 * is kept even if User or Group is later replaced, and a null name reads as empty.
	 */
	private String getSortValue() {
		if (mSortValue == null || mSortValue.equals("")) {
			mSortValue = User != null ? this.User.getDisplayName() :
					     Group != null ? this.Group.getGroupName() : "";
		}
		return mSortValue == null ? "" : mSortValue;
	}

	/**
	 * The same instance gives 0; otherwise user "alice" against group "Bob" compares "alice" with
	 * "Bob" ignoring case and is negative.
	 */
	@Override
	public int compareTo(AssignedToCollectionDTO another) {
		return this.equals(another) ? 0 : getSortValue().compareToIgnoreCase(another.getSortValue());
	}
	
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}
	
	public GroupDTO getGroup() {
		return Group;
	}
	public UserDTO getUser() {
		return User;
	}
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	public void setGroup(GroupDTO group) {
		Group = group;
	}
	public void setUser(UserDTO user) {
		User = user;
	} 

}
