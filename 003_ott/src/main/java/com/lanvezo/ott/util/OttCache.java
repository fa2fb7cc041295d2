/*
 * Keeps three small persistent lists of Record, Favorite and BookMark entries, each in its own
 * text file with one entry per line. Every operation reads the whole file into a new list and
 * changes that list in memory. For add and delete, it then writes the whole list back through
 * OttFileUtil; nothing is held between calls. Entries are keyed by item code plus type, kept
 * oldest first, and capped by a per-list count from OttServiceConstants. The three nested classes
 * follow the same pattern.
 */
package com.lanvezo.ott.util;

import com.lanvezo.ott.util.bean.BookMark;
import com.lanvezo.ott.util.bean.Favorite;
import com.lanvezo.ott.util.bean.Record;

import java.util.ArrayList;
import java.util.List;

public class OttCache {

	public static class RecordCache {

		/**
		 * This path is shared by every method of the class: the root directory constant joined
		 * with the record file name.
		 */
		static String fileName = OttServiceConstants.ROOT_FILE_PATH + OttServiceConstants.RECORD_FILE_NAME;

		private static void addRecordHistoryAll(List<Record> records) {
			try {
				// writeFile replaces the old file only after the write succeeds, so a failed write
				// keeps the old history.
				final List<String> sList = new ArrayList<String>();
				for (final Record r : records) {
					sList.add(r.toString());
				}
				final String[] ss = new String[sList.size()];
				OttFileUtil.writeFile(sList.toArray(ss), fileName);
			} catch (final Exception e) {
				e.printStackTrace();
			}

		}

		public static void addRecordHistory(Record record) {
			// Re-adding an item moves it to the end, because any matching entry is removed first.
			// The break is needed because removing an entry inside the for-each and then
			// continuing could throw ConcurrentModificationException.
			final List<Record> list = getAllRecordHistory();
			for (final Record r : list) {
				if (r.getItemCode().equals(record.getItemCode()) && r.getType() == record.getType()) {
					list.remove(r);
					break;
				}
			}
			// Oldest entries are dropped from the front until there is room. With a cap of 3,
			// [a,b,c] plus d gives [b,c,d]. Re-adding b to [a,b,c] gives [a,c], then [a,c,b].
			while (list.size() >= OttServiceConstants.USER_RECORD_COUNT) {
				list.remove(0);
			}
			list.add(record);
			// Write errors are caught inside addRecordHistoryAll, so this returns normally even
			// when nothing was saved.
			addRecordHistoryAll(list);
		}

		public static void deleteRecordHistory(final String ItemCode, final int type) {
			// Only the first match is removed, and the file is rewritten even when nothing
			// matched.
			final List<Record> list = getAllRecordHistory();
			for (final Record record : list) {
				if (record.getItemCode().equals(ItemCode) && record.getType() == type) {
					list.remove(record);
					break;
				}
			}
			addRecordHistoryAll(list);
		}

		public static Record getRecord(final String ItemCode, final int type) {
			final List<Record> list = getAllRecordHistory();
			// Returns the first entry with the same item code and type, or null if there is none.
			for (final Record record : list) {
				if (record.getItemCode().equals(ItemCode) && record.getType() == type) {

					return record;
				}
			}
			return null;
		}

