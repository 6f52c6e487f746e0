/*
 * Builds a four-character captcha image of 200 × 70 pixels. Characters from CHARS are drawn in
 * random dark colours, 45 pixels apart, with a small random vertical shift. The code text is
 * neither returned nor stored, so a caller gets only the bitmap.
 */
package com.galbevo.net.cn.easysolve.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：每次 createBitmap 生成四位新码并画成图片。
 */
public class Code {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static Code instance;
    private final Random random = new Random();

    public static Code getInstance() {
        // Created on first call. The check is unsynchronised, so a single instance holds only when
        // calls come from one thread.
        if (instance == null) {
            instance = new Code();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        String code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(200, 70, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        for (int i = 0; i < code.length(); i++) {
            // Each channel stays below 150, keeping the text dark on the white background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // x steps through 20, 65, 110 and 155, and the baseline varies from 50 to 59.
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 45, 50 + random.nextInt(10), paint);
        }
        return bitmap;
    }
}
