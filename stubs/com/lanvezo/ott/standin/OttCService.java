/*
 * A bound service: onBind hands out the single binder field, and each call on it reads or changes
 * this service object's own state. onCreate loads the Data once; the defaults stay when the
 * property is unset, the file cannot be read or Gson returns null. insert keeps records, favorites
 * and bookmarks newest first, at most one per item code and type, trimmed to the count in
 * OttServiceConstants. Their ids come from one counter shared by all three lists.
 */
package com.lanvezo.ott.standin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.lanvezo.ott.aidl.App;
import com.lanvezo.ott.aidl.BestvMessage;
import com.lanvezo.ott.aidl.BookMark;
import com.lanvezo.ott.aidl.Category;
import com.lanvezo.ott.aidl.Favorite;
import com.lanvezo.ott.aidl.IAidlOttCService;
import com.lanvezo.ott.aidl.Item;
import com.lanvezo.ott.aidl.ItemDetail;
import com.lanvezo.ott.aidl.ItemResult;
import com.lanvezo.ott.aidl.OrderParam;
import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.aidl.Position;
import com.lanvezo.ott.aidl.Record;
import com.lanvezo.ott.aidl.ResultParam;
import com.lanvezo.ott.aidl.SubsParam;
import com.lanvezo.ott.aidl.Tag;
import com.lanvezo.ott.aidl.Terminal;
import com.lanvezo.ott.aidl.User;
import com.lanvezo.ott.aidl.UserOrder;
import com.lanvezo.ott.aidl.Weather;
import com.lanvezo.ott.provider.OttResolver;
import com.lanvezo.ott.provider.resolver.ResolverAppmain;
import com.lanvezo.ott.provider.resolver.ResolverApptags;
import com.lanvezo.ott.util.OttBeanUtil;
import com.lanvezo.ott.util.OttServiceConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the platform's remote OTT service (another app on the box, action
 * com.lanvezo.ott.aidl.IAidlOttCService): the server side of users, content, records and orders. It is not rebuilt
 * here; this plain service implements IAidlOttCService.Stub on its own store:
 * - records, favorites, bookmarks and messages live in this service's memory (messages start from the data file);
 * - apps and tags go into OttProvider's tables through OttResolver's resolvers;
 * - categories, items, details, play URLs, positions, weather, the profile (Terminal), the user, the status and
 *   the OS versions come from the JSON file that the system property {@code ott.data} names (see Data);
 * - auth, order and getOrdersByParam answer unpaid: return code NOT_ORDERED, no play URL, no orders.
 */
public class OttCService extends Service {
	private static final String TAG = "OttCService";
	/** System property naming the JSON data file. */
	public static final String DATA_PROPERTY = "ott.data";

	/** Status scale read by UserServiceImpl: above 1 is opened, above 2 is logged in. */
	public static final int STATUS_NOT_OPEN = 1;
	public static final int STATUS_OPENED = 2;
	public static final int STATUS_LOGINED = 3;
	/** ResultParam return code for "not ordered" (002_ott's AuthResult.AUTH_RESULT_NOT_ORDERED). */
	public static final int NOT_ORDERED = 0;
	/** This stand-in's own upgrade flag values: 1 after upgradeOS, 2 after setUpgradeFlagRecovery. */
	public static final int UPGRADE_FLAG_UPGRADING = 1;
	public static final int UPGRADE_FLAG_RECOVERY = 2;

	private static final int OK = 0;
	private static final int FAIL = -1;

	/** The run's data file, as Gson reads it; field names are the aidl beans' own. */
	static class Data {
		int status = STATUS_NOT_OPEN;
		Terminal terminal;
		User user;
		int osVersion;
		int osInitVersion;
		int upgradeFlag;
		String imgPath;
		List<Category> categories = new ArrayList<Category>();
		Map<String, List<Item>> items = new HashMap<String, List<Item>>();
		Map<String, ItemDetail> details = new HashMap<String, ItemDetail>();
		/** play URL by video code */
		Map<String, String> playUrls = new HashMap<String, String>();
		Map<String, Position> positions = new HashMap<String, Position>();
		List<Weather> weather = new ArrayList<Weather>();
		List<BestvMessage> messages = new ArrayList<BestvMessage>();
	}

	private Data data = new Data();
	private final List<Record> records = new ArrayList<Record>();
	private final List<Favorite> favorites = new ArrayList<Favorite>();
	private final List<BookMark> bookMarks = new ArrayList<BookMark>();
	private final Map<String, Integer> scores = new HashMap<String, Integer>();
	private int nextId = 1;

