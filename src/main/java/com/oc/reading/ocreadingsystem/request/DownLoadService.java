/*
 * Downloads an installer package from a fixed URL as soon as the service is created, shows its
 * progress in a notification and opens the system installer when it finishes. onCreate starts a
 * DownLoadTask. Its onPreExecute posts the notification and sets apkDir. doInBackground then
 * streams the response to that path, checks the archive's signing certificates against the running
 * app's, and publishes progress at most every three seconds. onPostExecute reads the returned code
 * to either launch the installer or show a failure toast. In both branches it cancels the
 * notification and stops the service, which cannot be bound.
 */
package com.oc.reading.ocreadingsystem.request;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.tools.FileDirs;
import com.oc.reading.ocreadingsystem.tools.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SchemeRegistryFactory;

public class DownLoadService extends Service {

    /**
     * The running download, created once per service instance in onCreate.
     */
    private DownLoadTask downloadTask;
    private NotificationManager manager;
    private Notification notif;
    /**
     * Time of the last published progress update; starting at 0 makes the first chunk read publish
     * at once.
     */
    long mLastPostTime = 0;
    /**
     * Target path of the downloaded package, filled in onPreExecute and read again by the
     * signature check and the install intent.
     */
    private String apkDir ="";

    /**
     * The download is started from onCreate, not here, so a repeated start call while the service
     * is alive does not begin a second download.
     */
    public int onStartCommand(Intent intent, int flags, int startID) {
        return super.onStartCommand(intent, flags, startID);
    }

    public void onCreate() {
        super.onCreate();
        downloadTask = new DownLoadTask();
        // The thread pool executor runs the task in parallel instead of queueing it behind other
        // AsyncTasks, and the static url becomes urls[0] in doInBackground.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String url = "http://www.reading.example:8090/v1.0/ktnw/common/appDownload?os=Android&platform=2";

    class DownLoadTask extends AsyncTask<String, Integer, Integer> {
        protected void onPreExecute() {
            Intent appIntent = new Intent(Intent.ACTION_VIEW);
            Intent intent = new Intent();
            appIntent.setDataAndType(Uri.fromFile(new File("")),"application/vnd.android.package-archive");
            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, 0);
            manager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notif = new Notification();
            notif.icon = R.mipmap.app_icon;
            notif.tickerText = "下载";
            // This custom layout holds the progress bar and percentage text that onProgressUpdate
            // rewrites.
            notif.contentView = new RemoteViews(getBaseContext().getPackageName(),R.layout.layout_notification);
            notif.contentIntent = pendingIntent;
            notif.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL;//让通知无法取消
            manager.notify(0, notif);
            // Must be set here, on the main thread before doInBackground runs, because the
            // signature check reads apkDir after writing.
            apkDir = FileDirs.getStoragePath() + "/read.apk";
            super.onPreExecute();
        }

        protected Integer doInBackground(String... urls) {
            try {
                //与 OkHttpManager 同一设置：api.host 设置时主机名都解析到该地址
                HttpResponse res = new DefaultHttpClient(new PoolingClientConnectionManager(SchemeRegistryFactory.createDefault(),
                        host -> InetAddress.getAllByName(System.getProperty("api.host", host)))).execute(new HttpGet(urls[0]));
                // Only a 200 reply is downloaded; any other status skips to returning 1.
                if (res.getStatusLine().getStatusCode() == 200) {
                    HttpEntity entity = res.getEntity();
                    InputStream is = entity.getContent();
                    long total = entity.getContentLength();
                    FileOutputStream fileOutputStream = new FileOutputStream(FileDirs.getStoragePath() + "/read.apk");
                    int size = 0;
                    long count = 0;
                    byte[] buffer = new byte[1024];
                    while ((size = is.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, size);
                        count += size;
                        // Percentage of bytes received, e.g. 512000 of 1024000 gives 50.
                        int progress = (int) ((count / (float) total) * 100);
                        long nowTime = System.currentTimeMillis();
                        //这里是达到进度的三秒后才允许更新，否则不会更新(这里是用当前时间和上次post时间比较，大于三秒则更新)
                        if (nowTime - mLastPostTime >= 3000) {
                            publishProgress(progress);
                            mLastPostTime = nowTime;
                        }
                    }
                    //只安装与本应用同一证书签名的安装包，否则按下载失败处理
                    PackageManager pm = getPackageManager();
                    PackageInfo apk = pm.getPackageArchiveInfo(apkDir, PackageManager.GET_SIGNATURES);
                    // Fails when the archive can't be parsed (null) or when its signature array
                    // differs in count, order or content from the installed app's.
                    if (apk == null || !Arrays.equals(apk.signatures, pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures)) {
                        return 0;
                    }
                    // 9 is the only code onPostExecute treats as success.
                    return 9;
                }
            } catch (Exception e) {
                // Any I/O, parsing or lookup exception during download or checking counts as
                // failure.
                return 0;
            }
            // Reached only for a non-200 status; onPostExecute handles 1 the same as 0.
            return 1;
        }

        //进度条设置
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            MyLog.i("onProgressUpdate:"+progress[0]);
            // The bar's maximum is 100, matching the percentage computed in doInBackground.
            notif.contentView.setProgressBar(R.id.content_view_progress, 100, progress[0], false);
            notif.contentView.setTextViewText(R.id.content_view_text1,progress[0]+"%");
            manager.notify(0, notif);
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 9) {//下载成功
                Toast.makeText(getBaseContext(), "下载成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Points the installer at the same path the download was written to.
                intent.setDataAndType(Uri.parse("file://" + apkDir), "application/vnd.android.package-archive");
                getBaseContext().startActivity(intent);
                manager.cancel(0);//下载成功后，通知取消
                // Ends the service once the installer is launched; onDestroy only delegates to the
                // superclass.
                DownLoadService.this.stopSelf();
            } else {//下载出错或服务器未返回 200
                Toast.makeText(getBaseContext(), "下载失败", Toast.LENGTH_SHORT).show();
                manager.cancel(0);
                DownLoadService.this.stopSelf();
            }
        }
    }
}
