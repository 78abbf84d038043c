/*
 * Holds nineteen String values for one bill header, each reached through a plain getter and setter
 * with no validation. T_OPR_BorrowingBillDetails holds 借支单GUID, which can refer to this class's
 * GUID. Nothing here enforces that link or keeps the two classes consistent.
 */
package net.ixvazo.boss.entity;

public class T_OPR_BorrowingBill {
	private String ID;
	private String GUID;
	private String 帐套GUID;
	private String 单据编号;
	private String 分类编码;
	private String 分类名称;
	private String 组织名称;
	private String 借支部门GUID;
	private String 借支部门;
	/**
	 * The date fields 借款日期 and 最终审核日期 are unparsed Strings, so callers must handle formats and
	 * null themselves.
	 */
	private String 借款日期;
	private String 借款人GUID;
	private String 借款人;
	private String 申请人GUID;
	private String 申请人;
	private String 最终审核状态;
	private String 最终审核日期;
	private String 备注;
	/**
	 * 总金额 is text, so it is not recomputed from any detail rows. Summing 借款金额 values and comparing
	 * the result to this field is left to callers, for example with new BigDecimal values, where
	 * "100.00" plus "50.5" gives 150.50.
	 */
	private String 总金额;
	private String 是否付讫;
	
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
	public String get帐套GUID() {
		return 帐套GUID;
	}
	/**
	 * The parameter 帐套guid differs from the field 帐套GUID only in case, so the unqualified
	 * assignment targets the field. Making the two spellings equal would need this. to avoid a
	 * self-assignment.
	 */
	public void set帐套GUID(String 帐套guid) {
		帐套GUID = 帐套guid;
	}
	
	public String get单据编号() {
		return 单据编号;
	}
	public void set单据编号(String 单据编号) {
		this.单据编号 = 单据编号;
	}
	public String get分类编码() {
		return 分类编码;
	}
	public void set分类编码(String 分类编码) {
		this.分类编码 = 分类编码;
	}
	public String get分类名称() {
		return 分类名称;
	}
	public void set分类名称(String 分类名称) {
		this.分类名称 = 分类名称;
	}
	public String get组织名称() {
		return 组织名称;
	}
	public void set组织名称(String 组织名称) {
		this.组织名称 = 组织名称;
	}
	public String get借支部门GUID() {
		return 借支部门GUID;
	}
	public void set借支部门GUID(String 借支部门guid) {
		借支部门GUID = 借支部门guid;
	}
	public String get借支部门() {
		return 借支部门;
	}
	public void set借支部门(String 借支部门) {
		this.借支部门 = 借支部门;
	}
	public String get借款日期() {
		return 借款日期;
	}
	public void set借款日期(String 借款日期) {
		this.借款日期 = 借款日期;
	}
	public String get借款人GUID() {
		return 借款人GUID;
	}
	public void set借款人GUID(String 借款人guid) {
		借款人GUID = 借款人guid;
	}
	public String get借款人() {
		return 借款人;
	}
	public void set借款人(String 借款人) {
		this.借款人 = 借款人;
	}
	public String get申请人GUID() {
		return 申请人GUID;
	}
	public void set申请人GUID(String 申请人guid) {
		申请人GUID = 申请人guid;
	}
	public String get申请人() {
		return 申请人;
	}
	public void set申请人(String 申请人) {
		this.申请人 = 申请人;
	}
	public String get最终审核状态() {
		return 最终审核状态;
	}
	public void set最终审核状态(String 最终审核状态) {
		this.最终审核状态 = 最终审核状态;
	}
	public String get最终审核日期() {
		return 最终审核日期;
	}
	public void set最终审核日期(String 最终审核日期) {
		this.最终审核日期 = 最终审核日期;
	}
	public String get备注() {
		return 备注;
	}
	public void set备注(String 备注) {
		this.备注 = 备注;
	}
	public String get总金额() {
		return 总金额;
	}
	public void set总金额(String 总金额) {
		this.总金额 = 总金额;
	}
	public String get是否付讫() {
		return 是否付讫;
	}
	public void set是否付讫(String 是否付讫) {
		this.是否付讫 = 是否付讫;
	}

}
