/*
 * Declares the content operations: root and single category lookup, paged item listing and keyword
 * search by offset and length, an item's position in a category, the play address and the image
 * path; ContentServiceImpl implements it.
 */
package com.lanvezo.ott.BesTVOttServices.ContentService;

import com.lanvezo.ott.util.bean.Category;
import com.lanvezo.ott.util.bean.Item;
import com.lanvezo.ott.util.bean.ItemResult;

import java.util.List;

public interface IContentService {
	
	public java.util.List<Category> getRootCategoryList(); //获得第一层分类列表
	
	public Category getCategoryByCode(String categoryCode); //获得分类
	
	//取得分类下面的所有电影
	public ItemResult getItemsByCategoryCode(String categoryCode,int sort,int off,int len);
	
	//取得某部电影
	public Item getItemByCode(String categoryCode, String programId);
	
	//取得某部电影在分类中的位置
	public int getItemIndexByCode(String categoryCode,String programId);
	
	//查询
	public ItemResult search(String keyword, int sort, int off, int rowCnt);
	
	//取得播放地址
	public String getPlayUrl(String categoryCode,String itemCode,String videoCode,Integer bitRate);
	
	//取得多个分辨率的图片路径
	public String getSysImgPath();
}
