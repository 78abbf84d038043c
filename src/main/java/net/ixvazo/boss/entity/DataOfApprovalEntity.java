/*
 * Holds twenty-two String values for one record, each stored and returned as given by a getter and
 * setter pair. There is no constructor logic, validation or derived value, so a partly filled
 * instance is acceptable to this class. Callers must convert any numeric or date text themselves.
 */
package net.ixvazo.boss.entity;

public class DataOfApprovalEntity {
	
	private String F_ApplicantGuid;
	private String F_ApplyContent;
	private String F_ApplyPersonGuid;
	private String F_ApplyTime;
	/**
	 * F_ApplyTime, F_AuditDate, F_CreateTime, F_DueTime and F_ModifyTime are unparsed Strings with
	 * no format checked here. Comparing them as text gives a correct order only if every value
	 * shares one fixed-width layout.
	 */
	private String F_AuditDate;
	private String F_AuditState;
	private String F_Condition;
	private String F_ConditionGuids;
	private String F_CreateTime;
	private String F_Creater;
	private String F_Description;
	private String F_DueTime;
	/**
	 * Counts such as F_FailureCount and F_MemberCount are Strings. A caller using Integer.parseInt
	 * gets a NumberFormatException for null or non-numeric text, for example "" or "3 " with its
	 * trailing space.
	 */
	private String F_FailureCount;
	private String F_GUID;
	private String F_ID;
	private String F_MemberCount;
	private String F_Modifier;
	private String F_ModifyTime;
	/**
	 * The price is text as well. Converting it with new BigDecimal("12.50") keeps a scale of 2,
	 * whereas parsing it as a double can lose exact decimal values.
	 */
	private String F_Price;
	private String F_Remark;
	private String F_SendState;
	private String F_ShopCode;
	
	/**
	 * The accessors for F_Remark, F_SendState and F_ShopCode come before the others. Member order
	 * affects neither behavior nor JavaBeans property discovery.
	 */
	public String getF_Remark() {
		return F_Remark;
	}
	public void setF_Remark(String f_Remark) {
		F_Remark = f_Remark;
	}
	public String getF_SendState() {
		return F_SendState;
	}
	public void setF_SendState(String f_SendState) {
		F_SendState = f_SendState;
	}
	public String getF_ShopCode() {
		return F_ShopCode;
	}
	public void setF_ShopCode(String f_ShopCode) {
		F_ShopCode = f_ShopCode;
	}
	

	
	public String getF_ApplicantGuid() {
		return F_ApplicantGuid;
	}
	public void setF_ApplicantGuid(String f_ApplicantGuid) {
		F_ApplicantGuid = f_ApplicantGuid;
	}
	public String getF_ApplyContent() {
		return F_ApplyContent;
	}
	public void setF_ApplyContent(String f_ApplyContent) {
		F_ApplyContent = f_ApplyContent;
	}
	public String getF_ApplyPersonGuid() {
		return F_ApplyPersonGuid;
	}
	public void setF_ApplyPersonGuid(String f_ApplyPersonGuid) {
		F_ApplyPersonGuid = f_ApplyPersonGuid;
	}
	public String getF_ApplyTime() {
		return F_ApplyTime;
	}
	public void setF_ApplyTime(String f_ApplyTime) {
		F_ApplyTime = f_ApplyTime;
	}
	public String getF_AuditDate() {
		return F_AuditDate;
	}
	public void setF_AuditDate(String f_AuditDate) {
		F_AuditDate = f_AuditDate;
	}
	public String getF_AuditState() {
		return F_AuditState;
	}
	public void setF_AuditState(String f_AuditState) {
		F_AuditState = f_AuditState;
	}
	public String getF_Condition() {
		return F_Condition;
	}
	public void setF_Condition(String f_Condition) {
		F_Condition = f_Condition;
	}
	public String getF_ConditionGuids() {
		return F_ConditionGuids;
	}
	public void setF_ConditionGuids(String f_ConditionGuids) {
		F_ConditionGuids = f_ConditionGuids;
	}
	public String getF_Creater() {
		return F_Creater;
	}
	public void setF_Creater(String f_Creater) {
		F_Creater = f_Creater;
	}
	public String getF_CreateTime() {
		return F_CreateTime;
	}
	public void setF_CreateTime(String f_CreateTime) {
		F_CreateTime = f_CreateTime;
	}
	public String getF_Description() {
		return F_Description;
	}
	public void setF_Description(String f_Description) {
		F_Description = f_Description;
	}
	public String getF_DueTime() {
		return F_DueTime;
	}
	public void setF_DueTime(String f_DueTime) {
		F_DueTime = f_DueTime;
	}
	public String getF_FailureCount() {
		return F_FailureCount;
	}
	public void setF_FailureCount(String f_FailureCount) {
		F_FailureCount = f_FailureCount;
	}
	public String getF_GUID() {
		return F_GUID;
	}
	public void setF_GUID(String f_GUID) {
		F_GUID = f_GUID;
	}
	public String getF_ID() {
		return F_ID;
	}
	public void setF_ID(String f_ID) {
		F_ID = f_ID;
	}
	public String getF_MemberCount() {
		return F_MemberCount;
	}
	public void setF_MemberCount(String f_MemberCount) {
		F_MemberCount = f_MemberCount;
	}
	public String getF_Modifier() {
		return F_Modifier;
	}
	public void setF_Modifier(String f_Modifier) {
		F_Modifier = f_Modifier;
	}
	public String getF_ModifyTime() {
		return F_ModifyTime;
	}
	public void setF_ModifyTime(String f_ModifyTime) {
		F_ModifyTime = f_ModifyTime;
	}
	public String getF_Price() {
		return F_Price;
	}
	public void setF_Price(String f_Price) {
		F_Price = f_Price;
	}

}
