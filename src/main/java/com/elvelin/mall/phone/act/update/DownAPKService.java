/*
 * Downloads an APK in the background, shows its progress in a notification, and then opens the
 * installer. onCreate picks the download directory. onStartCommand reads the URL and file name
 * from the intent, refuses names that resolve outside that directory, and hands the download to
 * FileDownloadHelper together with a MyHandler. The handler reacts to what codes 0 (start), 1
 * (progress) and 2 (done), all on notification 1001. The builder and manager that case 0 creates
 * are reused by the later cases, so a start message has to arrive first.
 */
package com.elvelin.mall.phone.act.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.utils.FileDownloadHelper;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class DownAPKService extends Service {

	private FileDownloadHelper mDownloadHelper;
	private Handler mHandler;

	// 通知栏相关
	// 返回Notifi Manager对象
	private NotificationManager mNotificationManager = null;
	private NotificationCompat.Builder builder;

	private String APK_url = "";
	private String APK_dir = "";
	private String APK_Name = "";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initAPKDir();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 下载中进程被杀后系统重启服务时intent为null, 无下载地址可用
		if (intent == null) {
			stopSelf();
			// Not sticky, so the system will not restart the service again only to deliver another
			// null intent.
			return START_NOT_STICKY;
		}
		APK_url = intent.getStringExtra("apk_url");
		APK_Name = intent.getStringExtra("apk_name");
		// A name such as "../x.apk" resolves above APK_dir and stops the service before anything
		// is downloaded.
		if (!isInsideAPKDir(APK_Name)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// 初始化Handler
		mHandler = new MyHandler();
		mDownloadHelper = new FileDownloadHelper(mHandler);
		// 开始下载
		mDownloadHelper.newDownloadFile(APK_url, APK_dir + APK_Name);
		// The default return of Service.onStartCommand is START_STICKY, which leads to the
		// null-intent case above if the process is killed.
		return super.onStartCommand(intent, flags, startId);
	}

	// 判断信息的类型
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// 下载开始
				// 返回Notifi Manager对象
				mNotificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
				builder = new NotificationCompat.Builder(getApplicationContext());
				// 图标
				builder.setSmallIcon(R.drawable.ic_launcher);
				// 状态栏的通知提示
				builder.setTicker("正在下载新版本");
				builder.setContentTitle(APK_Name);
				builder.setContentText("正在下载,请稍后....");
				// 设置通知的数量
				builder.setNumber(0);
				// 点击后自动清除
				builder.setAutoCancel(true);
				// 发送通知
				mNotificationManager.notify(1001, builder.build());
				break;

			case 1:
				// 下载中
				int x = msg.arg1;
				int total = msg.arg2;
				// x代表当前完成的步数，total代表总步数
				builder.setProgress(total, x, false);
				// For example 512 of 2048 gives "25.00%".
				builder.setContentInfo(getPercent(x, total));
				mNotificationManager.notify(1001, builder.build());
				break;

			case 2:
				// 下载完成，安装
				String APKPath = APK_dir + APK_Name;
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				// The flag is needed because the activity is started from a service and not from
				// an activity.
				installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installIntent
						.setDataAndType(Uri.fromFile(new File(APKPath)),
								"application/vnd.android.package-archive");
				PendingIntent mPendingIntent = PendingIntent.getActivity(DownAPKService.this, 0, installIntent, 0);

				// 完成后变动
				builder.setContentText("下载完成,正在进行安装");
				builder.setContentIntent(mPendingIntent);
				mNotificationManager.notify(1001, builder.build());
				Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
				vibrator.vibrate(1000);

				// The installer is opened at once, and the notification also carries the same
				// intent for a later tap.
				startActivity(installIntent);

				// 结束当前Service
				stopSelf();

				break;
			}
		}
	}

	// isHasSdcard()为真时使用外部存储目录，否则使用应用内部目录
	private void initAPKDir() {
		if (!isHasSdcard()) {
			APK_dir = this.getApplicationContext().getFilesDir()
					.getAbsolutePath()
					+ "/apk/download/";
		} else {
			APK_dir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/apk/download/";
		}

		File destDir = new File(APK_dir);
		// 不存在，就创建该文件夹
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
	}

	// 判断文件是否位于下载目录内
	private boolean isInsideAPKDir(String name) {
		try {
			String base = new File(APK_dir).getCanonicalPath();
			String target = new File(APK_dir + name).getCanonicalPath();
			// Adding the separator keeps a sibling such as "downloadX" from passing a bare prefix
			// check. A name that resolves to the directory itself also fails.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			// If the canonical path cannot be resolved, the name is treated as outside the
			// directory.
			return false;
		}
	}

	// 外部存储是否已挂载
	private boolean isHasSdcard() {
		String state = Environment.getExternalStorageState();
		return (state.equals(Environment.MEDIA_MOUNTED));
	}

	// 获取下载百分比
	public String getPercent(int x, int total) {
		String result = "";// 接受百分比的值
		double x_double = x * 1.0;
		// Floating-point division, so a total of zero gives NaN or Infinity and no exception.
		double tempresult = x_double / total;
		// 百分比格式，保留2位小数
		DecimalFormat df1 = new DecimalFormat("0.00%");
		result = df1.format(tempresult);
		return result;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopSelf();
	}

}
