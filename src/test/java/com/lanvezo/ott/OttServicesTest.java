/*
 * Tests the service facades that BesTVOttServices hands out once a BesTVOttMng is connected to the
 * service that OttStandIn registers. Before each test the binding is registered and opened; after
 * it the manager is destroyed. Tests that need other data or a refusing service destroy the
 * current manager, register again and reopen. Expected counts and codes are those of ott-data.json
 * on the test classpath. Records, favorites, bookmarks and apps are written through the facades
 * and read back.
 */
package com.lanvezo.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.lanvezo.ott.BesTVOttServices.ApkManageService.IApkManageService;
import com.lanvezo.ott.BesTVOttServices.BesTVOttMng;
import com.lanvezo.ott.BesTVOttServices.BesTVOttServices;
import com.lanvezo.ott.BesTVOttServices.ContentService.IContentService;
import com.lanvezo.ott.BesTVOttServices.MessageService.IMessageService;
import com.lanvezo.ott.BesTVOttServices.UserService.IUserService;
import com.lanvezo.ott.provider.OttDBLiteConstance.Table_Appmain;
import com.lanvezo.ott.provider.OttResolver;
import com.lanvezo.ott.provider.resolver.ResolverAppmain;
import com.lanvezo.ott.util.OttCache;
import com.lanvezo.ott.util.OttServiceConstants;
import com.lanvezo.ott.util.bean.App;
import com.lanvezo.ott.util.bean.BestvMessage;
import com.lanvezo.ott.util.bean.BookMark;
import com.lanvezo.ott.util.bean.Category;
import com.lanvezo.ott.util.bean.Favorite;
import com.lanvezo.ott.util.bean.Item;
import com.lanvezo.ott.util.bean.ItemDetail;
import com.lanvezo.ott.util.bean.ItemResult;
import com.lanvezo.ott.util.bean.Position;
import com.lanvezo.ott.util.bean.Record;
import com.lanvezo.ott.util.bean.Tag;
import com.lanvezo.ott.util.bean.VideoClip;
import com.lanvezo.ott.util.bean.Weather;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BesTVOttServices and its facades, as the console joins them, against the stand-in service and its data file. */
@RunWith(RobolectricTestRunner.class)
public class OttServicesTest {
	private Application app;
	/**
	 * Replaced by each call of open; disconnect destroys whichever manager is current.
	 */
	private BesTVOttMng mng;
	/**
	 * Set only by the listener passed to connect.
	 */
	private boolean connected;

	@Before
	public void connect() throws Exception {
		app = RuntimeEnvironment.getApplication();
		OttStandIn.register(app);
		open();
	}

