package com.lanvezo.ott.proxy.data;

import android.content.Context;

import com.lanvezo.ott.intf.IDataCenter;

import java.util.List;

/**
 * Single entry point for favorites, bookmarks and messages, passing each call to the matching DAO
 * singleton.
 */
public class DataProxy implements IDataCenter {

	private static DataProxy mInstance = null;

	public static DataProxy getInstance() {
		if (null == mInstance) {
			mInstance = new DataProxy();
		}
		return mInstance;
	}

	private DataProxy() {
	}

	/**
	 * Must run before any other method, because each DAO reaches the provider through the context
	 * set here.
	 */
	@Override
	public void init(Context ct) {
		// The application context is kept instead of the one passed in, since the singletons
		// outlive any single component.
		Context appCT = ct.getApplicationContext();
		MessageDao.getInstance().setContext(appCT);
		BookmarkDao.getInstance().setContext(appCT);
		FavoriteDao.getInstance().setContext(appCT);
	}

	@Override
	public void insertFavorite(Favorite item) {
		FavoriteDao.getInstance().insert(item);
	}

	@Override
	public void deleteFavorite(String ItemCode, int Type) {
		FavoriteDao.getInstance().delete(ItemCode, Type);
	}

	@Override
	public Favorite queryFavorite(String ItemCode, int Type) {
		return FavoriteDao.getInstance().query(ItemCode, Type);
	}

	@Override
	public List<Favorite> getAllFavorites() {
		return FavoriteDao.getInstance().queryAll();
	}

	/**
	 * Uses the insert without a cloud flag, so the CloudFlag column is never set through this
	 * path.
	 */
	@Override
	public void insertBookmark(Bookmark item) {
		BookmarkDao.getInstance().insert(item);
	}

	@Override
	public void deleteBookmark(String ItemCode, int Type) {
		BookmarkDao.getInstance().delete(ItemCode, Type);
	}

	@Override
	public Bookmark queryBookmark(String ItemCode, int Type) {
		return BookmarkDao.getInstance().query(ItemCode, Type);
	}

	/**
	 * Goes through BookmarkDao.update, which also resets the bookmark's CreateTime.
	 */
	@Override
	public void updateBookmark(Bookmark item) {
		BookmarkDao.getInstance().update(item);
	}

	@Override
	public List<Bookmark> getAllBookmarks() {
		return BookmarkDao.getInstance().queryAll();
	}

	@Override
	public int getMsgUnreadCount() {
		return MessageDao.getInstance().queryUnreadCount();
	}

	@Override
	public int getMsgCount() {
		return MessageDao.getInstance().queryCount();
	}

	@Override
	public List<Message> getAllMessages() {
		return MessageDao.getInstance().queryAll();
	}

	@Override
	public void deleteMessage(int Id) {
		MessageDao.getInstance().deleteById(Id);
	}

	@Override
	public void clearMessages() {
		MessageDao.getInstance().clear();
	}

	@Override
	public Message getMessage(int Id) {
		return MessageDao.getInstance().query(Id);
	}

	@Override
	public void clearMessage(int Type) {
		MessageDao.getInstance().clear(Type);
	}

	@Override
	public void updateMessageById(int id, int status) {
		MessageDao.getInstance().updateMsgStatus(id, status);
	}

	@Override
	public Message getBulletinMessage() {
		return MessageDao.getInstance()
				.getBulletinMessage();
	}

	@Override
	public Message getFirstUnreadMessage(){
		return MessageDao.getInstance().getFirstUnreadMessage();
	}

	@Override
	public void clearBookmark() {
		BookmarkDao.getInstance().clear();
	}

	@Override
	public void clearFavorite() {
		FavoriteDao.getInstance().clear();
	}
}
