/*
 * Holds eleven String values and one int describing a single flow step, each with a getter and
 * setter that store and return the value unchanged. Instances are Serializable and are embedded in
 * FlowTaskEntity as its CurrentAction.
 */
package net.ixvazo.boss.entity;

import java.io.Serializable;

/**
 * Java serialization covers every field, since each is a String or an int. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or changing members stops
 * instances serialized earlier from reading back.
 */
public class CurrentActionEntity implements Serializable {
	
	private String F_ActivityId;
	private String F_ActivityName;
	/**
	 * The date is kept as a raw String with no format enforced, so any parsing or ordering is left
	 * to callers.
	 */
	private String F_ApprovalDate;
	private String F_ApprovalOpinion;
	private String F_ApprovalPerson;
	private String F_ApprovalPersonGuid;
	private String F_ApprovalResults;
	private String F_FlowGuid;
	private String F_GUID; 
	private String F_InstanceGuid;
	/**
	 * Defaults to 0 when never set, so an unset value cannot be told apart from an explicit 0.
	 */
	private int F_LinkLogo;
	private String F_TaskStatus;
	public String getF_ActivityId() {
		return F_ActivityId;
	}
	public void setF_ActivityId(String f_ActivityId) {
		F_ActivityId = f_ActivityId;
	}
	public String getF_ActivityName() {
		return F_ActivityName;
	}
	public void setF_ActivityName(String f_ActivityName) {
		F_ActivityName = f_ActivityName;
	}
	public String getF_ApprovalDate() {
		return F_ApprovalDate;
	}
	public void setF_ApprovalDate(String f_ApprovalDate) {
		F_ApprovalDate = f_ApprovalDate;
	}
	public String getF_ApprovalOpinion() {
		return F_ApprovalOpinion;
	}
	public void setF_ApprovalOpinion(String f_ApprovalOpinion) {
		F_ApprovalOpinion = f_ApprovalOpinion;
	}
	public String getF_ApprovalPerson() {
		return F_ApprovalPerson;
	}
	public void setF_ApprovalPerson(String f_ApprovalPerson) {
		F_ApprovalPerson = f_ApprovalPerson;
	}
	public String getF_ApprovalPersonGuid() {
		return F_ApprovalPersonGuid;
	}
	public void setF_ApprovalPersonGuid(String f_ApprovalPersonGuid) {
		F_ApprovalPersonGuid = f_ApprovalPersonGuid;
	}
	public String getF_ApprovalResults() {
		return F_ApprovalResults;
	}
	public void setF_ApprovalResults(String f_ApprovalResults) {
		F_ApprovalResults = f_ApprovalResults;
	}
	public String getF_FlowGuid() {
		return F_FlowGuid;
	}
	public void setF_FlowGuid(String f_FlowGuid) {
		F_FlowGuid = f_FlowGuid;
	}
	public String getF_GUID() {
		return F_GUID;
	}
	public void setF_GUID(String f_GUID) {
		F_GUID = f_GUID;
	}
	public String getF_InstanceGuid() {
		return F_InstanceGuid;
	}
	public void setF_InstanceGuid(String f_InstanceGuid) {
		F_InstanceGuid = f_InstanceGuid;
	}
	public int getF_LinkLogo() {
		return F_LinkLogo;
	}
	public void setF_LinkLogo(int f_LinkLogo) {
		F_LinkLogo = f_LinkLogo;
	}
	public String getF_TaskStatus() {
		return F_TaskStatus;
	}
	public void setF_TaskStatus(String f_TaskStatus) {
		F_TaskStatus = f_TaskStatus;
	}


}
