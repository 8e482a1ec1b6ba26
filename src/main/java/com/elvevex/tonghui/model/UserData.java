/*
 * Holds the signed-in user's profile as a serializable bean in which every instance field carries
 * @Expose, so a Gson instance that skips fields without that annotation still reads and writes all
 * of them. String fields start empty and counters start at 0, so a freshly built object returns no
 * null from these getters unless a null is set or parsed in. Identity and credit fields have only
 * getters; name, phone, email, sex and birthday also have setters for local edits.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Logged-in user from user.login / user.regist; kept as JSON under KEY_USER_DATA and in
 * NetParam.userData. password holds the MD5 that password.update expects as passwordmd5.
 */
public class UserData implements Serializable {
	/**
	 * A fixed serialization id keeps a stored serialized form readable as long as the class shape
	 * stays compatible.
	 */
	private static final long serialVersionUID = 4128391726483920171L;

	@Expose
	private String userid = "";
	@Expose
	private String loginname = "";
	@Expose
	private String password = "";
	@Expose
	private String username = "";
	@Expose
	private String phone = "";
	@Expose
	private String email = "";
	/**
	 * Sex defaults to 1 rather than 0, so an object built without a sex value keeps 1.
	 */
	@Expose
	private int sex = 1;
	@Expose
	private String birthday = "";
	@Expose
	private int creditresult = 0;
	@Expose
	private int isemployeefirst = 0;
	@Expose
	private int employee = 0;

	public String getUserid() {
		return userid;
	}

	public String getLoginname() {
		return loginname;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getCreditresult() {
		return creditresult;
	}

	public int getIsemployeefirst() {
		return isemployeefirst;
	}

	/**
	 * employee is 1 for a staff account, 0 for a customer.
	 */
	public boolean isEmployee() {
		// Any value other than exactly 1, such as 0 or 2, reads as not staff.
		return employee == 1;
	}
}
