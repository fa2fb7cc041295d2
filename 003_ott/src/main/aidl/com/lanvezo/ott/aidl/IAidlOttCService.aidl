package com.lanvezo.ott.aidl;

import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.aidl.Record;
import com.lanvezo.ott.aidl.Favorite;
import com.lanvezo.ott.aidl.BookMark;
import com.lanvezo.ott.aidl.App;
import com.lanvezo.ott.aidl.OrderParam;
import com.lanvezo.ott.aidl.SubsParam;

/** The platform's remote OTT service, as 003_ott's service facades and 004_ott's services call it. */
interface IAidlOttCService {
	// content
	OttResult queryCategoryFirst();
	OttResult queryCategoryByCode(String categoryCode);
	OttResult queryProgramee(String categoryCode, int pageIndex, int pageSize);
	OttResult queryItemIndex(String categoryCode, String itemCode);
	OttResult searchPrograms(String keyWord, int pageIndex, int pageSize);
	OttResult play(String itemCode, String videoCode, String categoryCode, int bitRate);
	OttResult queryDetail(String categoryCode, String itemCode);
	OttResult queryRelItemList(String categoryCode, String itemCode, int pageIndex, int pageSize);
	OttResult itemScore(String itemCode, int score);
	OttResult queryImgPath();

	// user
	OttResult getUserInfo();
	OttResult getProfile();
	OttResult open(String name, String mobileNumber, String mailAddress, String country, String province, String city, String address);
	OttResult login();
	OttResult queryStatus();

	// records, favorites, bookmarks
	OttResult queryRecordList();
	OttResult insertRecord(in Record record);
	OttResult deleteRecord(String itemCode, int type);
	OttResult queryRecord(String itemCode, int type);
	OttResult clearRecord();
	OttResult queryFavoriteList();
	OttResult insertFavorite(in Favorite favorite);
	OttResult deleteFavorite(String itemCode, int type);
	OttResult queryFavorite(String itemCode, int type);
	OttResult clearFavorite();
	OttResult queryBookMarkList();
	OttResult insertBookMark(in BookMark bookMark);
	OttResult deleteBookMark(String itemCode, int type);
	OttResult queryBookMark(String itemCode, int type);
	OttResult clearBookMark();

	// messages
	OttResult getMessage();
	OttResult getMessageById(int id);
	OttResult deleteMessage(int id);
	OttResult clearMessage();
	OttResult clearMessageByType(int type);

	// position, weather
	OttResult queryPosition(String positionCode);
	OttResult queryWeather();

	// terminal
	OttResult upgradeOS();
	OttResult queryOsVersion();
	OttResult setUpgradeFlagRecovery();
	OttResult queryUpgradeFlag();
	OttResult queryOsInitVersion();

	// apps and tags
	OttResult getAllTags();
	OttResult getApps(String tag);
	OttResult addAppInfo(in App app);
	OttResult deleteAppInfo(String packagename);

	// orders (004_ott)
	OttResult getOrdersByParam(in OrderParam orderParam);
	OttResult auth(in SubsParam subsParam);
	OttResult order(in SubsParam subsParam);
}
