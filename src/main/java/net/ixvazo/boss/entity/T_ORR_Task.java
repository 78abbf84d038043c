/*
 * Carries one workflow task row as a mutable bean that extends JsonSerialize and implements
 * Serializable, so an instance can be passed wherever either type is expected. Twenty-five of its
 * twenty-eight fields are Strings that start as null. F_LinkLogo, F_TotalRowCount and
 * F_TotalPageCount are ints that start at 0, so an unset count cannot be told apart from a real
 * zero. Each getter returns the field its setter last wrote, with no checks or conversion, and
 * dates such as F_ApplicationDate and F_ApprovalDate are raw text.
 */
package net.ixvazo.boss.entity;

import java.io.Serializable;

import net.ixvazo.boss.json.JsonSerialize;

/**
 * Implementing Serializable means all twenty-eight fields take part in default Java serialization.
 * With no serialVersionUID declared, the JVM computes one from the class shape, so adding,
 * renaming or retyping a member changes which serialized instances can be read back.
 */
public class T_ORR_Task extends JsonSerialize implements Serializable {

	/**
	 * F_GUID is a fourth GUID string beside F_TaskGuid, F_InstanceGuid and F_FlowGuid; the class
	 * keeps all four independent and checks none of them against the others.
	 */
	private String  F_GUID;
    private String F_InstanceGuid ; //流程GUID
    private String F_FlowGuid ; //流程图GUID
    private String F_TaskGuid ; //任务GUID
    private String F_ActivityId ; //活动图ID
    private String F_ActivityName ; //活动图名称
    /**
     * A person's GUID and display name are stored in separate fields, here and again for
     * F_ApprovalPerson, so updating one leaves the other unchanged.
     */
    private String F_HandledPersonGuid ; //待办人GUID
    private String F_HandledPerson ; //待办人
    private String F_ApprovalPersonGuid ; //最终审核人GUID
    private String F_ApprovalPerson ; //最终审核人
    private String F_TaskState ; //任务状态
    /**
     * An int, unlike its String neighbours, so it defaults to 0 and can never be null.
     */
    private int F_LinkLogo ; //标注
    private String F_TaskType ; //任务类型
    private String F_RowColor ; //颜色标注
    /**
     * Paging totals sit on each task row and are not derived from each other. With 45 rows and a
     * page size of 20, the caller must set F_TotalPageCount to 3 itself.
     */
    private int F_TotalRowCount ; //总行数
    private int F_TotalPageCount ; //总页数
    private String F_OrganizationGuid ; //组织机构
    private String F_DepartmentName ; //部门名称
    private String F_ClassFullName ;
    private String F_TaskName ; //任务名称
    private String F_ApplicationPerson ; //申请人
    private String F_OrganizationName ; //组织机构名称
    /**
     * Like F_ApplicationDate and F_ArrivalDate, this is a String with no format check, so sorting
     * or comparing dates needs parsing by the caller.
     */
    private String F_ApprovalDate ;
    private String F_ApplicationDate ; //申请日期
    private String F_ArrivalDate ; //到期日期
    private String F_AssemblyName ; //程序集
    /**
     * F_ApprovalResults and F_ApprovalOpinion are independent strings; no value of one is required
     * by or implied by the other.
     */
    private String F_ApprovalResults ; //审批结果
    private String F_ApprovalOpinion ; //审批意见
	
	
	/**
	 * Accessors follow alphabetical order of field name, not declaration order, and each pair
	 * reads or writes only its own field.
	 */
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
	public String getF_ApplicationDate() {
		return F_ApplicationDate;
	}
	public void setF_ApplicationDate(String f_ApplicationDate) {
		F_ApplicationDate = f_ApplicationDate;
	}
	public String getF_ApplicationPerson() {
		return F_ApplicationPerson;
	}
	public void setF_ApplicationPerson(String f_ApplicationPerson) {
		F_ApplicationPerson = f_ApplicationPerson;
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
	public String getF_ArrivalDate() {
		return F_ArrivalDate;
	}
	public void setF_ArrivalDate(String f_ArrivalDate) {
		F_ArrivalDate = f_ArrivalDate;
	}
	public String getF_AssemblyName() {
		return F_AssemblyName;
	}
	public void setF_AssemblyName(String f_AssemblyName) {
		F_AssemblyName = f_AssemblyName;
	}
	public String getF_ClassFullName() {
		return F_ClassFullName;
	}
	public void setF_ClassFullName(String f_ClassFullName) {
		F_ClassFullName = f_ClassFullName;
	}
	public String getF_DepartmentName() {
		return F_DepartmentName;
	}
	public void setF_DepartmentName(String f_DepartmentName) {
		F_DepartmentName = f_DepartmentName;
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
	public String getF_HandledPerson() {
		return F_HandledPerson;
	}
	public void setF_HandledPerson(String f_HandledPerson) {
		F_HandledPerson = f_HandledPerson;
	}
	public String getF_HandledPersonGuid() {
		return F_HandledPersonGuid;
	}
	public void setF_HandledPersonGuid(String f_HandledPersonGuid) {
		F_HandledPersonGuid = f_HandledPersonGuid;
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
	public String getF_OrganizationGuid() {
		return F_OrganizationGuid;
	}
	public void setF_OrganizationGuid(String f_OrganizationGuid) {
		F_OrganizationGuid = f_OrganizationGuid;
	}
	public String getF_OrganizationName() {
		return F_OrganizationName;
	}
	public void setF_OrganizationName(String f_OrganizationName) {
		F_OrganizationName = f_OrganizationName;
	}
	public String getF_RowColor() {
		return F_RowColor;
	}
	public void setF_RowColor(String f_RowColor) {
		F_RowColor = f_RowColor;
	}
	public String getF_TaskGuid() {
		return F_TaskGuid;
	}
	public void setF_TaskGuid(String f_TaskGuid) {
		F_TaskGuid = f_TaskGuid;
	}
	public String getF_TaskName() {
		return F_TaskName;
	}
	public void setF_TaskName(String f_TaskName) {
		F_TaskName = f_TaskName;
	}
	public String getF_TaskState() {
		return F_TaskState;
	}
	public void setF_TaskState(String f_TaskState) {
		F_TaskState = f_TaskState;
	}
	public String getF_TaskType() {
		return F_TaskType;
	}
	public void setF_TaskType(String f_TaskType) {
		F_TaskType = f_TaskType;
	}
	public int getF_TotalPageCount() {
		return F_TotalPageCount;
	}
	public void setF_TotalPageCount(int f_TotalPageCount) {
		F_TotalPageCount = f_TotalPageCount;
	}
	public int getF_TotalRowCount() {
		return F_TotalRowCount;
	}
	public void setF_TotalRowCount(int f_TotalRowCount) {
		F_TotalRowCount = f_TotalRowCount;
	}
	
}
