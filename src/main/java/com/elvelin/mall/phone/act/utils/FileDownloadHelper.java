/*
 * Downloads a URL to a local file on a new thread and reports progress to the caller's Handler.
 * newDownloadFile starts the thread, which runs download. Any exception is only logged, so the
 * handler then never gets message 2. download copies the body in 8 KB chunks and sends a progress
 * message only when the whole percentage changes.
 */
package com.elvelin.mall.phone.act.utils;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台线程下载文件, 通过Handler报告: what 0 开始, 1 进度(arg1 已下载字节, arg2 总字节), 2 完成
 */
public class FileDownloadHelper {
    private final Handler mHandler;

    public FileDownloadHelper(Handler handler) {
        mHandler = handler;
    }

    public void newDownloadFile(final String url, final String filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, filePath);
                } catch (Exception e) {
                    LogUtils.e("下载失败: " + e);
                }
            }
        }).start();
    }

    private void download(String url, String filePath) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = conn.getInputStream();
            int total = conn.getContentLength();
            out = new FileOutputStream(filePath);
            // Message 0 is sent only after the response stream and the output file are both open,
            // so a failure before this point sends no message.
            mHandler.sendEmptyMessage(0);
            byte[] buffer = new byte[8192];
            int done = 0;
            int lastPercent = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                // Long math keeps done*100 from overflowing int; for example, 4096 of 10000 gives
                // 40. When the length is unknown, total is not positive, percent stays 0 and only
                // the first chunk is reported.
                int percent = total > 0 ? (int) (done * 100L / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    mHandler.obtainMessage(1, done, total).sendToTarget();
                }
            }
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
            conn.disconnect();
        }
        // This runs after the finally block, so message 2 comes only after the streams are closed
        // and only if no exception was thrown.
        mHandler.sendEmptyMessage(2);
    }
}
