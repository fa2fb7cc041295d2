/*
 * Provides low-level file helpers: zip extraction, whole-file text writes, line-by-line reads
 * passed to a listener, deletion and loading of properties files. Text is read and written in the
 * CHARSET encoding, UTF-8. The write methods first create any missing parent directory and the
 * target file through makeDirAndFile. Bad arguments make decompress, writeFile and readFile return
 * without doing anything, and failures while closing streams are logged through OttLog.
 */
package com.lanvezo.ott.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件操作.<br>
 * 包括zip,txt等格式的操作.<br>
 * 设计原则：<br>
 * 只提供基础类公共支持，尽量不涉及项目代码逻辑。<br>
 */
public class OttFileUtil {

	/**
	 * Size in bytes (65536) of the copy buffer in decompress and of the buffered readers and
	 * writers.
	 */
	static int BYTE_BUFFER_SIZE = 64 * 1024;
	static String FILE_SEPARATOR = File.separator;

	public interface OttFileReadByLineListener {
		public void readLine(String lineStr);
	}

	/**
	 * 解压文件.
	 * 
	 * @param srcFile
	 * @param destFile
	 * @throws Exception
	 */
	public static void decompress(File srcFile, File destFile) throws Exception {
		// A missing or non-file source does nothing. A destination that is not an existing
		// directory falls back to the zip's own directory.
		if (srcFile == null || !srcFile.isFile()) {
			return;
		}
		if (destFile == null || !destFile.isDirectory()) {
			destFile = srcFile.getParentFile();
		}
		ZipInputStream in = null;
		BufferedOutputStream out = null;
		try {
			in = new ZipInputStream(new FileInputStream(srcFile));
			ZipEntry entry = null;
			final byte[] b = new byte[BYTE_BUFFER_SIZE];
			int len = -1;
			// The canonical form resolves ".." and links, so the prefix check below compares real
			// locations. The trailing separator stops a sibling directory such as out2 from
			// matching out.
			final String destPath = destFile.getCanonicalPath() + FILE_SEPARATOR;
			while ((entry = in.getNextEntry()) != null) {
				final File file = new File(destFile.getAbsolutePath() + FILE_SEPARATOR + entry.getName());
				// 跳过解压后位于目标目录之外的条目
				if (!file.getCanonicalPath().startsWith(destPath)) {
					continue;
				}
				// A directory entry only creates the directory. For a file entry, the parent is
				// created in case the zip lists files without their directories.
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				} else if (!file.getParentFile().isDirectory()) {
					file.getParentFile().mkdirs();
				}
				// Each entry is read to its end into its own file, overwriting any existing file.
				// out is closed and nulled so that finally closes only a stream left open by an
				// exception.
				out = new BufferedOutputStream(new FileOutputStream(file));
				while (-1 != (len = in.read(b))) {
					out.write(b, 0, len);
				}
				out.close();
				out = null;
			}
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (final IOException e) {
					OttLog.w(e);
				}
				out = null;
			}
			if (in != null) {
				try {
					in.close();
				} catch (final IOException e) {
					OttLog.w(e);
				}
				in = null;
			}
		}
	}

	/**
	 * 写文件。
	 * 
	 * @param strings
	 *            写入内容。
	 * @param descFile
	 *            目标文件。
	 * @param append
	 *            拼接方式。
	 * @throws Exception
	 */
	public static void writeFile(String strings, String descFile, boolean append) throws Exception {
		// isNull trims, so content made only of whitespace is not written, and a blank path is
		// refused with a warning.
		if (CommonTool.isNull(strings) || CommonTool.isNull(descFile)) {
			OttLog.w("error param strings=" + strings + "  descFile=" + descFile);
			return;
		}
		makeDirAndFile(descFile);

		BufferedOutputStream out = null;
		try {
			// With append false an existing file is overwritten; with append true the bytes go at
			// its end.
			final byte[] src = strings.getBytes(CHARSET);
			out = new BufferedOutputStream(new FileOutputStream(descFile, append));
			out.write(src);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (final IOException e) {
					OttLog.w(e);
				}
				out = null;
			}
		}
	}

	static String CHARSET = "UTF-8";

	/**
	 * 写文件。
	 * 
	 * @param strings
	 *            写入内容。
	 * @param descFile
	 *            目标文件。
	 * @throws Exception
	 */
	public static void writeFile(String[] strings, String descFile) throws Exception {
		// Each string becomes one line; an empty array truncates the file to empty, and a null
		// array throws. The lines are written beside the file, which is replaced only after the
		// write succeeds, so a failed write keeps the old content.
		if (CommonTool.isNull(descFile)) {
			OttLog.w("error param strings=" + strings + "  descFile=" + descFile);
			return;
		}
		// Creating the target and its parent directory first makes sure the .tmp file beside it
		// can be created.
		makeDirAndFile(descFile);

		OutputStreamWriter out = null;
		BufferedWriter bw = null;
		try {
			out = new OutputStreamWriter(new FileOutputStream(descFile + ".tmp"), CHARSET);
			bw = new BufferedWriter(out, BYTE_BUFFER_SIZE);
			for (final String s : strings) {
				bw.write(s);
				bw.newLine();
			}
		} finally {
			if (bw != null) {
				bw.close();
			}
			if (out != null) {
				try {
					out.close();
				} catch (final IOException e) {
					OttLog.w(e);
				}
			}
		}
		new File(descFile + ".tmp").renameTo(new File(descFile));
	}

	/**
	 * 读文件.<br>
	 * 注意：内部逻辑通过回调函数调用外部逻辑.
	 * 
	 * @param file
	 *            读文件路径。
	 * @throws Exception
	 */
	public static void readFile(String file, OttFileReadByLineListener callBack) throws Exception {
		if (CommonTool.isNull(file)) {
			OttLog.w("error param file=" + file);
			return;
		}
		// A missing file is not an error: the callback is simply never called.
		if (!new File(file).exists()) {
			return;
		}
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			isr = new InputStreamReader(new FileInputStream(file), CHARSET);
			br = new BufferedReader(isr, BYTE_BUFFER_SIZE);
			String temp = "";
			while ((temp = br.readLine()) != null) {
				// Lines arrive in file order without their terminators. An exception from the
				// callback stops the read and propagates after the streams are closed.
				callBack.readLine(temp);
			}
		} finally {
			if (br != null) {
				br.close();
			}
			if (isr != null) {
				isr.close();
			}
		}
	}

	/**
	 * 删除文件.
	 * 
	 * @param fileName
	 */
	public static void deleteFile(String fileName) {
		final File file = new File(fileName);
		// Only regular files are deleted; directories and missing paths are left alone.
		if (file.exists() && file.isFile()) {
			file.delete();
		}
	}

	/**
	 * 创建文件和目录.
	 * 
	 * @param fileName
	 */
	private static void makeDirAndFile(String fileName) {
		try {
			final File file = new File(fileName);
			// Existing files are not touched. Any failure here is swallowed, so the later open is
			// what reports it.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
		} catch (final Exception e) {
		}
	}

	/**
	 * 以properties格式读取文件内容.
	 * 
	 * @param innerFile
	 * @return
	 */
	public static Properties getFileProperties(String innerFile) {
		InputStream in = null;
		Properties prop = new Properties();
		try {
			prop = new Properties();
			in = new BufferedInputStream(new FileInputStream(innerFile), BYTE_BUFFER_SIZE);
			prop.load(in);
		} catch (final Exception e) {
			// On any failure the error is logged and the returned Properties may be empty.
			OttLog.e(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (final IOException e) {
					OttLog.w(e);
				}
				in = null;
			}
		}
		return prop;
	}
}