	/**
	 * connect is asserted to return true; the idle that follows runs the work queued on the main
	 * looper, after which the listener has been called, as the first test checks.
	 */
	private void open() {
		mng = BesTVOttServices.createOttConManage(app);
		assertTrue(mng.connect(() -> connected = true));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void disconnect() {
		BesTVOttServices.destoryOttConManage(mng);
	}

	@Test
	public void connectBindsTheServiceAndCallsTheListener() {
		assertTrue(connected);
		assertTrue(mng.isAvailable());
	}

	/**
	 * Another app, neither a system app nor signed as this one, now declares the same action at
	 * priority 100; three root categories, as in the data file, show the calls still reach the
	 * service registered by OttStandIn.
	 */
	@Test
	public void connectBindsThePlatformsServiceThoughAnotherAppDeclaresItsAction() {
		BesTVOttServices.destoryOttConManage(mng);
		connected = false;
		OttStandIn.otherAppDeclares(app, OttServiceConstants.C_INTERFACE_INTENT_NAME);
		open();
		assertEquals(3, BesTVOttServices.createContentService().getRootCategoryList().size());
	}

	@Test
	public void rootCategoriesComeSortedAndACategoryByCodeHasSortedChildren() {
		IContentService cs = BesTVOttServices.createContentService();
		List<Category> roots = cs.getRootCategoryList();
		assertEquals(3, roots.size());
		// The order is not by code: 1004 comes before 1003, so the list follows each category's
		// sequence.
		assertEquals("SMG_1002#", roots.get(0).getCode());
		assertEquals("SMG_1004#", roots.get(1).getCode());
		assertEquals("SMG_1003#", roots.get(2).getCode());

		Category movies = cs.getCategoryByCode("SMG_1002#");
		assertEquals("Movies", movies.getName());
		assertEquals(2, movies.getChildList().size());
		assertEquals("SMG_1002#SMG_1009#", movies.getChildList().get(0).getCode());
	}

	@Test
	public void manyRootCategoriesWithRepeatingSequencesComeSorted() throws Exception {
		StringBuilder json = new StringBuilder("{\"categories\": [");
		// Sixty-four roots whose sequence alternates 0 and 1, so half share each value; only
		// non-decreasing order is checked, since ties have no required order.
		for (int i = 0; i < 64; i++) {
			json.append(i == 0 ? "" : ",").append("{\"Code\": \"C").append(i).append("\", \"sequence\": ").append(i % 2).append("}");
		}
		File data = File.createTempFile("ott-data", ".json");
		try (FileWriter w = new FileWriter(data)) {
			w.write(json.append("]}").toString());
		}
		BesTVOttServices.destoryOttConManage(mng);
		// Registering again points the service at the temporary file; the earlier manager is
		// destroyed first so that open binds afresh.
		OttStandIn.register(app, data.getPath());
		open();

		List<Category> roots = BesTVOttServices.createContentService().getRootCategoryList();
		assertEquals(64, roots.size());
		for (int i = 1; i < roots.size(); i++) {
			assertTrue(roots.get(i - 1).getSequence() <= roots.get(i).getSequence());
		}
		data.delete();
	}

	@Test
	public void itemsDetailAndPlayUrl() {
		IContentService cs = BesTVOttServices.createContentService();
		// getCount is the category's total of three, while this window holds only the last item,
		// 1073482.
		ItemResult page2 = cs.getItemsByCategoryCode("SMG_1002#SMG_1009#", 0, 2, 2);
		assertEquals(3, page2.getCount());
		assertEquals(1, page2.getItems().size());
		assertEquals("1073482", page2.getItems().get(0).getCode());

		Item item = cs.getItemsByCategoryCode("SMG_1002#SMG_1009#", 0, 0, 10).getItems().get(0);
		ItemDetail detail = item.getItemDetail("SMG_1002#SMG_1009#");
		assertEquals("1073480", detail.getCode());
		VideoClip clip = detail.getVideoClipList().get(0);
		assertTrue(clip.getIsDRM());
		assertFalse(clip.getCanDownload());
		assertEquals(2, item.getRelItemList("SMG_1002#SMG_1009#", item.getCode(), 0, 10).getCount());

		// The arguments are the category, the item and the first clip's video code, taken from the
		// detail read above.
		assertEquals("http://127.0.0.1:8080/hls/1073480/index.m3u8",
				cs.getPlayUrl("SMG_1002#SMG_1009#", item.getCode(), clip.getVideoCode(), 700));
	}

	@Test
	public void searchFindsItemsByNameAcrossCategories() {
		// The count covers every match across categories, while the page size of 2 caps the list.
		ItemResult r = BesTVOttServices.createContentService().search("Harbour", 0, 0, 2);
		assertEquals(3, r.getCount());
		assertEquals(2, r.getItems().size());
	}

	@Test
	public void openAndLoginFollowTheStoredStatus() {
		IUserService us = BesTVOttServices.createUserService();
		assertEquals("u-1001", us.getUserID());
		assertFalse(us.isOpened());
		// login fails while the stored status is not opened, and succeeds only after open has
		// stored the user.
		assertFalse(us.login());
		assertTrue(us.open("Han Meimei", "13900000000", null, null, null, "Beijing", null));
		assertTrue(us.isOpened());
		assertEquals("Han Meimei", us.getUserInfo().getName());
		assertFalse(us.isLogined());
		assertTrue(us.login());
		assertTrue(us.isLogined());
	}

	@Test
	public void openThatTheServiceRefusesFails() throws Exception {
		BesTVOttServices.destoryOttConManage(mng);
		// The refused call is matched by method name, so the service's open answers code -1 with
		// no object and the facade returns false.
		OttStandIn.register(app, System.getProperty("ott.data"), "open");
		open();

		IUserService us = BesTVOttServices.createUserService();
		assertFalse(us.open("Han Meimei", "13900000000", null, null, null, "Beijing", null));
		assertFalse(us.isOpened());
	}

	@Test
	public void recordsAreStoredReplacedDeletedAndCleared() {
		IUserService us = BesTVOttServices.createUserService();
		us.createRecord(new Record("c", "ct", "i1", "t1", 1, 0, 100, "", "", "", 30, null));
		us.createRecord(new Record("c", "ct", "i2", "t2", 1, 0, 100, "", "", "", 40, null));
		// Same item code and type as the first record, so it replaces that one: two records
		// remain, and i1 carries play time 90.
		us.createRecord(new Record("c", "ct", "i1", "t1", 1, 0, 100, "", "", "", 90, null));
		List<Record> list = us.getRecordList();
		assertEquals(2, list.size());
		assertEquals("i1", list.get(0).getItemCode());
		assertEquals(90, us.getRecord("i1", 1).getPlayTime());
		// A record is found by item code and type together; i1 exists only with type 1.
		assertNull(us.getRecord("i1", 2));

		us.deleteRecord("i1", 1);
		assertNull(us.getRecord("i1", 1));
		us.clearRecord();
		assertTrue(us.getRecordList().isEmpty());
	}

	@Test
	public void favoritesAndBookmarksAreStoredDeletedAndCleared() {
		IUserService us = BesTVOttServices.createUserService();
		Favorite f = new Favorite();
		f.setItemCode("cccc");
		f.setType(22);
		us.createFavorite(f);
		assertEquals("cccc", us.getFavorite("cccc", 22).getItemCode());
		us.deleteFavorite("cccc", 22);
		assertTrue(us.getFavoriteList().isEmpty());

		BookMark b = new BookMark();
		b.setItemCode("dddd");
		b.setType(11);
		b.setPlayTime(300);
		us.createBookMark(b);
		assertEquals(300, us.getBookMark("dddd", 11).getPlayTime());
		us.clearBookMark();
		assertTrue(us.getBookMarkList().isEmpty());
	}

	@Test
	public void aFavoriteWithoutABigIconIsReadBackFromTheCache() {
		// The favorite has an empty big icon. The cache is reached through static calls, so the
		// entry is cleared at the end rather than left for later tests.
		OttCache.FavoriteCache.addFavoriteHistory(new Favorite("c", "ct", "i1", "t1", 1, 0, 100, "small.png", "", "uri"));
		Favorite f = OttCache.FavoriteCache.getFavorite("i1", 1);
		assertEquals("t1", f.getItemTitle());
		assertEquals("small.png", f.getSmallIcon());
		assertEquals("", f.getBigIcon());
		OttCache.FavoriteCache.clearFavoriteHistory();
	}

	@Test
	public void messagesAreListedFetchedByIdAndDeleted() {
		IMessageService ms = BesTVOttServices.createMessageService();
		assertEquals(3, ms.getMessages().size());
		assertEquals("New films", ms.getMessageById(2).getTitle());
		ms.deleteMessage(1);
		ms.clearMessageByType(2);
		List<BestvMessage> left = ms.getMessages();
		// Three messages minus message 1 and every type-2 message leave none; for this to hold,
		// the other two must be of type 2.
		assertTrue(left.isEmpty());
	}

	@Test
	public void aMessageOrADetailThatTheServiceLacksIsNull() {
		assertNull(BesTVOttServices.createMessageService().getMessageById(99));
		// The category's third item has no detail in the data, and getItemDetail gives null rather
		// than throwing.
		Item item = BesTVOttServices.createContentService().getItemsByCategoryCode("SMG_1002#SMG_1009#", 0, 0, 10).getItems().get(2);
		assertNull(item.getItemDetail("SMG_1002#SMG_1009#"));
	}

	@Test
	public void positionComesWithItsItems() {
		Position p = BesTVOttServices.createPositionService().getPosition("POSITION_BESTV_LAUNCHER_1");
		assertEquals("Launcher 1", p.getTitle());
		assertEquals(2, p.getItemList().size());
		assertEquals("1073482", p.getItemList().get(1).getLinkValueCode());
	}

	@Test
	public void weatherIsListed() {
		List<Weather> w = BesTVOttServices.createWeatherService().getweather();
		assertEquals(2, w.size());
		assertEquals("Sunny", w.get(0).getWeather());
	}

	@Test
	public void terminalVersionsComeFromTheProfileData() {
		assertEquals(17, BesTVOttServices.createTerminalService().queryOsVersion());
		assertEquals(12, BesTVOttServices.createTerminalService().queryOsInitVersion());
	}

	@Test
	public void appsAndTagsAreKeptInOttProvider() {
		IApkManageService ams = BesTVOttServices.createApkManageService();
		// The apk service reports success and failure as strings: "1" for an insert or delete that
		// took effect, "-1" for deleting a package that is no longer there.
		assertEquals("1", ams.addAppInfo(new App("game", "Chess", "com.example.chess")));
		List<App> games = ams.getApps("game");
		assertEquals(1, games.size());
		assertEquals("Chess", games.get(0).getAppname());
		assertTrue(ams.getApps("reading").isEmpty());
		// Tags follow the stored apps: only game appears after one app with that tag.
		List<Tag> tags = ams.getAllTags();
		assertEquals(1, tags.size());
		assertEquals("game", tags.get(0).getTagname());
		// the rows are OttProvider's own
		assertEquals("com.example.chess", OttResolver.newResolverAppmain(app).queryApp("all").get(0).getPackagename());

		assertEquals("1", ams.deleteAppInfo("com.example.chess"));
		assertTrue(ams.getApps("all").isEmpty());
		assertEquals("-1", ams.deleteAppInfo("com.example.chess"));
	}

	@Test
	public void providerDeletesOnlyTheRowsOfAWhereClauseOrAnItemUri() {
		ResolverAppmain apps = OttResolver.newResolverAppmain(app);
		apps.insert(new App("game", "Chess", "com.example.chess"));
		apps.insert(new App("game", "Go", "com.example.go"));
		apps.insert(new App("video", "Films", "com.example.films"));
		apps.insert(new App("video", "News", "com.example.news"));

		// A where clause on the tag deletes only its two rows and returns that count, leaving both
		// video apps.
		assertEquals(2, app.getContentResolver().delete(Table_Appmain.CONTENT_URI_APPMAIN,
				Table_Appmain.APPMAIN_APPTAG + "=?", new String[] { "game" }));
		apps.deleteByPackageName("com.example.films");
		List<App> left = apps.queryApp("all");
		assertEquals(1, left.size());
		assertEquals("com.example.news", left.get(0).getPackagename());

		Cursor c = app.getContentResolver().query(Table_Appmain.CONTENT_URI_APPMAIN, null, null, null, null);
		c.moveToFirst();
		int id = c.getInt(c.getColumnIndex(Table_Appmain.APPMAIN_ID));
		c.close();
		// One row remains, with the id just read, so id + 1 matches nothing and the row stays.
		apps.deleteById(id + 1);
		assertEquals(1, apps.queryApp("all").size());
		apps.deleteById(id);
		assertTrue(apps.queryApp("all").isEmpty());
	}

	@Test
	public void nativeIsOpenedReadsTheUseridOfUserProperties() throws Exception {
		// Expects BESTV_CONF_PATH to name a directory in the test environment; the Userid line
		// written there decides isOpened, true for u-1001 and false when empty.
		File conf = new File(System.getenv("BESTV_CONF_PATH"), "user.properties");
		conf.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(conf)) {
			w.write("Userid=u-1001\n");
		}
		assertTrue(BesTVOttServices.createNativeService().isOpened());
		try (FileWriter w = new FileWriter(conf)) {
			w.write("Userid=\n");
		}
		assertFalse(BesTVOttServices.createNativeService().isOpened());
		conf.delete();
	}
}
