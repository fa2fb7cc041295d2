/*
 * Implements IDataCenter by passing each call straight to the FavoriteDao, BookmarkDao or
 * MessageDao singletons, as one shared lazily created instance. init must run before any other
 * call, because it hands every DAO the Context it later uses to reach its content provider. Beyond
 * that setup, DataProxy adds no checks and keeps no data of its own; results, nulls and exceptions
 * come back from the DAOs unchanged.
 */
package com.lanvezo.ott.proxy.data;

import android.content.Context;

import com.lanvezo.ott.intf.IDataCenter;

import java.util.List;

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
	 * Stores the application context rather than ct itself, so the long-lived DAO singletons hold
	 * a context tied to the whole app.
	 */
	@Override
	public void init(Context ct) {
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
	public void deleteFavorite(String itemCode, int type) {
		FavoriteDao.getInstance().delete(itemCode, type);
	}

	@Override
	public Favorite queryFavorite(String itemCode, int type) {
		return FavoriteDao.getInstance().query(itemCode, type);
	}

	@Override
	public List<Favorite> getAllFavorites() {
		return FavoriteDao.getInstance().queryAll();
	}

	@Override
	public void insertBookmark(Bookmark item) {
		// Inserts without the cloud flag, and fills CreateTime only if the caller left it empty.
		BookmarkDao.getInstance().insert(item);
	}

	@Override
	public void deleteBookmark(String itemCode, int type) {
		BookmarkDao.getInstance().delete(itemCode, type);
	}

	@Override
	public Bookmark queryBookmark(String itemCode, int type) {
		return BookmarkDao.getInstance().query(itemCode, type);
	}

	@Override
	public void updateBookmark(Bookmark item) {
		// BookmarkDao replaces CreateTime on the passed object before writing, so callers see a
		// changed item afterwards.
		BookmarkDao.getInstance().update(item);
	}

	@Override
	public List<Bookmark> getAllBookmarks() {
		// Can return null rather than an empty list when the query fails.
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
	public void deleteMessage(int id) {
		MessageDao.getInstance().deleteById(id);
	}

	@Override
	public void clearMessages() {
		MessageDao.getInstance().clear();
	}

	@Override
	public Message getMessage(int id) {
		return MessageDao.getInstance().query(id);
	}

	@Override
	public void clearMessage(int type) {
		MessageDao.getInstance().clear(type);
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
