package com.test.bestvmediaplayer;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws the QR code of a text into a Bitmap, black modules on white.
 */
public class CreateQRImage {
	/**
	 * Requested width and height in pixels. The returned matrix may be larger, so the bitmap takes
	 * the matrix's own width and height.
	 */
	private static final int QR_SIZE = 200;

	/**
	 * Returns null when the text cannot be encoded.
	 */
	public static Bitmap createQRImage(String text) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
			int w = matrix.getWidth();
			int h = matrix.getHeight();
			int[] pixels = new int[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					// Row-major order: pixel (x, y) sits at y * w + x, e.g. (3, 2) in a 200-wide
					// image is index 403.
					pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}
}
