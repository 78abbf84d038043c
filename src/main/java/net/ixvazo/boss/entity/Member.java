/*
 * Holds fourteen String values and one int per member, with Chinese-named fields, each behind a
 * plain getter and setter. Java allows these Unicode identifiers, and since lowercasing a Chinese
 * character leaves it unchanged, the JavaBeans property names match the field names exactly.
 */
package net.ixvazo.boss.entity;

public class Member {
	private String 组织GUID;
	private String 员工Guid;
	private String 姓名;
	private String 登录名;
	private String 员工ID;
	/**
	 * The only int field, so it defaults to 0 when never assigned.
	 */
	private int 门店ID;
	private String 门店编码;
	private String 门店名称;
	private String    卡类型设置;
	private String   营业时间点;
	private String 权限组名称;
	private String  权限组GUID;
	private String 权限组XML;
	private String 部门GUID;
	private String token;
	public String get员工Guid() {
		return 员工Guid;
	}
	public void set员工Guid(String 员工Guid) {
		this.员工Guid = 员工Guid;
	}
	public String get姓名() {
		return 姓名;
	}
	public void set姓名(String 姓名) {
		this.姓名 = 姓名;
	}
	public String get登录名() {
		return 登录名;
	}
	public void set登录名(String 登录名) {
		this.登录名 = 登录名;
	}
	public String get员工ID() {
		return 员工ID;
	}
	/**
	 * The parameter 员工id differs from the field 员工ID only in case, so the bare assignment writes
	 * the field. If the parameter is renamed to match the field, it shadows the field and the line
	 * becomes a self-assignment unless this. is added.
	 */
	public void set员工ID(String 员工id) {
		员工ID = 员工id;
	}
	public int get门店ID() {
		return 门店ID;
	}
	public void set门店ID(int 门店id) {
		门店ID = 门店id;
	}
	public String get门店编码() {
		return 门店编码;
	}
	public void set门店编码(String 门店编码) {
		this.门店编码 = 门店编码;
	}
	public String get门店名称() {
		return 门店名称;
	}
	public void set门店名称(String 门店名称) {
		this.门店名称 = 门店名称;
	}
	public String get卡类型设置() {
		return 卡类型设置;
	}
	public void set卡类型设置(String 卡类型设置) {
		this.卡类型设置 = 卡类型设置;
	}
	public String get营业时间点() {
		return 营业时间点;
	}
	public void set营业时间点(String 营业时间点) {
		this.营业时间点 = 营业时间点;
	}
	public String get权限组名称() {
		return 权限组名称;
	}
	public void set权限组名称(String 权限组名称) {
		this.权限组名称 = 权限组名称;
	}
	public String get权限组GUID() {
		return 权限组GUID;
	}
	public void set权限组GUID(String 权限组guid) {
		权限组GUID = 权限组guid;
	}
	public String get权限组XML() {
		return 权限组XML;
	}
	public void set权限组XML(String 权限组xml) {
		权限组XML = 权限组xml;
	}
	public String get部门GUID() {
		return 部门GUID;
	}
	public void set部门GUID(String 部门guid) {
		部门GUID = 部门guid;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * The 组织GUID accessors are placed last. Their position has no effect on behavior.
	 */
	public String get组织GUID() {
		return 组织GUID;
	}
	public void set组织GUID(String 组织guid) {
		组织GUID = 组织guid;
	}

}
