/*
 * An Android activity that ties six buttons to calls on the OTT service interfaces and writes what
 * comes back to OttLog. onCreate gets a connection manager from BesTVOttServices and connects it,
 * and onDestroy hands the same manager to destoryOttConManage, so service calls happen between
 * those two points. Each handler gets its interface from a static BesTVOttServices factory method
 * (position, content, apk manage, message or user) and logs sizes, codes or URLs. Further methods
 * run records, bookmarks, favorites and open/login through the user service, using fixed sample
 * values and one-second pauses between writes.
 */
package com.lanvezo.ott.testff;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanvezo.ott.BesTVOttServices.ApkManageService.IApkManageService;
import com.lanvezo.ott.BesTVOttServices.BesTVOttMng;
import com.lanvezo.ott.BesTVOttServices.BesTVOttServices;
import com.lanvezo.ott.BesTVOttServices.ContentService.IContentService;
import com.lanvezo.ott.BesTVOttServices.IBesTVOttConnListener;
import com.lanvezo.ott.BesTVOttServices.MessageService.IMessageService;
import com.lanvezo.ott.BesTVOttServices.PositionService.IPositionService;
import com.lanvezo.ott.BesTVOttServices.UserService.IUserService;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.bean.App;
import com.lanvezo.ott.util.bean.BestvMessage;
import com.lanvezo.ott.util.bean.BookMark;
import com.lanvezo.ott.util.bean.Category;
import com.lanvezo.ott.util.bean.Favorite;
import com.lanvezo.ott.util.bean.Item;
import com.lanvezo.ott.util.bean.ItemDetail;
import com.lanvezo.ott.util.bean.ItemResult;
import com.lanvezo.ott.util.bean.Position;
import com.lanvezo.ott.util.bean.PositionItem;
import com.lanvezo.ott.util.bean.Record;
import com.lanvezo.ott.util.bean.VideoClip;

import java.util.List;

