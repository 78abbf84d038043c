/*
 * Holds eleven String values for one detail row, each behind a plain getter and setter. The row is
 * tied to a bill only through the 借支单GUID string, and no check here ensures that bill exists.
 */
package net.ixvazo.boss.entity;

public class T_OPR_BorrowingBillDetails {
	private String ID;
	private String GUID;
	private String  借支单GUID;
	private String 借款事由;
	private String 借款金额;
	private String  资金来源;
	private String  资金来源GUID;
	private String  单据张数;
	private String  厂商ID;
	private String  厂商名称;
	private String 联系电话;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public String get借支单GUID() {
		return 借支单GUID;
	}
	/**
	 * The parameter name differs from the field only in case, so the bare assignment writes the
	 * field. If the names are unified, this. is required.
	 */
	public void set借支单GUID(String 借支单guid) {
		借支单GUID = 借支单guid;
	}
	public String get借款事由() {
		return 借款事由;
	}
	public void set借款事由(String 借款事由) {
		this.借款事由 = 借款事由;
	}
	public String get借款金额() {
		return 借款金额;
	}
	public void set借款金额(String 借款金额) {
		// The amount is stored as text, so callers parsing it get a NumberFormatException from
		// BigDecimal for null-free non-numeric input such as "", and a NullPointerException for
		// null.
		this.借款金额 = 借款金额;
	}
	public String get资金来源() {
		return 资金来源;
	}
	public void set资金来源(String 资金来源) {
		this.资金来源 = 资金来源;
	}
	public String get资金来源GUID() {
		return 资金来源GUID;
	}
	public void set资金来源GUID(String 资金来源guid) {
		资金来源GUID = 资金来源guid;
	}
	public String get单据张数() {
		return 单据张数;
	}
	public void set单据张数(String 单据张数) {
		this.单据张数 = 单据张数;
	}
	public String get厂商ID() {
		return 厂商ID;
	}
	public void set厂商ID(String 厂商id) {
		厂商ID = 厂商id;
	}
	public String get厂商名称() {
		return 厂商名称;
	}
	public void set厂商名称(String 厂商名称) {
		this.厂商名称 = 厂商名称;
	}
	public String get联系电话() {
		return 联系电话;
	}
	public void set联系电话(String 联系电话) {
		this.联系电话 = 联系电话;
	}

}
