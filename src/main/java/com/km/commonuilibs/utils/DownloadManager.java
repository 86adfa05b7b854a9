/*
 * Builds an okdownload DownloadTask that fetches url into the folder at filePath under the name
 * filename, and attaches tag to the task before returning it.
 */
package com.km.commonuilibs.utils;

import android.net.Uri;

import com.liulishuo.okdownload.DownloadTask;

import java.io.File;

public class DownloadManager {
    /**
     * 创建任务
     */
    public static DownloadTask createTask(String url, String filename, String filePath, String tag) {
        Uri uri = Uri.fromFile(new File(filePath));
        DownloadTask mTask = new DownloadTask(url, uri, 0, 1024 * 4, 1024 * 16, 1024 * 64, 2000, true, 1, null, filename, false, false, null, null, null);
        mTask.setTag(tag);
        return mTask;
    }
}
