/*
 * Holds one workflow task: its activity, process, assignees, delegates, comments, custom actions,
 * form URL and dates. As a draftable object it names its draft "Task: " plus the activity name,
 * and as a header view model its creation date is the start date. The comment, delegate and custom
 * action lists start empty, while the assignee list starts null, and every list getter returns the
 * stored list itself. StartDate is package-visible so TaskSorterStartDate can compare it directly,
 * and SyncItem keeps a TaskDTO as its action object.
 */
package com.k2.mobile.domain.common.dto;

import com.k2.mobile.domain.common.DraftableObject;
import com.k2.mobile.domain.common.HeaderContainerViewModel;

import java.util.ArrayList;
import java.util.List;

public class TaskDTO implements DraftableObject, HeaderContainerViewModel {

	private String ActivityName;
	/**
	 * Starts null, unlike the other lists, so callers must check it before iterating or sorting;
	 * its elements sort by user or group name.
	 */
	private List<AssignedToCollectionDTO> AssignedToCollection;
	private AssignReasonDetailDTO AssignReasonDetail;
	/**
	 * Integer code that is 0 until set; AssignReasonDetail holds a separate display name.
	 */
	private int AssignReason;
	
	@SuppressWarnings("unused")
	private  String DueDate;
	@SuppressWarnings("unused")
	private  String SleepUntil;	
	
	/**
	 * Delegates compare by user FQN ignoring case, so contains or remove on this list also matches
	 * case variants of the same FQN.
	 */
	private  List<DelegatesCollectionDTO> DelegatesCollection = new ArrayList<DelegatesCollectionDTO>();
	private  String FormUrl;
	/**
	 * Defaults to 0 when never set.
	 */
	private  int    Priority;
	private  String SerialNumber;
	private  String ProcessFolio;                  
	private  String ProcessName;
    private  String Status;
	@SuppressWarnings("unused")
	private  String EventName;   
	@SuppressWarnings("unused")
	private  String EventDescription;                     
    private  String Instruction;                         
	private  boolean ReleaseItem;		
	private  boolean AllocateItem;
	private  UserDTO RedirectTo;              
	private  boolean CanComment; 
	private  List<CommentsDTO> Comments = new ArrayList<CommentsDTO>(); 
    private  String Data;                            
	private  List<CustomActionsDTO> CustomActions = new ArrayList<CustomActionsDTO>();  
    private  String SelectedCustomAction;
    /**
     * Package-private rather than private so TaskSorterStartDate can read it; getCreateDate also
     * returns it.
     */
    String StartDate;


	public String getActivityName() {
		return ActivityName;
	}

	public int getAssignReason() {
		return this.AssignReason;
	}

	public AssignReasonDetailDTO getAssignReasonDetail() {
		return AssignReasonDetail;
	}

	/**
	 * Returns the stored list, possibly null, so changes to it change this task.
	 */
	public List<AssignedToCollectionDTO> getAssignedToCollection() {
		return AssignedToCollection;
	}

	public List<CommentsDTO> getComments() {
		return Comments;
	}
	@Override
	public String getCreateDate() {
		return getStartDate();
	}

	public List<CustomActionsDTO> getCustomActions() {
		return CustomActions;
	}

	public String getData() {
		return Data;
	}

	public List<DelegatesCollectionDTO> getDelegatesCollection() {
		return DelegatesCollection;
	}

	/**
	 * For example, ActivityName "Approve" gives "Task: Approve", and a null name gives "Task:
	 * null".
	 */
	@Override
	public String getDraftDisplayName() {
		return String.format("Task: %s", this.getActivityName());
	}

	public String getDueDate() {
		return DueDate;
	}

	public String getEventDescription() {
		return EventDescription;
	}

	public String getEventName() {
		return EventName;
	}

	@Override
	public String getFormUrl() {
		return FormUrl;
	}
	
	public String getInstruction() {
		return Instruction;
	}
	
	public int getPriority() {
		return Priority;
	}
	
	public String getProcessFolio() {
		return ProcessFolio;
	}
	public String getProcessName() {
		return ProcessName;
	}
	public UserDTO getRedirectTo() {
		return RedirectTo;
	}
	public String getSelectedCustomAction() {
		return SelectedCustomAction;
	}
	public String getSerialNumber() {
		return SerialNumber;
	}
	public String getSleepUntil() {
		return SleepUntil;
	}
	public String getStartDate() {
		return StartDate;
	}
	public String getStatus() {
		return Status;
	}

	public boolean isAllocateItem() {
		return AllocateItem;
	}
	public boolean isCanComment() {
		return CanComment;
	}

	public boolean isReleaseItem() {
		return ReleaseItem;
	}
	
	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}
	public void setAllocateItem(boolean allocateItem) {
		AllocateItem = allocateItem;
	}
	public void setAssignReason(int assignReason) {
		this.AssignReason = assignReason;
	}

	public void setAssignReasonDetail(AssignReasonDetailDTO assignReasonDetail) {
		this.AssignReasonDetail = assignReasonDetail;
	}

	public void setAssignedToCollection(
			List<AssignedToCollectionDTO> assignedToCollection) {
		AssignedToCollection = assignedToCollection;
	}

	public void setCanComment(boolean canComment) {
		CanComment = canComment;
	}
	/**
	 * Replaces the list reference, so passing null removes the empty default.
	 */
	public void setComments(List<CommentsDTO> comments) {
		Comments = comments;
	}
	public void setData(String data) {
		Data = data;
	}
	/**
	 * Like setComments, the given list, even null, replaces the empty default.
	 */
	public void setDelegatesCollection(
			List<DelegatesCollectionDTO> delegatesCollection) {
		DelegatesCollection = delegatesCollection;
	}
	public void setDueDate(String dueDate) {
		DueDate = dueDate;
	}
	public void setEventDescription(String eventDescription) {
		EventDescription = eventDescription;
	}
	public void setEventName(String eventName) {
		EventName = eventName;
	}
	public void setFormUrl(String formUrl) {
		FormUrl = formUrl;
	}
	public void setInstruction(String instruction) {
		Instruction = instruction;
	}
	public void setPriority(int priority) {
		Priority = priority;
	}
	public void setProcessFolio(String processFolio) {
		ProcessFolio = processFolio;
	}
	public void setProcessName(String processName) {
		ProcessName = processName;
	}
	public void setRedirectTo(UserDTO redirectTo) {
		RedirectTo = redirectTo;
	}
	public void setReleaseItem(boolean releaseItem) {
		ReleaseItem = releaseItem;
	}
	public void setSelectedCustomAction(String selectedCustomAction) {
		SelectedCustomAction = selectedCustomAction;
	}
	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
	public void setSleepUntil(String sleepUntil) {
		SleepUntil = sleepUntil;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public void setStatus(String status) {
		Status = status;
	}
}
