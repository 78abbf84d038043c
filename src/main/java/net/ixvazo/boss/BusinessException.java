/*
 * Checked exception whose optional message is also kept in a field.
 */
package net.ixvazo.boss;

@SuppressWarnings("serial")
public class BusinessException extends Exception{
	String message;
	
	public BusinessException(){
		
	}
	public BusinessException(String msg){
		super(msg);
		this.message = msg;
	}
}
