/*
 * Plain mutable holder for one user's account and profile fields, with a getter and a setter for
 * each. Nothing is validated or derived. Every numeric field is primitive, so a value that is
 * never set reads as 0 rather than null, while the string fields default to null.
 */
package com.cs.supers.wallpaper.entity;

/**
 * A user as Parser.parseUser fills it.
 */
public class User {

	private int userid;
	private String phone;
	private String email;
	private String userName;
	private int group_id;
	private int power;
	private int status;
	/**
	 * Held as a long, like last_login and birthday; no unit is applied or checked here.
	 */
	private long created_at;
	private long last_login;
	private String sex;
	private long birthday;
	/**
	 * Spelled adress in both the field and its accessors, so renaming it changes getAdress and
	 * setAdress for every caller.
	 */
	private String adress;
	private int role;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getGroup_id() {
		return group_id;
	}

	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getCreated_at() {
		return created_at;
	}

	public void setCreated_at(long created_at) {
		this.created_at = created_at;
	}

	public long getLast_login() {
		return last_login;
	}

	public void setLast_login(long last_login) {
		this.last_login = last_login;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public String getAdress() {
		return adress;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}
}
