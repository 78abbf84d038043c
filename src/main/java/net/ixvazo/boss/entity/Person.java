/*
 * Holds twelve String values for one person record, all behind plain getters and setters that
 * store and return values unchanged. GUID and ID use ASCII names, and the rest use Chinese
 * identifiers.
 */
package net.ixvazo.boss.entity;

public class Person {
	
	private String 部门GUID;
	private String 部门名称;
	private String 权限组GUID;
	private String 联系电话;
	private String 组织GUID;
	private String 组织名称;
	private String GUID;
	private String ID;
	private String 帐号;
	private String 集团GUID;
	private String 姓名;
	private String 密码;
	
	/**
	 * Under JavaBeans rules, getGUID and getID keep the properties GUID and ID in upper case,
	 * because their first two letters are both capitals.
	 */
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String get部门GUID() {
		return 部门GUID;
	}
	/**
	 * The parameter differs from the field only in case, which is why the bare assignment reaches
	 * the field. Renaming the parameter to the field's exact spelling would require this.
	 */
	public void set部门GUID(String 部门guid) {
		部门GUID = 部门guid;
	}
	public String get部门名称() {
		return 部门名称;
	}
	public void set部门名称(String 部门名称) {
		this.部门名称 = 部门名称;
	}
	public String get集团GUID() {
		return 集团GUID;
	}
	public void set集团GUID(String 集团guid) {
		集团GUID = 集团guid;
	}
	public String get联系电话() {
		return 联系电话;
	}
	public void set联系电话(String 联系电话) {
		this.联系电话 = 联系电话;
	}
	public String get密码() {
		return 密码;
	}
	public void set密码(String 密码) {
		this.密码 = 密码;
	}
	public String get权限组GUID() {
		return 权限组GUID;
	}
	public void set权限组GUID(String 权限组guid) {
		权限组GUID = 权限组guid;
	}
	public String get姓名() {
		return 姓名;
	}
	public void set姓名(String 姓名) {
		this.姓名 = 姓名;
	}
	public String get帐号() {
		return 帐号;
	}
	public void set帐号(String 帐号) {
		this.帐号 = 帐号;
	}
	public String get组织GUID() {
		return 组织GUID;
	}
	public void set组织GUID(String 组织guid) {
		组织GUID = 组织guid;
	}
	public String get组织名称() {
		return 组织名称;
	}
	public void set组织名称(String 组织名称) {
		this.组织名称 = 组织名称;
	}

}