public class BesTVOttBServicesActivity extends Activity implements View.OnClickListener {
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testff_main);
        OttLog.d("onCreate");
        
        // The view ids don't follow the field order: btn2 is textview4, btn4 is textview7 and btn5
        // is textview2. onClick dispatches on the view id, so the field a button sits in doesn't
        // matter.
        btn1 = (Button) findViewById(R.id.textview1);
        btn2 = (Button) findViewById(R.id.textview4);
        btn3 = (Button) findViewById(R.id.textview3);
        btn4 = (Button) findViewById(R.id.textview7);
        btn5 = (Button) findViewById(R.id.textview2);
        btn6 = (Button) findViewById(R.id.textview5);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        
        // The manager returned here is kept in mng until onDestroy releases it.
        mng = BesTVOttServices.createOttConManage(this);
        mng.connect(new IBesTVOttConnListener() {
			
			@Override
			public void onBesTVOttServiceConnected() {
				IApkManageService iApkManageService = BesTVOttServices.createApkManageService();
			}
		});
        
        // isAvailable is read as soon as connect returns, not inside the listener callback.
        OttLog.d("aaaaaa  ="+ mng.isAvailable());
    }
    
    /**
     * Looks up six fixed position codes, each upper-cased first, and logs each returned code.
     * Every result is dereferenced directly, so the code expects getPosition to return a Position
     * for each code. Only the first position also has its item list size logged.
     */
    public void testPositionService(){
    	IPositionService iPositionService = BesTVOttServices.createPositionService();
    	String positionCode = "position_bestv_launcher_1";
    	positionCode = positionCode.toUpperCase();
    	Position position = iPositionService.getPosition(positionCode);
    	OttLog.i("positionCode: " + position.getCode());
    	List<PositionItem> positionItemList = position.getItemList();
    	OttLog.i(positionItemList.size()+", this is position item size       ");
    	
    	positionCode = "position_bestv_launcher_2";
    	positionCode = positionCode.toUpperCase();
    	position = iPositionService.getPosition(positionCode);
    	OttLog.i("positionCode:" + position.getCode());
    	
    	positionCode = "position_bestv_launcher_3";
    	positionCode = positionCode.toUpperCase();
    	position = iPositionService.getPosition(positionCode);
    	OttLog.i("positionCode:" + position.getCode());
    	
    	positionCode = "position_bestv_launcher_4";
    	positionCode = positionCode.toUpperCase();
    	position = iPositionService.getPosition(positionCode);
    	OttLog.i("positionCode:" + position.getCode());
    	
    	positionCode = "position_bestv_launcher_tips";
    	positionCode = positionCode.toUpperCase();
    	position = iPositionService.getPosition(positionCode);
    	OttLog.i("positionCode :" + position.getCode());
    	
    	positionCode = "position_bestv_launcher_menu";
    	positionCode = positionCode.toUpperCase();
    	position = iPositionService.getPosition(positionCode);
    	OttLog.i("positionCode :" + position.getCode());
    }
    
    /**
     * Walks the root categories and fetches each one again by code, because the child list is read
     * from the fetched Category and not from the root list entry. Children that aren't null go to
     * testContentServiceDetail.
     */
    public void testContentService(){
		IContentService contentService = BesTVOttServices.createContentService();
		
		List<Category> rootCategories = contentService.getRootCategoryList();
		OttLog.i("first category list size  :  " + rootCategories.size());
		// i counts root categories and j counts children across all roots; j is never reset. With
		// a first root of 8 children, the first 5 are detailed, j reaches 5 and the inner loop
		// breaks. Then i becomes 1 and the outer loop stops, so at most one root and five children
		// are visited.
		int i = 0;
		int j = 0;
		for (Category c1 : rootCategories) {
		    Category categoryTemp = contentService.getCategoryByCode(c1.getCode());
		    List<Category> c2List = categoryTemp.getChildList();
		    if (null != c2List) {
		    	OttLog.i("second category list size    :  " + c2List.size());
		        for (Category child : c2List) {
		        	testContentServiceDetail(child);
		        	j++;
		        	if(j==5){
		        		break;
		        	}
		        }
		    }
		    i++;
		    
		    if(i == 1){
		    	break;
		    }
		}
    }
       
    /**
     * For a category whose getHasChild is 0, fetches its items, and for each item logs its detail,
     * a play URL for every clip and the size of its related items. All lookups pass the category
     * code c2.getCode().
     */
    public void testContentServiceDetail(Category c2){
    	IContentService contentService = BesTVOttServices.createContentService();
    	// only leaf categories carry items
    	if(c2.getHasChild() == 0){
	    	// The arguments after the code are 1, 1 and 10. A null result or null item list skips
	    	// everything below.
	    	ItemResult itemResult = contentService.getItemsByCategoryCode(c2.getCode(),1,1,10);
	    	if(itemResult != null){
		    	List<Item> items = itemResult.getItems();
		    	if(null != items){
		    		OttLog.i("item count:"+ items.size() +",category:" + c2.getCode());
		    		for(Item item : items){
		    			ItemDetail itemDetail = item.getItemDetail(c2.getCode());
		    			if(null != itemDetail){
		    				OttLog.i("itemDetail is not null,itemCode :"+ itemDetail.getCode());
		    			}
		    			List<VideoClip> clips = item.getVideoClipList();
		    			// getVideoClipList is dereferenced without a null check, so each item is
		    			// expected to return a list.
		    			OttLog.i("VideoClip size : "+ clips.size());
		    			for(VideoClip clip : clips){
		    				// Every play URL is requested with a bit rate of 700.
		    				int bitRate = 700;
		    				String playUrl = contentService.getPlayUrl(c2.getCode(), item.getCode(), clip.getVideoCode(), bitRate);
		    				OttLog.i("playUrl = " + playUrl);
		    			}
		    			// Related items are asked for with the same category code and the item's
		    			// own code, with arguments 1 and 10.
		    			ItemResult rel = item.getRelItemList(c2.getCode(), item.getCode(), 1, 10);
		    			if(rel != null){
		    				List<Item> relItems = rel.getItems();
		    				OttLog.i("rel size :" + relItems.size());
		    			}
		    			
		    		}
		    	}
	    	
	    	}
    	} 	 
    }
    
	/**
	 * Stores two records through one Record instance, then reads one back. Every field set before
	 * the first createRecord is set again before the second. Only the item code (which gets
	 * "121ddddd" appended) and the length (121 becomes 0) differ.
	 */
	public void testRecordService(){
		IUserService userService = BesTVOttServices.createUserService();
		Record record = new Record();
		record.setId(111);
		record.setCategoryCode("777#");
		record.setCategoryTitle("我是乱码");
		record.setBigIcon("\\2001\\dskdsklvbsldcs.jpg");
		record.setEpisodeIndex(111);
		record.setItemCode("sdfsf@3sdfsfdjjjj#sfdfsf");
		record.setItemTitle("上来看发动机了来看待方式来看fgfgl地方看到开发代理费$%^&*()_}{");
		record.setLength(121);
		record.setPlayTime(78666);
		record.setUri("http://uri:dsfksfjj!@#$%^&*I(;:<>,  .?/?\\P{}`~sssss");
		userService.createRecord(record);
		
		record.setId(111);
		record.setCategoryCode("777#");
		record.setCategoryTitle("我是乱码");
		record.setBigIcon("\\2001\\dskdsklvbsldcs.jpg");
		record.setEpisodeIndex(111);
		record.setItemCode("sdfsf@3sdfsfdjjjj#sfdfsf121ddddd");
		record.setItemTitle("上来看发动机了来看待方式来看fgfgl地方看到开发代理费$%^&*()_}{");
		record.setLength(0);
		record.setPlayTime(78666);
		record.setUri("http://uri:dsfksfjj!@#$%^&*I(;:<>,  .?/?\\P{}`~sssss");
		userService.createRecord(record);
		// The returned list isn't kept; this only calls the service.
		userService.getRecordList();
		
		// The item code matches the second record, and 0 is passed as the second argument.
		// getPlayTime is called on the result without a null check.
		Record savedRecord = userService.getRecord("sdfsf@3sdfsfdjjjj#sfdfsf121ddddd", 0);
		OttLog.d(savedRecord.getPlayTime()+"");
		
	}
	
	/**
	 * Calls open, with all seven arguments null, only when isOpened is false. Likewise it calls
	 * login only when isLogin is false. The state is logged before and after each step. The
	 * "success" lines are logged right after the call, without checking any result.
	 */
	public void testOpenAndLogin(){
		IUserService us = BesTVOttServices.createUserService();
		boolean opened = us.isOpened();
		OttLog.d("the open status is  : "+opened);
		if(!opened){
			us.open(null, null, null, null, null, null, null);
			OttLog.d("my open success");
		}
		
		OttLog.d("the open status is  : "+us.isOpened());
		
		boolean logined = us.isLogin();
		OttLog.d("the login status is  : "+logined);
		if(!logined){
			us.login();
			OttLog.d("my login success");
		}
		
		OttLog.d("the login status is  : "+us.isLogin());
	}

	private Button btn1;
	private Button btn2;
	private Button btn3;
	private Button btn4;
	private Button btn5;
	private Button btn6;
	
	@Override
	public void onClick(View v) {
		// Branches compare the clicked view's id with each button's layout id; an id that matches
		// none does nothing.
		if(v.getId()==R.id.textview1){
			testPositionService();
		}else if(v.getId()==R.id.textview4){
			IContentService cs = BesTVOttServices.createContentService();
			// Fetches items in one fixed category code with last argument 100. The branch returns
			// early when the result is null or getCount is zero or negative.
			ItemResult ir = cs.getItemsByCategoryCode("SMG_1002#SMG_1009#", 1, 1, 100);
			if(ir == null || ir.getCount()<=0){
				return;
			}
			List<Item> items = ir.getItems();
			for(Item item : items){
				// Only the item whose code is "1073480" has its detail fetched, using the same
				// category code as the list request.
				if(item.getCode().equals("1073480")){
					ItemDetail itemDetail = item.getItemDetail("SMG_1002#SMG_1009#");
					OttLog.e("");
				}
			}
		}else if(v.getId()==R.id.textview3){
			// Adds two App entries, then queries all tags and apps by tag. Each query result
			// replaces the previous one in sitems and is finally dropped.
			IApkManageService ams = BesTVOttServices.createApkManageService();
			ams.addAppInfo(new App("游戏","aaa","bbb"));
			ams.addAppInfo(new App("阅读","ccc","ccc"));
			List sitems = ams.getAllTags();
			sitems = ams.getApps("看吧");
			sitems = ams.getApps("all");
			sitems = null;
		}else if(v.getId()==R.id.textview7){
			IApkManageService ams = BesTVOttServices.createApkManageService();
			// Deletes by "ccc" and "aaa", the second constructor argument of the two Apps added in
			// the textview3 branch. It then lists apps for the first App's tag and for "all".
			ams.deleteAppInfo("ccc");
			ams.deleteAppInfo("aaa");
			List items = ams.getApps("游戏");
			items = ams.getApps("all");
			items = null;
		}else if(v.getId()==R.id.textview2){
			IMessageService ims = BesTVOttServices.createMessageService();
			List<BestvMessage> items = ims.getMessages();
			OttLog.d(items.size() + "");
		}else if(v.getId()==R.id.textview5){
			IUserService ius= BesTVOttServices.createUserService();
			// The returned user id is not stored or logged.
			ius.getUserID(); 
		}
	}
	
	/**
	 * Connection manager set in onCreate and passed to destoryOttConManage in onDestroy; it stays
	 * null until onCreate runs.
	 */
	private BesTVOttMng mng = null;
	
	/**
	 * Builds one Record through the twelve-argument constructor, with createTime null, and stores
	 * it. The uri is a fixed pipe-separated string. The sleep then blocks the calling thread for
	 * one second.
	 */
	private void testRecord(){
		IUserService us = BesTVOttServices.createUserService();
		String categoryCode = "a";
		String categoryTitle = "b";
		String itemCode = "ca";
		String itemTitle = "d哈哈";
		int type = 1;
		int episodeIndex = 2;
		int length = 1000;
		String smallIcon = "e";
		String bigIcon = "f";
		String uri = "bestv.ott.action.online.main:|1|2072335$2195579|18039|SMG_LG#SMG_LG_DY#";
		int playTime = 300;
		String createTime = null;
		Record record = new Record(categoryCode, categoryTitle, itemCode, itemTitle, type, 
				episodeIndex, length, smallIcon, bigIcon, uri, playTime, createTime);
		us.createRecord(record);
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	

	/**
	 * Creates three bookmarks, pausing one second on the calling thread after each. The second and
	 * third set only item code and type.
	 */
	private void testBookMark(){
		IUserService us = BesTVOttServices.createUserService();
		String categoryCode = "a";
		String categoryTitle = "b";
		String itemCode = "ca";
		String itemTitle = "d哈哈";
		int type = 1;
		int episodeIndex = 2;
		int length = 1000;
		String smallIcon = "e";
		String bigIcon = "f";
		String uri = "g";
		int playTime = 300;
		String createTime = null;
		BookMark bookMark = new BookMark(categoryCode, categoryTitle, itemCode, itemTitle, type, 
				episodeIndex, length, smallIcon, bigIcon, uri, playTime, createTime);
		us.createBookMark(bookMark);
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		BookMark bookMark2 = new BookMark();
		bookMark2.setItemCode("cccc");
		bookMark2.setType(22);
		us.createBookMark(bookMark2);
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		BookMark bookMark3 = new BookMark();
		bookMark3.setItemCode("dddd");
		bookMark3.setType(11);
		us.createBookMark(bookMark3);
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// getBookMark("ca", 1) matches the first bookmark's item code and type. "ca1" matches none
		// of the three created here.
		List bookMarkList = us.getBookMarkList();
		us.getBookMark("ca", 1);
		us.getBookMark("ca1", 1);
		
		
		// The item code and type must match bookMark2, "cccc" and 22.
		us.deleteBookMark("cccc", 22);
		// The list is read again after the delete and after the clear, so each change can be
		// compared with the previous list.
		bookMarkList = us.getBookMarkList();
		
		us.clearBookMark();
		bookMarkList = us.getBookMarkList();
		
	}
	
	/**
	 * Same sequence as testBookMark for favorites: three creations with one-second pauses, then
	 * list, two lookups, one delete, a clear and a list after each change. The ten-argument
	 * Favorite constructor has no play time or creation time.
	 */
	private void testFavorite(){
		IUserService us = BesTVOttServices.createUserService();
		String categoryCode = "a";
		String categoryTitle = "b";
		String itemCode = "ca";
		String itemTitle = "d哈哈";
		int type = 1;
		int episodeIndex = 2;
		int length = 1000;
		String smallIcon = "e";
		String bigIcon = "f";
		String uri = "g";
		Favorite favorite = new Favorite(categoryCode, categoryTitle, itemCode, itemTitle, type, 
				episodeIndex, length, smallIcon, bigIcon, uri);
		us.createFavorite(favorite);
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		Favorite favorite2 = new Favorite();
		favorite2.setItemCode("cccc");
		favorite2.setType(22);
		us.createFavorite(favorite2);
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		Favorite favorite3 = new Favorite();
		favorite3.setItemCode("dddd");
		favorite3.setType(11);
		us.createFavorite(favorite3);
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		List favoriteList = us.getFavoriteList();
		us.getFavorite("ca", 1);
		us.getFavorite("ca1", 1);
		
		
		// The item code and type must match favorite2, "cccc" and 22.
		us.deleteFavorite("cccc", 22);
		favoriteList = us.getFavoriteList();
		
		us.clearFavorite();
		favoriteList = us.getFavoriteList();
		
	}


	@Override
	protected void onDestroy() {
		// The manager is released before super.onDestroy runs.
		BesTVOttServices.destoryOttConManage(mng);
		OttLog.d("onDestroy");
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		// The remaining lifecycle overrides only log their name before calling the superclass.
		OttLog.d("onPause");
		super.onPause();
	}


	@Override
	protected void onRestart() {
		OttLog.d("onRestart");
		super.onRestart();
	}


	@Override
	protected void onResume() {
		OttLog.d("onResume");
		super.onResume();
	}


	@Override
	protected void onStart() {
		OttLog.d("onStart");
		super.onStart();
	}


	@Override
	protected void onStop() {
		OttLog.d("onStop");
		super.onStop();
	}
    
    
    
}
