/*
 * Storage contract for favorites, bookmarks and messages. Favorites and bookmarks are found by a
 * content id paired with a content type, and messages by an int id.
 */
package com.lanvezo.ott.intf;

import com.lanvezo.ott.proxy.data.Bookmark;
import com.lanvezo.ott.proxy.data.Favorite;
import com.lanvezo.ott.proxy.data.Message;

import java.util.List;

/**
 * <p>Description: 数据中心</p>
 */
public interface IDataCenter extends IBase {

    // Favorite
    void insertFavorite(Favorite fav);

    /**
     * Delete and query both need the same id and type pair used to find the entry.
     */
    void deleteFavorite(String contentId, int contentType);

    Favorite queryFavorite(String contentId, int contentType);

    List<Favorite> getAllFavorites();

    // Bookmark
    void insertBookmark(Bookmark mark);

    void deleteBookmark(String contentId, int contentType);

    Bookmark queryBookmark(String contentId, int contentType);

    /**
     * Unlike insertBookmark, this changes an entry that already exists.
     */
    void updateBookmark(Bookmark mark);

    List<Bookmark> getAllBookmarks();


    // Message
    int getMsgCount();

    List<Message> getAllMessages();

    int getMsgUnreadCount();

    /**
     * Soft-deletes the message with this id.
     */
    void deleteMessage(int id);

    void clearMessages();

    Message getMessage(int id);

    /**
     * Clears only messages of the given type, while clearMessages takes no filter.
     */
    void clearMessage(int type);

    /**
     * Sets the status of the message with this id.
     */
    void updateMessageById(int id,int status);

    Message getBulletinMessage();

    Message getFirstUnreadMessage();

    void clearBookmark();

    void clearFavorite();
}
