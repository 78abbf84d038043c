package net.ixvazo.boss;

@SuppressWarnings("serial")
public class BusinessException extends Exception{
	String message;
	
	public BusinessException(){
		
	}
	/**
	 * msg is kept only in this field, so getMessage() still returns null.
	 */
	public BusinessException(String msg){
		this.message = msg;
	}
}
