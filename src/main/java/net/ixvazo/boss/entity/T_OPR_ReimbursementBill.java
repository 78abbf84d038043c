/*
 * Holds one header record of a bill as a plain mutable bean. All twenty-two fields are Strings
 * that start as null, and each getter returns exactly what its setter last stored. There is no
 * constructor, validation or conversion, so amounts such as 总金额 and dates such as 申请日期 or 最终审核日期
 * are kept as raw text, and any parsing is left to the caller.
 */
package net.ixvazo.boss.entity;

//费用报销单
public class T_OPR_ReimbursementBill {
	/**
	 * GUID and ID are separate strings and nothing keeps them in step; detail rows in
	 * T_OPR_ReimbursementBillDetails match on this GUID through their 费用报销单GUID field, not on ID.
	 */
	private String GUID;
	private String ID;
	private String 分类名称;
	private String 分类编码;
	private String 单据状态;
	private String 单据类型;
	private String 单据编号;
	private String 备注;
	private String 帐套GUID;
	/**
	 * Kept as text, so a value such as "1200.50" is neither checked nor summed from detail rows;
	 * keeping it equal to the rows' 金额 total is up to whoever sets it.
	 */
	private String 总金额;
	private String 报销人;//报销人名称
	private String 报销人GUID;
	private String 报销部门;
	private String 报销部门GUID;
	/**
	 * A String rather than a boolean, so whatever flag text the caller uses is stored as given,
	 * and no true or false check happens here.
	 */
	private String 是否付讫;
	private String 最终审核日期;
	private String 最终审核状态;
	private String 申请人;
	private String 申请人GUID;
	private String 申请日期;
	private String 组织GUID;
	private String 组织名称;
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
	public String get报销部门() {
		return 报销部门;
	}
	public void set报销部门(String 报销部门) {
		this.报销部门 = 报销部门;
	}
	public String get报销部门GUID() {
		return 报销部门GUID;
	}
	public void set报销部门GUID(String 报销部门guid) {
		报销部门GUID = 报销部门guid;
	}
	public String get申请日期() {
		return 申请日期;
	}
	public void set申请日期(String 申请日期) {
		this.申请日期 = 申请日期;
	}
	public String get单据状态() {
		return 单据状态;
	}
	public void set单据状态(String 单据状态) {
		this.单据状态 = 单据状态;
	}
	public String get单据类型() {
		return 单据类型;
	}
	public void set单据类型(String 单据类型) {
		this.单据类型 = 单据类型;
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
	public String get报销人GUID() {
		return 报销人GUID;
	}
	public void set报销人GUID(String 报销人guid) {
		报销人GUID = 报销人guid;
	}
	public String get报销人() {
		return 报销人;
	}
	public void set报销人(String 报销人) {
		this.报销人 = 报销人;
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
