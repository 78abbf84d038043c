/*
 * Groups everything for one flow task into a single object. It holds a list of ApprovalEntity, the
 * current step as a CurrentActionEntity, a MessageInfoEntity result, a list of TableInfoEntity and
 * three plain Strings. It does no assembly or checking itself: callers fill each part through its
 * setter and read it back through its getter.
 */
package net.ixvazo.boss.entity;

import java.util.List;

public class FlowTaskEntity {
	private List<ApprovalEntity> ApprovalEntities;
	private String ButtonPermission;
	private CurrentActionEntity CurrentAction;
	private String HistoryApprovalPerson;
	private String HistoryApprovalResult;
	private MessageInfoEntity MessageResult;
	private List<TableInfoEntity> TableCollection;
	
	/**
	 * Returns the stored list reference itself, and the setter keeps the caller's list, so
	 * changing that list from outside changes this object's state. A list that was never set reads
	 * as null, not as an empty list.
	 */
	public List<ApprovalEntity> getApprovalEntities() {
		return ApprovalEntities;
	}
	public void setApprovalEntities(List<ApprovalEntity> approvalEntities) {
		ApprovalEntities = approvalEntities;
	}
	public String getButtonPermission() {
		return ButtonPermission;
	}
	public void setButtonPermission(String buttonPermission) {
		ButtonPermission = buttonPermission;
	}
	/**
	 * Shares the CurrentActionEntity instance it was given. Edits made through either reference
	 * are visible through both.
	 */
	public CurrentActionEntity getCurrentAction() {
		return CurrentAction;
	}
	public void setCurrentAction(CurrentActionEntity currentAction) {
		CurrentAction = currentAction;
	}
	public String getHistoryApprovalPerson() {
		return HistoryApprovalPerson;
	}
	public void setHistoryApprovalPerson(String historyApprovalPerson) {
		HistoryApprovalPerson = historyApprovalPerson;
	}
	public String getHistoryApprovalResult() {
		return HistoryApprovalResult;
	}
	public void setHistoryApprovalResult(String historyApprovalResult) {
		HistoryApprovalResult = historyApprovalResult;
	}
	public MessageInfoEntity getMessageResult() {
		return MessageResult;
	}
	public void setMessageResult(MessageInfoEntity messageResult) {
		MessageResult = messageResult;
	}
	public List<TableInfoEntity> getTableCollection() {
		return TableCollection;
	}
	public void setTableCollection(List<TableInfoEntity> tableCollection) {
		TableCollection = tableCollection;
	}
	
	
}
