/*
 * Adapts the remote content calls reached through cs() into the app's own bean types, as one
 * singleton built when the class loads. Most methods log entry, call one remote operation, unwrap
 * the OttResult payload, copy it with OttBeanUtil into a fresh bean and log exit. Failures are
 * logged and swallowed, so callers get an empty list or bean, -1 or null instead of an exception.
 */
package com.lanvezo.ott.BesTVOttServices.ContentService.impl;

import com.lanvezo.ott.BesTVOttServices.AbsBesTVOttServices;
import com.lanvezo.ott.BesTVOttServices.ContentService.IContentService;
import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.util.OttBeanUtil;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.bean.Category;
import com.lanvezo.ott.util.bean.Item;
import com.lanvezo.ott.util.bean.ItemDetail;
import com.lanvezo.ott.util.bean.ItemResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContentServiceImpl extends AbsBesTVOttServices
	implements IContentService {
	/****************************************************************************
	 * 定义
	 * **************************************************************************
	 */
	private static ContentServiceImpl contentServiceImpl = new ContentServiceImpl();
	/**
	 * Prefix put before the method name in every entry, exit and warning log line of this class.
	 */
	private static final String TARGET = "ContentService:";
	
	/****************************************************************************
	 * 构造函数
	 * **************************************************************************
	 */
	private ContentServiceImpl() {
	}

	/**
	 * Returns the single instance built when the class loads; the constructor is private, so no
	 * other instance exists.
	 */
	public static ContentServiceImpl getInstance() {
		return contentServiceImpl;
	}

	/**
	 * Sorts the list in place by ascending sequence; Collections.sort is stable, so sequences 3,
	 * 1, 3 come out as 1, 3, 3 with the two 3s still in their earlier order.
	 */
	private void sortCategory(List<Category> list) {
		// Orders by sequence; equal sequences compare as 0.
		Collections.sort(list, new Comparator<Category>() {
			@Override
			public int compare(Category c1, Category c2) {
				if (c1.getSequence() < c2.getSequence()) {
					return -1;
				} else if (c1.getSequence() > c2.getSequence()) {
					return 1;
				}
				return 0;
			}
		});
	}

	@Override
	public List<Category> getRootCategoryList() {
		OttLog.serviceIn(TARGET + "getRootCategoryList");
		final List<Category> result = new ArrayList<Category>();
		try {
			OttResult or = cs().queryCategoryFirst();
			if(or!=null){
				@SuppressWarnings("unchecked")
				final List<com.lanvezo.ott.aidl.Category> cresult = (List<com.lanvezo.ott.aidl.Category>)or.getObj();
				OttBeanUtil.copyList(cresult, result, Category.class,null);
				// Sorting runs after the copy, so the order comes from each copied Category's
				// sequence and not from the remote order.
				sortCategory(result);
			}
			OttLog.serviceOut(TARGET + "getRootCategoryList");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	/**
	 * Never returns null: on a null result or an exception the caller gets a blank Category, so
	 * callers cannot tell a missing code by nullness.
	 */
	@Override
	public Category getCategoryByCode(String categoryCode) {
		OttLog.serviceIn(TARGET + "getCategoryByCode");
		final Category result = new Category();
		try {
			OttResult or = cs().queryCategoryByCode(categoryCode);
			if(or!=null){
				final com.lanvezo.ott.aidl.Category cresult=(com.lanvezo.ott.aidl.Category) or.getObj();
				OttBeanUtil.copyCategory(cresult, result);
				if (result.getChildList() != null) {
					sortCategory(result.getChildList());
				}
			}
			OttLog.serviceOut(TARGET + "getCategoryByCode");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	@Override
	public ItemResult getItemsByCategoryCode(String categoryCode, int orderType,
			int off, int len) {
		OttLog.serviceIn(TARGET + "getItemsByCategoryCode");
		final ItemResult result = new ItemResult();
		try {
			// Pages are one-based and only whole pages are fetched: off 25 and len 10 give page
			// 25/10+1 = 3, covering items 20 to 29; len 0 throws ArithmeticException here and the
			// catch returns the empty result.
			int pageIndex = (off/len) +1;
			int pageSize = len;
			OttResult or = cs().queryProgramee(categoryCode,pageIndex,pageSize);
			if(or!=null){
				final com.lanvezo.ott.aidl.ItemResult cresult=(com.lanvezo.ott.aidl.ItemResult) or.getObj();
				OttBeanUtil.copyItemResult(cresult,result);
			}
			OttLog.serviceOut(TARGET + "getItemsByCategoryCode");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	/**
	 * Makes no remote call: it returns a new Item holding only the given category and item codes
	 * as parent code and code.
	 */
	@Override
	public Item getItemByCode(String categoryCode, String itemCode) {
		OttLog.serviceIn(TARGET + "getItemByCode");
		final Item result = new Item();
		result.setParentCode(categoryCode);
		result.setCode(itemCode);
		
		OttLog.serviceOut(TARGET + "getItemByCode");
		return result;
	}

	/**
	 * Returns the position reported by the remote service, or -1 when the result is null or
	 * anything fails; the exit log runs in both cases.
	 */
	@Override
	public int getItemIndexByCode(String categoryCode, String itemCode) {
		OttLog.serviceIn(TARGET + "getItemIndexByCode");
		int result = -1;
		try {
			OttResult or = cs().queryItemIndex(categoryCode, itemCode);
			if(or!=null){
				result = (Integer) or.getObj();
			}
		} catch (Exception e) {
			OttLog.w(e);
		}
		OttLog.serviceOut(TARGET + "getItemIndexByCode");
		return result;
	}

	@Override
	public ItemResult search(String keyWord, int orderType, int off, int len) {
		OttLog.serviceIn(TARGET+"search");
		final ItemResult result = new ItemResult();
		try {
			int pageIndex = (off/len) +1;
			int pageSize = len;
			OttResult or = cs().searchPrograms(keyWord, pageIndex, pageSize);
			if(or!=null){
				// The search payload is a bare item list, so an aidl ItemResult is built from it
				// and the total count before the usual copy.
				final com.lanvezo.ott.aidl.ItemResult cresult=new com.lanvezo.ott.aidl.ItemResult();
				cresult.setCount(or.getTotalCount());
				cresult.setItems((List<com.lanvezo.ott.aidl.Item>)(or.getObj()));
				OttBeanUtil.copyItemResult(cresult, result);
			}
			OttLog.serviceOut(TARGET + "search");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}

	@Override
	public String getPlayUrl(String categoryCode, String itemCode,
			String videoCode, Integer bitRate) {
		OttLog.serviceIn(TARGET + "getPlayUrl");
		String result = new String();
		try {
			// The remote play call takes item code, video code and category code in that order,
			// unlike this method's parameters; an empty string is returned when nothing comes
			// back.
			OttResult or = cs().play(itemCode, videoCode, categoryCode, bitRate);
			if(or!=null){
				result = (String)or.getObj();
			}
			OttLog.serviceOut(TARGET + "getPlayUrl");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}
		return result;
	}
	
	/**
	 * 功能说明：获取节目的详细信息
	 * @param String categoryCode,String itemCode
	 * @return com.lanvezo.ott.util.bean.ItemDetail
	 */
	public ItemDetail getItemDetail(String categoryCode,String itemCode){
		// Unlike the other lookups, returns null when the remote result or its payload is null or
		// a call fails, so callers must check for null.
		OttLog.serviceIn(TARGET + "getItemDetail");
		ItemDetail result = null;		
		try {
			OttResult or= cs().queryDetail(categoryCode, itemCode);
			if(or!=null){
				final com.lanvezo.ott.aidl.ItemDetail cresult=(com.lanvezo.ott.aidl.ItemDetail) or.getObj();
				if(cresult!=null){
					result =new ItemDetail();
					OttBeanUtil.copyItemDetail(cresult, result);
				}
			}
			OttLog.serviceOut(TARGET + "getItemDetail ");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET + "getItemDetail", e);
		}
		return result;		
    }

	/**
	 * 功能说明：获取相关节目列表
	 * @param String CategoryCode,String ItemCode,int off,int len
	 * @return com.lanvezo.ott.util.bean.ItemResult
	 */	
	public ItemResult getRelItemList(String CategoryCode,String ItemCode, int off, int len){
		OttLog.serviceIn(TARGET + "getRelItemList");
		ItemResult result = new ItemResult();	
		try {
			final int pageIndex = (off/len) +1;
			final int pageSize = len;			
			OttResult or= cs().queryRelItemList(CategoryCode,ItemCode,pageIndex,pageSize);
			if(or!=null){
				final com.lanvezo.ott.aidl.ItemResult	cresult=(com.lanvezo.ott.aidl.ItemResult) or.getObj();
				OttBeanUtil.copyItemResult(cresult, result);
			}
			OttLog.serviceOut(TARGET + "getRelItemList");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET + "getRelItemList", e);
		}
		return result;		
	}	

    /**
	 * 功能说明：电影评分
	 */
    public void score(String itemCode, int score){
		// Sends the score for the item and returns nothing; any failure is only logged.
		OttLog.serviceIn(TARGET + "score");
		try {
			cs().itemScore(itemCode,score);
			OttLog.serviceOut(TARGET + "score");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET, e);
		}		
	}
    
    
    /**
     * Returns the image path string from the remote service, or null on a null result or failure.
     */
    @Override
    public String getSysImgPath(){
    	OttLog.serviceIn(TARGET + "getSysImgPath");
    	String  result = null;
		try {
			OttResult or = cs().queryImgPath();
			if(or!=null){
				result = (String)or.getObj();
			}
			OttLog.serviceOut(TARGET + "getSysImgPath");
		} catch (Exception e) {
			OttLog.serviceWarning(TARGET + "getSysImgPath", e);
		}
    	return result;
    }
	
}
