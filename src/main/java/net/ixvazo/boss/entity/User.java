/*
 * Serializable account record stored inside Client: guid, session token, company, account and
 * password, all as plain strings.
 */
package net.ixvazo.boss.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class User implements Serializable {
	private String guid;
	private String token;
	private String company;
	private String account;
	private String password;

	/**
	 * guid can be set but has no getter here.
	 */
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		// Stored exactly as given, so it is written out along with the serialized Client.
		this.password = password;
	}
}
