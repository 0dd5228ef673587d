package com.sybenia.pro;

/**
 * This phone's registration as DatabaseHandle stores it: e-mail, phone number and the location
 * refresh time in seconds.
 */
public class DB_Pojo {
	private String email, phone, refreshtime;

	public DB_Pojo(String email, String phone, String refreshtime) {
		this.email = email;
		this.phone = phone;
		this.refreshtime = refreshtime;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public String getRefreshtime() {
		return refreshtime;
	}
}
