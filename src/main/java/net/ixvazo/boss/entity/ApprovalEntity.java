package net.ixvazo.boss.entity;

/**
 * 审批单据的一张表, Data 为该表数据的 JSON 文本
 */
public class ApprovalEntity {
	private String Data;

	public String getData() {
		return Data;
	}
}
