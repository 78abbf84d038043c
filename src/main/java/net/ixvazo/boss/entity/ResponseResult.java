package net.ixvazo.boss.entity;

/**
 * 服务返回: status 为 1 时 result 为结果的 JSON 文本, 否则 error_msg 为错误信息
 */
public class ResponseResult {
	private int status;
	private String result;
	private String error_msg;

	public int getStatus() {
		return status;
	}
	public String getResult() {
		return result;
	}
	public String getError_msg() {
		return error_msg;
	}
}
