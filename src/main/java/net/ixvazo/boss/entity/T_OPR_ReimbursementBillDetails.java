/*
 * Holds one detail row as a mutable bean of thirty String fields, each null until set and each
 * with its own getter and setter. Prices, quantities, per-category fees, dates and counts are all
 * kept as text, and nothing here computes or cross-checks them. A row is tied to its header only
 * by the 费用报销单GUID string. Grouping rows under a bill therefore means matching that value against
 * T_OPR_ReimbursementBill.getGUID().
 */
package net.ixvazo.boss.entity;

//费用报销单详细表
public class T_OPR_ReimbursementBillDetails {
	private String GUID;
	private String ID;
	private String 交通工具;
	private String 产品名称;
	/**
	 * 住宿费, 其它费用, 出差补贴, 办公用品费, 市内车费, 邮电费 and 长途交通费用 are independent strings; setting any of them
	 * leaves 金额 unchanged, so the caller must keep the total consistent.
	 */
	private String 住宿费;
	private String 其它费用;
	private String 出发地点;
	/**
	 * 出发日期 and 到达日期 are never compared, and 出差天数 is not derived from them, so a caller can store
	 * any combination, even one where the days do not match the dates.
	 */
	private String 出发日期;
	private String 出差天数;
	private String 出差补贴;
	private String 到达日期;
	private String 办公用品费;
	/**
	 * No arithmetic links 单价 and 数量 to 金额. With 单价 "25" and 数量 "4", 金额 stays whatever was set, not
	 * "100", unless the caller writes it.
	 */
	private String 单价;
	private String 单据张数;
	/**
	 * 厂商ID is separate from 厂商名称 and is held as a String, so an identifier with leading zeros
	 * keeps them exactly as set.
	 */
	private String 厂商ID;
	private String 厂商名称;
	private String 市内车费;
	private String 摘要;
	private String 数量;
	private String 目的地点;
	private String 科目GUID;
	private String 科目名称;
	private String 联系电话;
	private String 计量单位;
	private String 费用报销单GUID;// 关联费用报销单.GUID
	private String 费用类型;
	private String 费用类型GUID;
	private String 邮电费;
	private String 金额;
	private String 长途交通费用;
	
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
	public String get费用报销单GUID() {
		return 费用报销单GUID;
	}
	public void set费用报销单GUID(String 费用报销单guid) {
		费用报销单GUID = 费用报销单guid;
	}
	public String get摘要() {
		return 摘要;
	}
	public void set摘要(String 摘要) {
		this.摘要 = 摘要;
	}
	public String get费用类型GUID() {
		return 费用类型GUID;
	}
	public void set费用类型GUID(String 费用类型guid) {
		费用类型GUID = 费用类型guid;
	}
	public String get费用类型() {
		return 费用类型;
	}
	public void set费用类型(String 费用类型) {
		this.费用类型 = 费用类型;
	}
	public String get科目GUID() {
		return 科目GUID;
	}
	public void set科目GUID(String 科目guid) {
		科目GUID = 科目guid;
	}
	public String get科目名称() {
		return 科目名称;
	}
	public void set科目名称(String 科目名称) {
		this.科目名称 = 科目名称;
	}
	public String get单据张数() {
		return 单据张数;
	}
	public void set单据张数(String 单据张数) {
		this.单据张数 = 单据张数;
	}
	public String get产品名称() {
		return 产品名称;
	}
	public void set产品名称(String 产品名称) {
		this.产品名称 = 产品名称;
	}
	public String get单价() {
		return 单价;
	}
	public void set单价(String 单价) {
		this.单价 = 单价;
	}
	public String get计量单位() {
		return 计量单位;
	}
	public void set计量单位(String 计量单位) {
		this.计量单位 = 计量单位;
	}
	public String get数量() {
		return 数量;
	}
	public void set数量(String 数量) {
		this.数量 = 数量;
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
	public String get出发日期() {
		return 出发日期;
	}
	public void set出发日期(String 出发日期) {
		this.出发日期 = 出发日期;
	}
	public String get到达日期() {
		return 到达日期;
	}
	public void set到达日期(String 到达日期) {
		this.到达日期 = 到达日期;
	}
	public String get出发地点() {
		return 出发地点;
	}
	public void set出发地点(String 出发地点) {
		this.出发地点 = 出发地点;
	}
	public String get目的地点() {
		return 目的地点;
	}
	public void set目的地点(String 目的地点) {
		this.目的地点 = 目的地点;
	}
	public String get交通工具() {
		return 交通工具;
	}
	public void set交通工具(String 交通工具) {
		this.交通工具 = 交通工具;
	}
	public String get长途交通费用() {
		return 长途交通费用;
	}
	public void set长途交通费用(String 长途交通费用) {
		this.长途交通费用 = 长途交通费用;
	}
	public String get出差天数() {
		return 出差天数;
	}
	public void set出差天数(String 出差天数) {
		this.出差天数 = 出差天数;
	}
	public String get出差补贴() {
		return 出差补贴;
	}
	public void set出差补贴(String 出差补贴) {
		this.出差补贴 = 出差补贴;
	}
	public String get住宿费() {
		return 住宿费;
	}
	public void set住宿费(String 住宿费) {
		this.住宿费 = 住宿费;
	}
	public String get市内车费() {
		return 市内车费;
	}
	public void set市内车费(String 市内车费) {
		this.市内车费 = 市内车费;
	}
	public String get邮电费() {
		return 邮电费;
	}
	public void set邮电费(String 邮电费) {
		this.邮电费 = 邮电费;
	}
	public String get办公用品费() {
		return 办公用品费;
	}
	public void set办公用品费(String 办公用品费) {
		this.办公用品费 = 办公用品费;
	}
	public String get其它费用() {
		return 其它费用;
	}
	public void set其它费用(String 其它费用) {
		this.其它费用 = 其它费用;
	}
	public String get金额() {
		return 金额;
	}
	public void set金额(String 金额) {
		this.金额 = 金额;
	}

}
