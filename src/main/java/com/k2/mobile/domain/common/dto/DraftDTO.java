/*
 * Describes a saved draft: server-supplied draft data, modified date and id, plus a display name,
 * source object, URL and hidden flag set from outside. It serves as a header view model whose
 * creation date is the modified date, and DraftsSorterModifiedDate orders lists of drafts by that
 * same string.
 */
package com.k2.mobile.domain.common.dto;

import com.k2.mobile.domain.common.DraftableObject;
import com.k2.mobile.domain.common.HeaderContainerViewModel;

public class DraftDTO implements HeaderContainerViewModel {

	private String DraftData;
	private String ModifiedDate;
	private String Id;

	/**
	 * None of the m-prefixed fields is set by a constructor, so they start null or false until
	 * their setters run.
	 */
	private String mCustomDisplayName;
	private DraftableObject mDraftableObject;
	private String mDraftUrl;
	private boolean mHiddenDraft;

	/**
	 * The header's creation date is the draft's last modified date rather than a separate field.
	 */
	@Override
	public String getCreateDate() {
		return getModifiedDate();
	}

	public String getCustomDisplayName() {
		return mCustomDisplayName;
	}

	public String getDraftData() {
		return DraftData;
	}

	public DraftableObject getDraftableObject() {
		return mDraftableObject;
	}

	public String getId() {
		return Id;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public String getUrl() {
		return mDraftUrl;
	}

	public boolean isHiddenDraft() {
		return mHiddenDraft;
	}

	public void setCustomDisplayName(String customDisplayName) {
		this.mCustomDisplayName = customDisplayName;
	}

	public void setDraftData(String draftData) {
		DraftData = draftData;
	}

	public void setDraftableObject(DraftableObject draftableObject) {
		this.mDraftableObject = draftableObject;
	}

	public void setHiddenDraft(boolean isHiddenDraft) {
		this.mHiddenDraft = isHiddenDraft;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	public void setUrl(String url) {
		mDraftUrl = url;
	}
}
