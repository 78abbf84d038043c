/*
 * Holds six String values in private fields, each read and written only through its own getter and
 * setter. No validation is done, so null or empty values are stored and returned unchanged.
 */
package net.ixvazo.boss.entity;

public class ActionResultEntity {
	private String F_ActionComment;
	private String F_ActionDescription;
	private String F_ActionGuid;
	private String F_ApprovalUserGuid;
	private String F_FlowGuid;
	private String F_FlowInstanceGuid;
	/**
	 * The accessor names keep the field's F_ prefix. Under JavaBeans decapitalization,
	 * getF_ActionComment maps to the property f_ActionComment, while the field itself is
	 * F_ActionComment, so a tool that binds by accessor and one that binds by field see keys that
	 * differ in case.
	 */
	public String getF_ActionComment() {
		return F_ActionComment;
	}
	public void setF_ActionComment(String f_ActionComment) {
		F_ActionComment = f_ActionComment;
	}
	public String getF_ActionDescription() {
		return F_ActionDescription;
	}
	public void setF_ActionDescription(String f_ActionDescription) {
		F_ActionDescription = f_ActionDescription;
	}
	public String getF_ActionGuid() {
		return F_ActionGuid;
	}
	public void setF_ActionGuid(String f_ActionGuid) {
		F_ActionGuid = f_ActionGuid;
	}
	public String getF_ApprovalUserGuid() {
		return F_ApprovalUserGuid;
	}
	public void setF_ApprovalUserGuid(String f_ApprovalUserGuid) {
		F_ApprovalUserGuid = f_ApprovalUserGuid;
	}
	public String getF_FlowGuid() {
		return F_FlowGuid;
	}
	public void setF_FlowGuid(String f_FlowGuid) {
		F_FlowGuid = f_FlowGuid;
	}
	public String getF_FlowInstanceGuid() {
		return F_FlowInstanceGuid;
	}
	public void setF_FlowInstanceGuid(String f_FlowInstanceGuid) {
		F_FlowInstanceGuid = f_FlowInstanceGuid;
	}

}
