/*
 * Pairs a String message with a boolean result. The boolean defaults to false, and its getter uses
 * the is prefix.
 */
package net.ixvazo.boss.entity;

public class MessageInfoEntity {
	
	private String F_Message;
	private boolean F_Result;
	public boolean isF_Result() {
		return F_Result;
	}
	public void setF_Result(boolean f_Result) {
		F_Result = f_Result;
	}
	public String getF_Message() {
		return F_Message;
	}
	public void setF_Message(String f_Message) {
		F_Message = f_Message;
	}

}
