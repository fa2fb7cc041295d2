/*
 * Declares the user operations callers use: reading user info, the profile and the ID, opening an
 * account and logging in, checking status, and the same list, create, delete, get and clear set
 * for records, favorites and bookmarks. Each single entry is keyed by an item code plus a source
 * type.
 */
package com.lanvezo.ott.BesTVOttServices.UserService;

import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.util.bean.BookMark;
import com.lanvezo.ott.util.bean.Favorite;
import com.lanvezo.ott.util.bean.Record;
import com.lanvezo.ott.util.bean.User;
import com.lanvezo.ott.util.bean.UserProfile;

import java.util.List;

public interface IUserService {
	//get userinfo
	User getUserInfo();
	UserProfile getProfile();
	String getUserID();
	//open and login
	Boolean open(String Name, String MobileNumber, String MailAddress, String country, String province, String city, String Address);
	Boolean login();
	/**
	 * Unlike login, this returns the whole OttResult, so callers can read its code and object
	 * themselves.
	 */
	OttResult loginDetail();
	//query status
	Boolean isOpened();
	Boolean isLogin();
	Boolean isLogined();
	//record
	List<Record> getRecordList();
	void createRecord(Record record);
	void deleteRecord(String ItemCode, int SourceType);
	Record getRecord(String ItemCode, int SourceType);
	void clearRecord();
	//favorite
	List<Favorite> getFavoriteList();
	void createFavorite(Favorite favorite);
	void deleteFavorite(String ItemCode, int SourceType);
	Favorite getFavorite(String ItemCode, int SourceType);
	void clearFavorite();
	//bookmark
	List<BookMark> getBookMarkList();
	void createBookMark(BookMark bookmark);
	void deleteBookMark(String ItemCode, int SourceType);
	BookMark getBookMark(String ItemCode, int SourceType);
	void clearBookMark();
}
