/*
 * Holds one supplier record as a mutable bean of fourteen String fields, each null until set and
 * each with a setter followed by its getter. No checking or formatting is done, so values such as
 * 联系电话, 电邮 or 网站 are stored exactly as given.
 */
package net.ixvazo.boss.entity;

//供应商
public class Vendor {
	private String GUID;
	private String 供应商名称;
	private String 供应商地址;
	private String 供应商简介;
	private String 供应商联系人;
	private String 供货类别;
	/**
	 * 帐号 and 账户 are two separate fields, each with its own accessors; writing one never changes
	 * the other.
	 */
	private String 帐号;
	private String 开户银行;
	private String 电邮;
	private String 网站;
	private String 联系电话;
	private String 账户;
	private String 选择原因;
	/**
	 * Held as a String, so a code with leading zeros keeps them exactly as set.
	 */
	private String 门店编码;
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public String getGUID() {
		return GUID;
	}
	public void set供应商名称(String 供应商名称) {
		this.供应商名称 = 供应商名称;
	}
	public String get供应商名称() {
		return 供应商名称;
	}
	public void set供应商联系人(String 供应商联系人) {
		this.供应商联系人 = 供应商联系人;
	}
	public String get供应商联系人() {
		return 供应商联系人;
	}
	public void set供应商地址(String 供应商地址) {
		this.供应商地址 = 供应商地址;
	}
	public String get供应商地址() {
		return 供应商地址;
	}
	public void set联系电话(String 联系电话) {
		this.联系电话 = 联系电话;
	}
	public String get联系电话() {
		return 联系电话;
	}
	public void set网站(String 网站) {
		this.网站 = 网站;
	}
	public String get网站() {
		return 网站;
	}
	public void set电邮(String 电邮) {
		this.电邮 = 电邮;
	}
	public String get电邮() {
		return 电邮;
	}
	public void set供应商简介(String 供应商简介) {
		this.供应商简介 = 供应商简介;
	}
	public String get供应商简介() {
		return 供应商简介;
	}
	public void set选择原因(String 选择原因) {
		this.选择原因 = 选择原因;
	}
	public String get选择原因() {
		return 选择原因;
	}
	public void set开户银行(String 开户银行) {
		this.开户银行 = 开户银行;
	}
	public String get开户银行() {
		return 开户银行;
	}
	public void set帐号(String 帐号) {
		this.帐号 = 帐号;
	}
	public String get帐号() {
		return 帐号;
	}
	public void set账户(String 账户) {
		this.账户 = 账户;
	}
	public String get账户() {
		return 账户;
	}
	public void set供货类别(String 供货类别) {
		this.供货类别 = 供货类别;
	}
	public String get供货类别() {
		return 供货类别;
	}
	public void set门店编码(String 门店编码) {
		this.门店编码 = 门店编码;
	}
	public String get门店编码() {
		return 门店编码;
	}

}
