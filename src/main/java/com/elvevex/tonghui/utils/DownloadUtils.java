/*
 * Downloads a file with the system DownloadManager into the app's external Downloads folder and,
 * when that download succeeds, opens it with the package installer. The constructor enqueues the
 * download at once. A receiver registered on the application context for download-complete
 * broadcasts calls checkStatus(), which looks up this instance's downloadId. The receiver is
 * unregistered on failure, on success, or when the download has been removed. On success,
 * installAPK() builds a view intent for the saved file.
 */
package com.elvevex.tonghui.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownloadUtils {
    private Context mContext;
    private DownloadManager downloadManager;
    private DownloadReceiver receiver;
    private long downloadId;
    private String pathstr;
    private File fileUp;
    private String name;

    /**
     * 使用DownloadManager进行下载。
     */
    public DownloadUtils(Context context, String downUrl, String fileName, String title, String description) {
        this.mContext = context;
        downloadAPK(downUrl,fileName,title,description);
        name=fileName;
    }

    private void downloadAPK(String downUrl,String fileName, String title,String description) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
        request.setAllowedOverRoaming(false);   //不允许漫游
        request.setTitle(title);
        request.setDescription(description);
        request.setVisibleInDownloadsUi(true);
        // 设置下载位置
        fileUp = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        request.setDestinationUri(Uri.fromFile(fileUp));

        pathstr=fileUp.getAbsolutePath();

        // 初始化下载管理器
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            // 注册广播接收者，监听下载状态
            receiver = new DownloadReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            mContext.getApplicationContext().registerReceiver(receiver, filter);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        // enqueue returns the id that checkStatus() later filters on.
        if (downloadManager != null) {
            // 加入下载队列
            downloadId = downloadManager.enqueue(request);
        }
    }

    // 检查下载状态
    private void checkStatus() {
        LogUtil.e("11111113","2222");
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        // The switch has no case for pending, running or paused states, so those leave the
        // receiver registered. An empty cursor means the id no longer exists.
        Cursor c = downloadManager.query(query);
        try {
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            LogUtil.e("11111112","2222");
            switch (status) {
                //下载失败。
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    mContext.getApplicationContext().unregisterReceiver(receiver);
                    break;
                //下载成功。
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 反注册广播监听
                    mContext.getApplicationContext().unregisterReceiver(receiver);
                    //下载完成后安装apk
                    installAPK();
                    break;

            }
        } else if (c != null) {
            // 下载任务已被移除，反注册广播监听
            mContext.getApplicationContext().unregisterReceiver(receiver);
        }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 安装apk
     */
    private void installAPK() {
        // 进行权限的设置
        setPermission(pathstr);
        // The file is made readable by all before the intent is built. FLAG_ACTIVITY_NEW_TASK is
        // needed because mContext may not be an Activity, since this runs from a broadcast.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(pathstr);
            // The authority must match a FileProvider declared in the manifest, and the path must
            // lie under a directory it shares. The read grant lets the installer open the content
            // Uri.
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.elvevex.tonghui.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            LogUtil.e("111111","2132");
            intent.setDataAndType(Uri.fromFile(fileUp), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }
    private void setPermission(String absolutePath) {
        File file = new File(absolutePath);
        // ownerOnly false makes the file readable by every user, not just the app.
        file.setReadable(true, false);
    }
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("11111115","2222");
            checkStatus();
        }
    }
}