	@Override
	public void onCreate() {
		super.onCreate();
		String path = System.getProperty(DATA_PROPERTY);
		if (path == null) {
			Log.w(TAG, "no data file: set -D" + DATA_PROPERTY + "=<json file>; content, profile and weather are empty");
			return;
		}
		try (Reader r = new InputStreamReader(new FileInputStream(new File(path)), "UTF-8")) {
			Data d = new Gson().fromJson(r, Data.class);
			if (d != null) data = d;
			Log.i(TAG, "data from " + path + ": " + data.categories.size() + " root categories");
		} catch (Exception e) {
			Log.e(TAG, "cannot read data file " + path, e);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** Every reply is logged with the call's name, so a run shows what the service returned. */
	static OttResult result(int code, Object obj) {
		Log.i(TAG, new Throwable().getStackTrace()[1].getMethodName() + " -> code " + code + ", " + new Gson().toJson(obj));
		OttResult r = new OttResult();
		r.setCode(code);
		r.setObj(obj);
		return r;
	}

	private Category findCategory(List<Category> list, String code) {
		for (Category c : list) {
			if (c.getCode() != null && c.getCode().equals(code)) return c;
			Category f = findCategory(c.getChildList(), code);
			if (f != null) return f;
		}
		return null;
	}

	private List<Item> itemsOf(String categoryCode) {
		List<Item> l = data.items.get(categoryCode);
		return l == null ? new ArrayList<Item>() : l;
	}

	/** Page pageIndex (1-based) of pageSize entries. */
	private static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
		int from = Math.max(0, (pageIndex - 1) * pageSize);
		int to = Math.min(all.size(), from + Math.max(0, pageSize));
		return from >= to ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, to));
	}

	private static ItemResult itemResult(List<Item> all, int pageIndex, int pageSize) {
		ItemResult ir = new ItemResult();
		ir.setCount(all.size());
		ir.setItems(page(all, pageIndex, pageSize));
		return ir;
	}

	private interface Key<T> {
		boolean is(T t, String itemCode, int type);
	}

	/** Inserts newest first, replacing the entry of the same item and type, and keeps at most max. */
	private <T> void insert(List<T> list, T t, String itemCode, int type, Key<T> key, int max) {
		remove(list, itemCode, type, key);
		list.add(0, t);
		while (list.size() > max) list.remove(list.size() - 1);
	}

	private static <T> boolean remove(List<T> list, String itemCode, int type, Key<T> key) {
		for (int i = 0; i < list.size(); i++) {
			if (key.is(list.get(i), itemCode, type)) {
				list.remove(i);
				return true;
			}
		}
		return false;
	}

	private static <T> T find(List<T> list, String itemCode, int type, Key<T> key) {
		for (T t : list) if (key.is(t, itemCode, type)) return t;
		return null;
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	private static final Key<Record> RECORD = new Key<Record>() {
		public boolean is(Record t, String c, int type) { return same(t.getItemCode(), c) && t.getType() == type; }
	};
	private static final Key<Favorite> FAVORITE = new Key<Favorite>() {
		public boolean is(Favorite t, String c, int type) { return same(t.getItemCode(), c) && t.getType() == type; }
	};
	private static final Key<BookMark> BOOKMARK = new Key<BookMark>() {
		public boolean is(BookMark t, String c, int type) { return same(t.getItemCode(), c) && t.getType() == type; }
	};

	private static ResultParam unpaid() {
		ResultParam rp = new ResultParam();
		rp.setReturnCode(NOT_ORDERED);
		rp.setReturnDec("not ordered");
		rp.setPlayURL("");
		return rp;
	}

	private final IAidlOttCService.Stub binder = new IAidlOttCService.Stub() {
		// ---- content ----
		@Override
		public OttResult queryCategoryFirst() {
			List<Category> roots = new ArrayList<Category>();
			for (Category c : data.categories) roots.add(c.copy());
			return result(OK, roots);
		}

		@Override
		public OttResult queryCategoryByCode(String categoryCode) {
			Category c = findCategory(data.categories, categoryCode);
			if (c == null) return result(FAIL, null);
			Category r = c.copy();
			for (Category child : c.getChildList()) r.getChildList().add(child.copy());
			return result(OK, r);
		}

		@Override
		public OttResult queryProgramee(String categoryCode, int pageIndex, int pageSize) {
			return result(OK, itemResult(itemsOf(categoryCode), pageIndex, pageSize));
		}

		@Override
		public OttResult queryItemIndex(String categoryCode, String itemCode) {
			List<Item> l = itemsOf(categoryCode);
			for (int i = 0; i < l.size(); i++) if (same(l.get(i).getCode(), itemCode)) return result(OK, i);
			return result(FAIL, -1);
		}

		@Override
		public OttResult searchPrograms(String keyWord, int pageIndex, int pageSize) {
			Map<String, Item> found = new LinkedHashMap<String, Item>();
			for (List<Item> l : data.items.values())
				for (Item it : l)
					if (keyWord != null && it.getName() != null && it.getName().contains(keyWord)) found.put(it.getCode(), it);
			List<Item> all = new ArrayList<Item>(found.values());
			OttResult r = result(OK, page(all, pageIndex, pageSize));
			r.setTotalCount(all.size());
			return r;
		}

		@Override
		public OttResult play(String itemCode, String videoCode, String categoryCode, int bitRate) {
			String url = data.playUrls.get(videoCode);
			return result(url == null ? FAIL : OK, url);
		}

		@Override
		public OttResult queryDetail(String categoryCode, String itemCode) {
			ItemDetail d = data.details.get(itemCode);
			return result(d == null ? FAIL : OK, d);
		}

		@Override
		public OttResult queryRelItemList(String categoryCode, String itemCode, int pageIndex, int pageSize) {
			List<Item> rel = new ArrayList<Item>();
			for (Item it : itemsOf(categoryCode)) if (!same(it.getCode(), itemCode)) rel.add(it);
			return result(OK, itemResult(rel, pageIndex, pageSize));
		}

		@Override
		public OttResult itemScore(String itemCode, int score) {
			scores.put(itemCode, score);
			return result(OK, null);
		}

		@Override
		public OttResult queryImgPath() {
			return result(OK, data.imgPath);
		}

		// ---- user ----
		@Override
		public OttResult getUserInfo() {
			return result(data.user == null ? FAIL : OK, data.user);
		}

		@Override
		public OttResult getProfile() {
			return result(data.terminal == null ? FAIL : OK, data.terminal);
		}

		@Override
		public OttResult open(String name, String mobileNumber, String mailAddress, String country, String province,
				String city, String address) {
			User u = new User();
			u.setName(name);
			u.setMobileNumber(mobileNumber);
			u.setMailAddress(mailAddress);
			u.setCountry(country);
			u.setProvince(province);
			u.setCity(city);
			u.setAddress(address);
			data.user = u;
			if (data.status < STATUS_OPENED) data.status = STATUS_OPENED;
			return result(OK, data.status);
		}

		@Override
		public OttResult login() {
			if (data.status < STATUS_OPENED) return result(FAIL, data.status);
			data.status = STATUS_LOGINED;
			return result(OK, data.status);
		}

		@Override
		public OttResult queryStatus() {
			return result(OK, data.status);
		}

		// ---- records, favorites, bookmarks ----
		@Override
		public OttResult queryRecordList() {
			return result(OK, new ArrayList<Record>(records));
		}

		@Override
		public OttResult insertRecord(Record record) {
			record.setId(nextId++);
			insert(records, record, record.getItemCode(), record.getType(), RECORD, OttServiceConstants.USER_RECORD_COUNT);
			return result(OK, null);
		}

		@Override
		public OttResult deleteRecord(String itemCode, int type) {
			return result(remove(records, itemCode, type, RECORD) ? OK : FAIL, null);
		}

		@Override
		public OttResult queryRecord(String itemCode, int type) {
			return result(OK, find(records, itemCode, type, RECORD));
		}

		@Override
		public OttResult clearRecord() {
			records.clear();
			return result(OK, null);
		}

		@Override
		public OttResult queryFavoriteList() {
			return result(OK, new ArrayList<Favorite>(favorites));
		}

		@Override
		public OttResult insertFavorite(Favorite favorite) {
			favorite.setId(nextId++);
			insert(favorites, favorite, favorite.getItemCode(), favorite.getType(), FAVORITE, OttServiceConstants.USER_FAVORITE_COUNT);
			return result(OK, null);
		}

		@Override
		public OttResult deleteFavorite(String itemCode, int type) {
			return result(remove(favorites, itemCode, type, FAVORITE) ? OK : FAIL, null);
		}

		@Override
		public OttResult queryFavorite(String itemCode, int type) {
			return result(OK, find(favorites, itemCode, type, FAVORITE));
		}

		@Override
		public OttResult clearFavorite() {
			favorites.clear();
			return result(OK, null);
		}

		@Override
		public OttResult queryBookMarkList() {
			return result(OK, new ArrayList<BookMark>(bookMarks));
		}

		@Override
		public OttResult insertBookMark(BookMark bookMark) {
			bookMark.setId(nextId++);
			insert(bookMarks, bookMark, bookMark.getItemCode(), bookMark.getType(), BOOKMARK, OttServiceConstants.USER_BOOKMARK_COUNT);
			return result(OK, null);
		}

		@Override
		public OttResult deleteBookMark(String itemCode, int type) {
			return result(remove(bookMarks, itemCode, type, BOOKMARK) ? OK : FAIL, null);
		}

		@Override
		public OttResult queryBookMark(String itemCode, int type) {
			return result(OK, find(bookMarks, itemCode, type, BOOKMARK));
		}

		@Override
		public OttResult clearBookMark() {
			bookMarks.clear();
			return result(OK, null);
		}

		// ---- messages ----
		@Override
		public OttResult getMessage() {
			return result(OK, new ArrayList<BestvMessage>(data.messages));
		}

		@Override
		public OttResult getMessageById(int id) {
			for (BestvMessage m : data.messages) if (m.getId() == id) return result(OK, m);
			return result(FAIL, null);
		}

		@Override
		public OttResult deleteMessage(int id) {
			for (int i = 0; i < data.messages.size(); i++)
				if (data.messages.get(i).getId() == id) {
					data.messages.remove(i);
					return result(OK, null);
				}
			return result(FAIL, null);
		}

		@Override
		public OttResult clearMessage() {
			data.messages.clear();
			return result(OK, null);
		}

		@Override
		public OttResult clearMessageByType(int type) {
			for (int i = data.messages.size() - 1; i >= 0; i--)
				if (data.messages.get(i).getType() == type) data.messages.remove(i);
			return result(OK, null);
		}

		// ---- position, weather ----
		@Override
		public OttResult queryPosition(String positionCode) {
			Position p = data.positions.get(positionCode);
			return result(p == null ? FAIL : OK, p);
		}

		@Override
		public OttResult queryWeather() {
			return result(OK, new ArrayList<Weather>(data.weather));
		}

		// ---- terminal ----
		@Override
		public OttResult upgradeOS() {
			data.upgradeFlag = UPGRADE_FLAG_UPGRADING;
			return result(OK, null);
		}

		@Override
		public OttResult queryOsVersion() {
			return result(OK, data.osVersion);
		}

		@Override
		public OttResult setUpgradeFlagRecovery() {
			data.upgradeFlag = UPGRADE_FLAG_RECOVERY;
			return result(OK, null);
		}

		@Override
		public OttResult queryUpgradeFlag() {
			return result(OK, data.upgradeFlag);
		}

		@Override
		public OttResult queryOsInitVersion() {
			return result(OK, data.osInitVersion);
		}

		// ---- apps and tags, in OttProvider's tables ----
		@Override
		public OttResult getAllTags() {
			List<Tag> tags = new ArrayList<Tag>();
			try {
				OttBeanUtil.copyList(OttResolver.newResolverApptags(OttCService.this).queryAllTags(), tags, Tag.class, null);
			} catch (Exception e) {
				return result(FAIL, tags);
			}
			return result(OK, tags);
		}

		@Override
		public OttResult getApps(String tag) {
			List<App> apps = new ArrayList<App>();
			try {
				OttBeanUtil.copyList(OttResolver.newResolverAppmain(OttCService.this).queryApp(tag), apps, App.class, null);
			} catch (Exception e) {
				return result(FAIL, apps);
			}
			return result(OK, apps);
		}

		@Override
		public OttResult addAppInfo(App app) {
			com.lanvezo.ott.util.bean.App a = new com.lanvezo.ott.util.bean.App();
			OttBeanUtil.copyBean(app, a, null);
			ResolverAppmain apps = OttResolver.newResolverAppmain(OttCService.this);
			apps.insert(a);
			ResolverApptags tags = OttResolver.newResolverApptags(OttCService.this);
			if (a.getApptag() != null && !"".equals(a.getApptag().trim()) && tags.queryTag(a.getApptag()) == null)
				tags.insert(new com.lanvezo.ott.util.bean.Tag(a.getApptag()));
			boolean added = apps.queryAppByPackagename(a.getPackagename()) != null;
			return result(added ? OK : FAIL, added ? "1" : "-1");
		}

		@Override
		public OttResult deleteAppInfo(String packagename) {
			ResolverAppmain apps = OttResolver.newResolverAppmain(OttCService.this);
			if (apps.queryAppByPackagename(packagename) == null) return result(FAIL, "-1");
			apps.deleteByPackageName(packagename);
			return result(OK, "1");
		}

		// ---- orders: always unpaid ----
		@Override
		public OttResult getOrdersByParam(OrderParam orderParam) {
			return result(OK, new ArrayList<UserOrder>());
		}

		@Override
		public OttResult auth(SubsParam subsParam) {
			return result(OK, unpaid());
		}

		@Override
		public OttResult order(SubsParam subsParam) {
			return result(OK, unpaid());
		}
	};
}
