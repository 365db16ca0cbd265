/*
 * Holds a user's account data: a result code and text, identifiers and access key, contact and
 * display fields, open logins, point and gold balances, topic and unread-message counters, a
 * check-in flag, admin level and title, a Profile and an ExtData string. Every field is public,
 * and most also have a getter and setter pair, so direct access and the accessors use the same
 * storage. Because the class is Serializable, the OpenLogin and Profile objects it refers to must
 * be serializable too, or writing an instance throws NotSerializableException.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.OpenLogin;
import com.jalnorix.bbs.db.entity.Profile;
import com.jalnorix.bbs.http.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfoResponse extends BaseResponse implements Serializable{
    /**
     * A fixed version id lets serialized copies still load after compatible changes to the class;
     * changing it makes older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 0 when the account call was done; ResultDescripts says why when it was not.
     */
    public int ResultCode;
    public String ResultDescripts;
    public String UserId;
    /**
     * UserId is a string and Id is an int, and nothing here keeps the two in step.
     */
    public int Id;
    public String AccessKey;
    public String Nickname;
    public String Avatar;
    public String UserCode;
    public String Level;
    public String Phone;
    public String Email;
    /**
     * Starts as an empty list; setOpenLogins can replace it with any list, null included, and
     * getOpenLogins then returns that same reference.
     */
    public List<OpenLogin> OpenLogins = new ArrayList<OpenLogin>();
    public int Point;
    /**
     * Gold is a double, so fractional balances can carry binary rounding; for example, 0.1 plus
     * 0.2 gives 0.30000000000000004.
     */
    public double Gold;
    public int TopicCount;
    public int RepliedTopicCount;
    public boolean HasCheckin; // 签到  false 没签到  true 已签到
    public int UnreadPrivateMessageCount;
    public int UnreadSystemMessageCount;
    public int Gender;
    public String AdminLevel;
    public String AdminTitle;
    public Profile Profile;
    public boolean ProfileRequested;
    public String ExtData;

	/**
	 * The accessors cover most fields but not ResultCode or ResultDescripts, so code that works
	 * only through getters and setters does not see those two.
	 */
	public int getId() {
		return Id;
	}
	
	public void setId(int id) {
		Id = id;
	}
	public String getExtData() {
		return ExtData;
	}

	public void setExtData(String extData) {
		ExtData = extData;
	}

	public int getGender() {
		return Gender;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getAccessKey() {
		return AccessKey;
	}

	public void setAccessKey(String accessKey) {
		AccessKey = accessKey;
	}

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public String getAvatar() {
		return Avatar;
	}

	public void setAvatar(String avatar) {
		Avatar = avatar;
	}

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}



	public int getPoint() {
		return Point;
	}

	public void setPoint(int point) {
		Point = point;
	}

	public double getGold() {
		return Gold;
	}

	public void setGold(double gold) {
		Gold = gold;
	}

	public int getTopicCount() {
		return TopicCount;
	}

	public void setTopicCount(int topicCount) {
		TopicCount = topicCount;
	}

	public int getRepliedTopicCount() {
		return RepliedTopicCount;
	}

	public void setRepliedTopicCount(int repliedTopicCount) {
		RepliedTopicCount = repliedTopicCount;
	}

	/**
	 * The is-prefix on this boolean getter makes the bean property name hasCheckin.
	 */
	public boolean isHasCheckin() {
		return HasCheckin;
	}

	public void setHasCheckin(boolean hasCheckin) {
		HasCheckin = hasCheckin;
	}

	public int getUnreadPrivateMessageCount() {
		return UnreadPrivateMessageCount;
	}

	public void setUnreadPrivateMessageCount(int unreadPrivateMessageCount) {
		UnreadPrivateMessageCount = unreadPrivateMessageCount;
	}

	public Profile getProfile() {
		return Profile;
	}

	public void setProfile(Profile profile) {
		Profile = profile;
	}

	public boolean isProfileRequested() {
		return ProfileRequested;
	}

	public void setProfileRequested(boolean profileRequested) {
		ProfileRequested = profileRequested;
	}

	public String getAdminLevel() {
		return AdminLevel;
	}

	public void setAdminLevel(String adminLevel) {
		AdminLevel = adminLevel;
	}

	public String getAdminTitle() {
		return AdminTitle;
	}

	public void setAdminTitle(String adminTitle) {
		AdminTitle = adminTitle;
	}

	public int getUnreadSystemMessageCount() {
		return UnreadSystemMessageCount;
	}

	public void setUnreadSystemMessageCount(int unreadSystemMessageCount) {
		UnreadSystemMessageCount = unreadSystemMessageCount;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * object.
	 */
	public List<OpenLogin> getOpenLogins() {
		return OpenLogins;
	}

	public void setOpenLogins(List<OpenLogin> openLogins) {
		OpenLogins = openLogins;
	}
	
}
