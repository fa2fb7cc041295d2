/*
 * Exercises the data center's favorites, bookmarks and messages through IDataCenter after the
 * adapters are initialised. Favorites and bookmarks are addressed by item code plus type, so the
 * same code under another type is a different entry. Messages are inserted straight through
 * MessageDao, and the test expects the data center to see them. Message deletion is soft: counts
 * drop while getAllMessages still returns the rows.
 */
package com.lanvezo.ott.platform;

import com.lanvezo.ott.intf.IDataCenter;
import com.lanvezo.ott.proxy.data.Bookmark;
import com.lanvezo.ott.proxy.data.Favorite;
import com.lanvezo.ott.proxy.data.Message;
import com.lanvezo.ott.proxy.data.MessageDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataProxyTest extends PlatformTestSupport {

    /**
     * Builds a favorite with only code, type and title set; the create time is left to the insert.
     */
    private static Favorite favorite(String code, int type, String title) {
        Favorite f = new Favorite();
        f.setItemCode(code);
        f.setType(type);
        f.setItemTitle(title);
        return f;
    }

    private static Message message(String title, int type, String publishTime) {
        Message m = new Message();
        m.setTitle(title);
        m.setType(type);
        m.setPublishTime(publishTime);
        return m;
    }

    @Test
    public void favoritesStoredReadAndDeleted() {
        IDataCenter data = initAdapters().getDataCenter();
        data.insertFavorite(favorite("F1", 1, "First"));
        data.insertFavorite(favorite("F2", 1, "Second"));

        Favorite read = data.queryFavorite("F2", 1);
        assertEquals("Second", read.getItemTitle());
        // The insert fills in a create time that the test expects to be 14 characters long.
        assertEquals(14, read.getCreateTime().length());
        // The same code under another type finds nothing and gives null, not an empty object.
        assertNull(data.queryFavorite("F2", 2));
        assertEquals(2, data.getAllFavorites().size());

        data.deleteFavorite("F1", 1);
        assertNull(data.queryFavorite("F1", 1));
        data.clearFavorite();
        assertTrue(data.getAllFavorites().isEmpty());
    }

    @Test
    public void bookmarksStoredUpdatedAndDeleted() {
        IDataCenter data = initAdapters().getDataCenter();
        Bookmark mark = new Bookmark();
        mark.setItemCode("B1");
        mark.setType(2);
        mark.setItemTitle("Movie");
        mark.setPlayTime(120);
        data.insertBookmark(mark);

        Bookmark read = data.queryBookmark("B1", 2);
        assertEquals(120, read.getPlayTime());
        // The biz type was never set on the bookmark, yet it reads back as 3, so the store assigns
        // it.
        assertEquals(3, read.getBizType());

        read.setPlayTime(600);
        data.updateBookmark(read);
        assertEquals(600, data.queryBookmark("B1", 2).getPlayTime());
        // Updating rewrites the existing bookmark rather than adding a second one.
        assertEquals(1, data.getAllBookmarks().size());

        data.deleteBookmark("B1", 2);
        assertNull(data.queryBookmark("B1", 2));
        data.insertBookmark(mark);
        data.clearBookmark();
        assertTrue(data.getAllBookmarks().isEmpty());
    }

    @Test
    public void messagesCountedReadAndSoftDeleted() {
        IDataCenter data = initAdapters().getDataCenter();
        MessageDao dao = MessageDao.getInstance();
        dao.insert(message("old bulletin", 1, "20240101080000"));
        dao.insert(message("new bulletin", 1, "20240301080000"));
        dao.insert(message("notice", 2, "20240201080000"));

        assertEquals(3, data.getMsgCount());
        assertEquals(3, data.getMsgUnreadCount());
        // The bulletin is expected to be the type-1 message with the later publish time; the
        // notice has type 2 and is skipped.
        assertEquals("new bulletin", data.getBulletinMessage().getTitle());

        // The first unread message here is "new bulletin", since deleting it below leaves "old
        // bulletin" as the bulletin.
        Message first = data.getFirstUnreadMessage();
        // Status 1 marks the message read, so the unread count goes from 3 to 2.
        data.updateMessageById(first.getId(), 1);
        assertEquals(2, data.getMsgUnreadCount());
        assertEquals(1, data.getMessage(first.getId()).getStatus());

        data.deleteMessage(first.getId());
        assertEquals(2, data.getMsgCount());
        assertEquals("old bulletin", data.getBulletinMessage().getTitle());

        data.clearMessages();
        assertEquals(0, data.getMsgCount());
        // Cleared messages drop out of the count, from 3 to 0, yet all three rows still come back
        // from getAllMessages.
        assertEquals(3, data.getAllMessages().size());
    }
}
