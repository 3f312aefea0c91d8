/*
 * Turns a bitmap into a round avatar in two steps, which process chains together.
 */
package com.rennonix.net;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 头像处理: 缩成正方形, 再裁成圆形.
 */
public final class BitmapProcessor {

	private BitmapProcessor() {
	}

	public static Bitmap process(Bitmap bitmap) {
		return round(scale(bitmap));
	}

	public static Bitmap scale(Bitmap bitmap) {
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// Resizes without cropping, so a 200x100 bitmap becomes 100x100 with its width squeezed by
		// half.
		return Bitmap.createScaledBitmap(bitmap, side, side, true);
	}

	public static Bitmap round(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The circle is drawn first in the default mode. SRC_IN then keeps bitmap pixels only
		// where that circle is opaque, and reversing the two steps loses the mask.
		canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return out;
	}
}
