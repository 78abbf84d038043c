/*
 * Serializable login state kept by Application: the current User plus flags for logged in,
 * remember password and auto login.
 */
package net.ixvazo.boss.entity;

import java.io.Serializable;

/**
 * With no fixed serialVersionUID, changing these fields makes an earlier saved file fail to read,
 * and PersistentHandler.deserialize then returns null.
 */
@SuppressWarnings("serial")
public class Client implements Serializable {
	private User user;
	private boolean logined;
	private boolean rememberPassword;
	private boolean autoLogin;

	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public boolean isLogined() {
		return logined;
	}
	public void setLogined(boolean logined) {
		this.logined = logined;
	}
	public boolean isRememberPassword() {
		return rememberPassword;
	}
	public void setRememberPassword(boolean rememberPassword) {
		this.rememberPassword = rememberPassword;
	}
	public boolean isAutoLogin() {
		return autoLogin;
	}
	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}
}
