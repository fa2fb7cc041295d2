/*
 * Maps each user operation to one call on the service object from cs(), converting between the
 * util beans and their aidl counterparts with OttBeanUtil. Each method logs serviceIn before its
 * call and serviceOut once the call finishes without a throw. Any exception goes to
 * serviceWarning, so callers never see a throw and get a default instead: false, an empty list or
 * bean, or null. Writes copy the util bean into a new aidl bean before sending it. Reads cast
 * OttResult.getObj to the expected aidl type, so a wrong type lands in the catch. A single
 * instance is built when the class loads and shared through getInstance.
 */
package com.lanvezo.ott.BesTVOttServices.UserService.impl;

import com.lanvezo.ott.BesTVOttServices.AbsBesTVOttServices;
import com.lanvezo.ott.BesTVOttServices.UserService.IUserService;
import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.util.OttBeanUtil;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.bean.BookMark;
import com.lanvezo.ott.util.bean.Favorite;
import com.lanvezo.ott.util.bean.Record;
import com.lanvezo.ott.util.bean.User;
import com.lanvezo.ott.util.bean.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class UserServiceImpl extends AbsBesTVOttServices implements IUserService{
	private static final String TARGET = "UserService";
	/**
	 * This instance is created eagerly, and the private constructor below keeps it the only one.
	 */
	private static UserServiceImpl userServiceImpl= new UserServiceImpl();
	
	private UserServiceImpl(){}
	
	public static UserServiceImpl getInstance(){
		return userServiceImpl;
	}

	@Override
	public User getUserInfo() {
		OttLog.serviceIn(TARGET + "getUserInfo");
		// This is built up front, so a null OttResult or a failure gives an empty User rather than
		// null.
		User result = new User();
		try {
			OttResult or = cs().getUserInfo();
			if (or !=null){
				com.lanvezo.ott.aidl.User cresult = (com.lanvezo.ott.aidl.User) or.getObj();
				OttBeanUtil.copyBean(cresult, result, null);
			}
			OttLog.serviceOut(TARGET);
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}
	
	@Override
	public UserProfile getProfile() {
		OttLog.serviceIn(TARGET + "getProfile");
		UserProfile result = new UserProfile();
		try {
			OttResult or = cs().getProfile();
			// A null OttResult returns null, but a thrown exception falls through and returns the
			// empty profile, so callers must handle both cases.
			if (or==null) return null;
			// The profile arrives as an aidl Terminal, whose fields are copied into the
			// UserProfile.
			com.lanvezo.ott.aidl.Terminal cresult = (com.lanvezo.ott.aidl.Terminal) or.getObj();
			OttBeanUtil.copyBean(cresult, result, null);
			OttLog.serviceOut(TARGET + "getProfile");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}
	
	@Override
	public String getUserID() {
		OttLog.serviceIn(TARGET + "getUserID");
		String result = null;
		try {
			// The ID is read from the same profile call that getProfile uses. Null comes back when
			// there is no OttResult or the call throws.
			OttResult or = cs().getProfile();
			if (or !=null){
				com.lanvezo.ott.aidl.Terminal cresult = (com.lanvezo.ott.aidl.Terminal) or.getObj();
				result = cresult.getUserID();
			}
			OttLog.serviceOut(TARGET + "getUserID");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	@Override
	public Boolean open(String Name, String MobileNumber, String MailAddress,
			String country, String province, String city, String Address) {
		OttLog.serviceIn(TARGET + "open");
		// This stays false when there is no OttResult, when the code is negative, or when the call
		// throws. The primitive is boxed on return, so the Boolean is never null.
		boolean result =false;
		try {
			OttResult or =  cs().open(Name, MobileNumber, MailAddress,
					country, province, city, Address);
			if (or!=null){
				// As in login: zero or above is success, negative is failure.
				if (or.getCode()>=0) result = true;
			}
			OttLog.serviceOut(TARGET + "open");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}
		
	@Override
	public Boolean login() {
		OttLog.serviceIn(TARGET + "login");
		boolean result =false;
		try{
			OttResult or =  cs().login();
			if (or!=null){
				// For example, a code of 0 gives true and a code of -1 gives false.
				if (or.getCode()>=0) result = true;
			}
			OttLog.serviceOut(TARGET + "login");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}
	
	@Override
	public OttResult loginDetail() {
		OttLog.serviceIn(TARGET + "loginDetail");
		// The placeholder starts with code -1, which reads as failure under the rule login
		// applies. It is what callers get when the call returns null or throws.
		OttResult result=new OttResult();
		result.setCode(-1);
		try{
			// This makes the same cs().login call as login but keeps the raw result instead of
			// reducing it to a boolean.
			OttResult or =  cs().login();
			if (or!=null){
				result=or;
			}
			OttLog.serviceOut(TARGET + "loginDetail");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
		
	}

	@Override
	public Boolean isOpened() {
		OttLog.serviceIn(TARGET + "isOpened");
		boolean result =false;
		try{
			OttResult or = cs().queryStatus();
			if (or != null) {
				// The status is unboxed from getObj. A null or non-Integer object throws and is
				// caught, which leaves false.
				int cresult = (Integer) or.getObj();
				// Opened means a status above 1. With status 2, isOpened is true while isLogined,
				// which needs a status above 2, is false; status 3 satisfies both.
				if (cresult > 1)
					result = true;
			}
			OttLog.serviceOut(TARGET + "isOpened");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	@Override
	public Boolean isLogin() {
		// This is an alias, so both names give the same answer from one queryStatus call.
		return isLogined();
	}

	@Override
	public Boolean isLogined() {
		OttLog.serviceIn(TARGET + "isLogined");
		boolean result =false;
		try {
			OttResult or = cs().queryStatus();
			if (or != null) {
				int cresult = (Integer) or.getObj();
				if (cresult > 2)
					result = true;
			}
			OttLog.serviceOut(TARGET + "isLogined");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}


	@Override
	public List<Record> getRecordList() {
		OttLog.serviceIn(TARGET + "getRecordList");
		// The empty list is returned as it is when there is no OttResult or the call throws, so
		// callers can iterate without checking for null.
		List<Record> result = new ArrayList<Record>();
		try{
			OttResult ottResult=cs().queryRecordList();

			if (ottResult!=null){
				@SuppressWarnings("unchecked")
				List<com.lanvezo.ott.aidl.Record> cresult = (List<com.lanvezo.ott.aidl.Record>) ottResult.getObj();
				// Each aidl Record is converted to a util Record of the given class and added to
				// result.
				OttBeanUtil.copyList(cresult, result, Record.class, null);
			}
			OttLog.serviceOut(TARGET + "getRecordList");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	@Override
	public void createRecord(Record record) {
		OttLog.serviceIn(TARGET + "record");
		try{
			// The util bean is copied into a new aidl Record because the cs() insert takes the
			// aidl type. An insert failure is only logged, so the caller cannot tell whether the
			// record was stored.
			com.lanvezo.ott.aidl.Record crecord = new com.lanvezo.ott.aidl.Record();
			OttBeanUtil.copyBean(record, crecord, null);
			cs().insertRecord(crecord);
			OttLog.serviceOut(TARGET + "record");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

	@Override
	public void deleteRecord(String ItemCode, int type) {
		OttLog.serviceIn(TARGET + "deleteRecord");
		try{
			// The item code and source type together select the entry; the result of the call is
			// not read.
			cs().deleteRecord(ItemCode, type);
			OttLog.serviceOut(TARGET + "deleteRecord");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

	@Override
	public Record getRecord(String ItemCode, int type) {
		OttLog.serviceIn(TARGET + "getRecord");
		// Null means no entry. It is returned when there is no OttResult, when its object is null,
		// or on failure; a Record is built only once there is data to copy.
		Record result = null;
		try{
			OttResult ottResult = cs().queryRecord(ItemCode, type);
			if (ottResult != null) {
				com.lanvezo.ott.aidl.Record src = (com.lanvezo.ott.aidl.Record) ottResult.getObj();
				if (src != null) {
					result = new Record();
					OttBeanUtil.copyBean(src, result, null);
				}
			}
			OttLog.serviceOut(TARGET);
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	@Override
	public void clearRecord() {
		OttLog.serviceIn(TARGET + "clearRecord");
		try{
			// All records are removed in one call, and no outcome is passed back to the caller.
			cs().clearRecord();
			OttLog.serviceOut(TARGET + "clearRecord");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

	@Override
	public List<Favorite> getFavoriteList() {
		OttLog.serviceIn(TARGET + "getFavoriteList");
		// This follows the same pattern as getRecordList, with Favorite beans, so the list is
		// empty rather than null on any miss.
		List<Favorite> result = new ArrayList<Favorite>();
		try {
			OttResult ottResult=cs().queryFavoriteList();
			if (ottResult!=null){
				@SuppressWarnings("unchecked")
				List<com.lanvezo.ott.aidl.Favorite> cresult = (List<com.lanvezo.ott.aidl.Favorite>) ottResult.getObj();
				OttBeanUtil.copyList(cresult, result, Favorite.class, null);
			}
			OttLog.serviceOut(TARGET + "getFavoriteList");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	@Override
	public void createFavorite(Favorite favorite) {
		OttLog.serviceIn(TARGET + "createFavorite");
		try{
			// As with records, the favorite is converted to its aidl type before the insert, and a
			// failure is only logged.
			com.lanvezo.ott.aidl.Favorite cfavorite = new com.lanvezo.ott.aidl.Favorite();
			OttBeanUtil.copyBean(favorite, cfavorite, null);
			cs().insertFavorite(cfavorite);
			OttLog.serviceOut(TARGET + "createFavorite");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

	@Override
	public void deleteFavorite(String ItemCode, int type) {
		OttLog.serviceIn(TARGET + "deleteFavorite");
		try{
			cs().deleteFavorite(ItemCode, type);
			OttLog.serviceOut(TARGET + "deleteFavorite");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

	@Override
	public Favorite getFavorite(String ItemCode, int type) {
		OttLog.serviceIn(TARGET + "getFavorite");
		// Null is returned for a missing OttResult, a null object or a failure; a Favorite is
		// created only when there is a source to copy.
		Favorite result = null;
		try {
			OttResult ottResult=cs().queryFavorite(ItemCode, type);
			if (ottResult!=null){
				com.lanvezo.ott.aidl.Favorite src = (com.lanvezo.ott.aidl.Favorite)ottResult.getObj();
				if (src!=null){
					result = new Favorite();
					OttBeanUtil.copyBean(src, result, null);
				}
			}
			OttLog.serviceOut(TARGET + "getFavorite");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	@Override
	public void clearFavorite() {
		OttLog.serviceIn(TARGET + "clearFavorite");
		try{
			cs().clearFavorite();
			OttLog.serviceOut(TARGET + "clearFavorite");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

	@Override
	public List<BookMark> getBookMarkList() {
		OttLog.serviceIn(TARGET + "getBookMarkList");
		// This follows the same list pattern for bookmarks: an empty list on a null result or on
		// error.
		List<BookMark> result = new ArrayList<BookMark>();
		try{
			OttResult ottResult=cs().queryBookMarkList();
			if (ottResult!=null){
				@SuppressWarnings("unchecked")
				List<com.lanvezo.ott.aidl.BookMark> cresult = (List<com.lanvezo.ott.aidl.BookMark>) ottResult.getObj();
				OttBeanUtil.copyList(cresult, result, BookMark.class, null);
			}
			OttLog.serviceOut(TARGET + "getBookMarkList");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	@Override
	public void createBookMark(BookMark bookMark) {
		OttLog.serviceIn(TARGET + "createBookMark");
		try{
			// The util BookMark is copied into a new aidl BookMark because the insert call takes
			// the aidl type.
			com.lanvezo.ott.aidl.BookMark cbookMark = new com.lanvezo.ott.aidl.BookMark();
			OttBeanUtil.copyBean(bookMark, cbookMark, null);
			cs().insertBookMark(cbookMark);
			OttLog.serviceOut(TARGET + "createBookMark");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

	@Override
	public void deleteBookMark(String ItemCode, int type) {
		OttLog.serviceIn(TARGET + "deleteBookMark");
		try{
			cs().deleteBookMark(ItemCode, type);
			OttLog.serviceOut(TARGET + "deleteBookMark");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

	@Override
	public BookMark getBookMark(String ItemCode, int type) {
		OttLog.serviceIn(TARGET + "getBookMark");
		// As in getRecord and getFavorite, null means no bookmark was found or the call failed.
		BookMark result = null;
		try {
			OttResult ottResult=cs().queryBookMark(ItemCode, type);
			if (ottResult!=null){
				com.lanvezo.ott.aidl.BookMark src =  (com.lanvezo.ott.aidl.BookMark) ottResult.getObj();
				if (src!=null){
					result = new BookMark();
					OttBeanUtil.copyBean(src, result, null);
				}
			}
			OttLog.serviceOut(TARGET + "getBookMark");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	@Override
	public void clearBookMark() {
		OttLog.serviceIn(TARGET + "clearBookMark");
		try{
			// All bookmarks are removed in one call; errors are only logged.
			cs().clearBookMark();
			OttLog.serviceOut(TARGET + "clearBookMark");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
	}

	

}