		public static List<Record> getAllRecordHistory() {
			final List<Record> list = new ArrayList<Record>();
			try {
				// A missing file gives an empty list. If reading fails partway, the entries parsed
				// before the failure are still returned.
				OttFileUtil.readFile(fileName, new OttFileReadByLineListenerRecord(list));
			} catch (final Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		public static void clearRecordHistory() {
			// After this, reads find no file and return an empty list.
			OttFileUtil.deleteFile(fileName);
		}

		static class OttFileReadByLineListenerRecord implements OttFileUtil.OttFileReadByLineListener {
			List<Record> list = null;

			public OttFileReadByLineListenerRecord(List<Record> list) {
				this.list = list;
			}

			@Override
			public void readLine(String lineStr) {
				// Blank lines are skipped, and a line that Record.parseRecord turns into null is
				// dropped. So an entry survives a save and reload only if its toString form parses
				// back.
				if (lineStr == null || "".equals(lineStr.trim())) {
					return;
				}
				final Record r = Record.parseRecord(lineStr);
				if (r != null) {
					list.add(r);
				}
			}
		}

	}

	/**
	 * Uses the same scheme as RecordCache, with the favorite file and USER_FAVORITE_COUNT as the
	 * cap.
	 */
	public static class FavoriteCache {

		static String fileName = OttServiceConstants.ROOT_FILE_PATH + OttServiceConstants.FAVORITE_FILE_NAME;

		private static void addFavoriteHistoryAll(List<Favorite> favorites) {
			try {
				final List<String> sList = new ArrayList<String>();
				for (final Favorite f : favorites) {
					sList.add(f.toString());
				}
				final String[] ss = new String[sList.size()];
				OttFileUtil.writeFile(sList.toArray(ss), fileName);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

		public static void addFavoriteHistory(Favorite favorite) {
			final List<Favorite> list = getAllFavoriteHistory();
			for (final Favorite f : list) {
				if (f.getItemCode().equals(favorite.getItemCode()) && f.getType() == favorite.getType()) {
					list.remove(f);
					break;
				}
			}
			while (list.size() >= OttServiceConstants.USER_FAVORITE_COUNT) {
				list.remove(0);
			}
			list.add(favorite);
			addFavoriteHistoryAll(list);
		}

		public static void deleteFavoriteHistory(final String ItemCode, final int type) {
			final List<Favorite> list = getAllFavoriteHistory();
			for (final Favorite favorite : list) {
				if (favorite.getItemCode().equals(ItemCode) && favorite.getType() == type) {
					list.remove(favorite);
					break;
				}
			}
			addFavoriteHistoryAll(list);
		}

		public static Favorite getFavorite(final String ItemCode, final int type) {
			final List<Favorite> list = getAllFavoriteHistory();
			for (final Favorite favorite : list) {
				if (favorite.getItemCode().equals(ItemCode) && favorite.getType() == type) {

					return favorite;
				}
			}
			return null;
		}

		public static List<Favorite> getAllFavoriteHistory() {
			final List<Favorite> list = new ArrayList<Favorite>();
			try {
				OttFileUtil.readFile(fileName, new OttFileReadByLineListenerFavorite(list));
			} catch (final Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		public static void clearFavoriteHistory() {
			OttFileUtil.deleteFile(fileName);
		}

		static class OttFileReadByLineListenerFavorite implements OttFileUtil.OttFileReadByLineListener {
			List<Favorite> list = null;

			public OttFileReadByLineListenerFavorite(List<Favorite> list) {
				this.list = list;
			}

			@Override
			public void readLine(String lineStr) {
				if (lineStr == null || "".equals(lineStr.trim())) {
					return;
				}
				final Favorite f = Favorite.parseFavorite(lineStr);
				if (f != null) {
					list.add(f);
				}
			}
		}

	}

	/**
	 * Uses the same scheme again for bookmarks, capped at USER_BOOKMARK_COUNT.
	 */
	public static class BookMarkCache {

		static String fileName = OttServiceConstants.ROOT_FILE_PATH + OttServiceConstants.BOOKMARK_FILE_NAME;

		private static void addBookMarkHistoryAll(List<BookMark> bookMarks) {
			try {
				final List<String> sList = new ArrayList<String>();
				for (final BookMark b : bookMarks) {
					sList.add(b.toString());
				}
				final String[] ss = new String[sList.size()];
				OttFileUtil.writeFile(sList.toArray(ss), fileName);
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

		public static void addBookMarkHistory(BookMark bookMark) {
			final List<BookMark> list = getAllBookMarkHistory();
			for (final BookMark b : list) {
				if (b.getItemCode().equals(bookMark.getItemCode()) && b.getType() == bookMark.getType()) {
					list.remove(b);
					break;
				}
			}
			while (list.size() >= OttServiceConstants.USER_BOOKMARK_COUNT) {
				list.remove(0);
			}
			list.add(bookMark);
			addBookMarkHistoryAll(list);
		}

		public static void deleteBookMarkHistory(final String ItemCode, final int type) {
			final List<BookMark> list = getAllBookMarkHistory();
			for (final BookMark bookMark : list) {
				if (bookMark.getItemCode().equals(ItemCode) && bookMark.getType() == type) {
					list.remove(bookMark);
					break;
				}
			}
			addBookMarkHistoryAll(list);
		}

		public static BookMark getBookMark(final String ItemCode, final int type) {
			final List<BookMark> list = getAllBookMarkHistory();
			for (final BookMark bookMark : list) {
				if (bookMark.getItemCode().equals(ItemCode) && bookMark.getType() == type) {

					return bookMark;
				}
			}
			return null;
		}

		public static List<BookMark> getAllBookMarkHistory() {
			final List<BookMark> list = new ArrayList<BookMark>();
			try {
				OttFileUtil.readFile(fileName, new OttFileReadByLineListenerBookMark(list));
			} catch (final Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		public static void clearBookMarkHistory() {
			OttFileUtil.deleteFile(fileName);
		}

		static class OttFileReadByLineListenerBookMark implements OttFileUtil.OttFileReadByLineListener {
			List<BookMark> list = null;

			public OttFileReadByLineListenerBookMark(List<BookMark> list) {
				this.list = list;
			}

			@Override
			public void readLine(String lineStr) {
				if (lineStr == null || "".equals(lineStr.trim())) {
					return;
				}
				final BookMark b = BookMark.parseBookMark(lineStr);
				if (b != null) {
					list.add(b);
				}
			}
		}

	}

}
