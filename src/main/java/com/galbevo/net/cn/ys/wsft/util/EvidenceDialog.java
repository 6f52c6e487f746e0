/*
 * Shows a downloaded evidence file full-screen in a Dialog. The constructor picks the view from
 * fileType: a PDFView for "pdf", a VideoView for "mp4", and an ImageView for anything else.
 */
package com.galbevo.net.cn.ys.wsft.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * 全屏查看下载的质证文件：pdf 用 PDFView，mp4 用 VideoView，其余按图片显示。
 */
public class EvidenceDialog extends Dialog {

    public EvidenceDialog(Activity activity, String fileType, String filePath) {
        // The full-screen no-title theme lets the chosen view fill the whole display.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view;
        // The match ignores case, so "PDF" works too. A null fileType matches neither branch and
        // is shown as an image.
        if ("pdf".equalsIgnoreCase(fileType)) {
            PDFView pdfView = new PDFView(activity, null);
            pdfView.fromFile(new File(filePath)).load();
            view = pdfView;
        } else if ("mp4".equalsIgnoreCase(fileType)) {
            VideoView videoView = new VideoView(activity);
            videoView.setVideoPath(filePath);
            // Playback starts only once the video is prepared, so start is never called on an
            // unloaded source.
            videoView.setOnPreparedListener(mp -> videoView.start());
            view = videoView;
        } else {
            ImageView imageView = new ImageView(activity);
            // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the
            // ImageView blank.
            imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
            view = imageView;
        }
        setContentView(view);
    }
}
