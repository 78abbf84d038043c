/*
 * Holds one record as a mutable bean made of several GUID strings, the number 待冲单编号 and an amount.
 * Only ID, a long that starts at 0, and 待冲金额, a BigDecimal that starts as null, are not Strings.
 * Nothing here checks or links the GUIDs.
 */
package net.ixvazo.boss.entity;

import java.math.BigDecimal;

//待冲单
public class WaitOffset {
	private String GUID;
	/**
	 * A primitive long, so an unset ID reads as 0 rather than null.
	 */
	private long ID;
	private String 帐套GUID;
	private String 待冲单GUID;
	private String 待冲单编号;
	/**
	 * A BigDecimal, so an amount such as 12345678.90 is kept exactly as it was set.
	 */
	private BigDecimal 待冲金额;
	private String 报销单GUID;
	private String 组织GUID;
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public long getID() {
		return ID;
	}
	public void setID(long iD) {
		ID = iD;
	}
	public String get报销单GUID() {
		return 报销单GUID;
	}
	public void set报销单GUID(String 报销单guid) {
		报销单GUID = 报销单guid;
	}
	public String get待冲单GUID() {
		return 待冲单GUID;
	}
	public void set待冲单GUID(String 待冲单guid) {
		待冲单GUID = 待冲单guid;
	}
	public String get待冲单编号() {
		return 待冲单编号;
	}
	public void set待冲单编号(String 待冲单编号) {
		this.待冲单编号 = 待冲单编号;
	}
	public BigDecimal get待冲金额() {
		return 待冲金额;
	}
	/**
	 * BigDecimal is immutable, so keeping the caller's instance cannot let its value change later;
	 * null is accepted and returned unchanged.
	 */
	public void set待冲金额(BigDecimal 待冲金额) {
		this.待冲金额 = 待冲金额;
	}
	public String get帐套GUID() {
		return 帐套GUID;
	}
	public void set帐套GUID(String 帐套guid) {
		帐套GUID = 帐套guid;
	}
	public String get组织GUID() {
		return 组织GUID;
	}
	public void set组织GUID(String 组织guid) {
		组织GUID = 组织guid;
	}

}
