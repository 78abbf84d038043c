/*
 * Checks a server for a newer build of the running app and, if there is one, offers to download
 * and open its package. start() runs CheckVersion, whose background step calls GetVersionJson and
 * whose UI step compares the reply's versionCode with the installed one and may call getAPKDialog.
 * Accepting that dialog runs GetAPK, which streams the package into the app's files directory
 * under APK_NAME and then hands it to openFile. isRunningInBg, read by CheckVersion, decides
 * whether a progress dialog and the up-to-date or failure toasts appear, and delFile removes the
 * stored package.
 */
package com.ixvazo.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ixvazo.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import net.ixvazo.boss.utils.JSONUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressWarnings({"deprecation", "serial", "rawtypes", "unchecked"})
public class CheckUpdate {
	// Used for every dialog, toast, package lookup and files-directory access in this class and in
	// both tasks.
	private Activity activity;
	// When false, which is the default, CheckVersion shows no progress dialog and no up-to-date or
	// failure toast, but an update dialog still appears when a newer version is found.
	private boolean isRunningInBg = false;
	private final static String APK_NAME = "Update.apk";

	public CheckUpdate(Activity activity) {
		this.activity = activity;
	}

	// CheckVersion reads this in both onPreExecute and onPostExecute, so set it before start() for
	// the dialog and the toasts to follow the same value.
	public void setIsRunningInBg(boolean isRunningInBg) {
		this.isRunningInBg = isRunningInBg;
	}

	// A new CheckVersion is made on each call because an AsyncTask instance can be executed only
	// once, and execute must be called on the UI thread.
	public void start() {
		CheckVersion checkVersion = new CheckVersion();
		checkVersion.execute();
	}

	// Shows the server's description with an update button; when forceUpgrade is true, no "later"
	// button is added.
	private void getAPKDialog(final String apkUrl, String description,
			boolean forceUpgrade) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("检测到新版本").setMessage(description);
			if (!forceUpgrade) {
				builder.setNegativeButton("稍候再说", null);
			}
			builder.setPositiveButton("立即更新",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface,
								int i) {
							dialoginterface.dismiss();
							// A fresh GetAPK is made for each click, since an AsyncTask instance
							// runs only once.
							GetAPK getAPK = new GetAPK(apkUrl);
							getAPK.execute();
						}
					});
			builder.create().show();
		} catch (Exception e) {
		}

	}

	// Asks the system to view the file with the MIME type from getMIMEType, so an .apk goes to
	// whatever handles package archives; FLAG_ACTIVITY_NEW_TASK lets that activity start in its
	// own task.
	private void openFile(File f) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);

		String type = getMIMEType(f);
		intent.setDataAndType(Uri.fromFile(f), type);
		activity.startActivity(intent);
	}

	private String getMIMEType(File f) {
		String type = "";
		String fName = f.getName();
		/* 获取扩展名 */
		String end = fName
				.substring(fName.lastIndexOf(".") + 1, fName.length())
				.toLowerCase();
		if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		} else {
			type = "*";
		}

		if (end.equals("apk")) {
		} else {
			type += "/*";
		}
		return type;
	}

	// Background version check whose result is null whenever the manifest lookup, the request or
	// the parsing failed.
	private class CheckVersion extends AsyncTask<String, String, UpdateEntity> {

		private ProgressDialog progressDialog;

		@Override
		protected UpdateEntity doInBackground(String... params) {
			try {
				return GetVersionJson(activity);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		}

		/**
		 * The cancelable progress dialog exists only when isRunningInBg is true. Cancelling it
		 * calls cancel(true), after which AsyncTask skips onPostExecute, so no dialog or toast
		 * follows.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			if (isRunningInBg) {
				progressDialog = ProgressDialog.show(activity, "",
						"正在检查最新版本,请稍候...");
				progressDialog.setCancelable(true);
				progressDialog
						.setOnCancelListener(new ProgressDialog.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								cancel(true);
							}
						});
			}
		}

		@Override
		protected void onPostExecute(UpdateEntity result) {
			super.onPostExecute(result);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// An update is offered only for a strictly greater versionCode: a server value of 12
			// against an installed 12 counts as up to date.
			if (result != null) {
				try {
					int clientVersion = activity.getPackageManager()
							.getPackageInfo(activity.getPackageName(), 0).versionCode;
					if (result.getVersionCode() > clientVersion) {
						getAPKDialog(result.getDownloadURL(),
								result.getDescription(),
								result.getForceUpgrade());
					} else {
						if (isRunningInBg)
							Toast.makeText(activity, "当前已是最新版本!",
									Toast.LENGTH_SHORT).show();
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				if (isRunningInBg)
					Toast.makeText(activity, "检测失败,请稍候再试!",
							Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Downloads the package at apkURL and publishes the running byte count so the dialog can show
	// a percentage. It returns 1 after the whole body is written and 0 on any exception.
	private class GetAPK extends AsyncTask<String, Integer, Integer> {
		private ProgressDialog progressDialog;
		private String apkURL;
		/**
		 * Content length reported by the server, set in doInBackground before the first chunk is
		 * published, and -1 when the server sends no length.
		 */
		int fileSize;

		public GetAPK(String apkURL) {
			this.apkURL = apkURL;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(activity);
			progressDialog.setCancelable(true);
			progressDialog.setTitle("正在下载安装包,请稍候...");
			progressDialog.setProgress(0);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setIndeterminate(false);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// The result is 1 only when doInBackground reached the end of the stream without an
			// exception.
			if (result == 1) {
				File file = activity.getFilesDir();
				File tempFile = new File(file, APK_NAME);
				openFile(tempFile);
			} else {
				Toast.makeText(activity, "下载安装包失败,请稍候再试!",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// values[0] is the cumulative byte count: 512000 bytes of a 1024000-byte package gives
			// 512000*100/1024000 = 50.
			super.onProgressUpdate(values);
			// long arithmetic, so a package over 21 MB gives no overflow; an unknown size shows 0
			progressDialog.setProgress(fileSize > 0 ? (int) (values[0] * 100L / fileSize) : 0);
		}

		@SuppressLint({ "WorldReadableFiles" })
		@Override
		protected Integer doInBackground(String... params) {
	        HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpUriRequest httpGet = new HttpGet(apkURL);
		        // When NetworkInfoHelper returns a proxy host for the current connection, the
		        // request is sent through it.
		        HttpHost localHttpHost = NetworkInfoHelper.getHost(NetworkInfoHelper.getProxyParams(activity));
		        if (localHttpHost != null) {
		            ConnRouteParams.setDefaultProxy(httpGet.getParams(), localHttpHost);
		        }
		        HttpResponse httpResponse = httpClient.execute(httpGet);
		        HttpEntity httpEntity = httpResponse.getEntity();
				InputStream is = httpEntity.getContent();
				// getContentLength returns -1 when the length is unknown, and the cast keeps that
				// -1.
				fileSize = (int) httpEntity.getContentLength();
				if (is == null) {
					throw new RuntimeException("stream is null");
				}

				FileOutputStream fos = activity.openFileOutput(APK_NAME,
						Context.MODE_WORLD_READABLE);
				byte buf[] = new byte[1024];
				int downLoadedFileSize = 0;
				// Copies the body in 1024-byte chunks until read returns -1 at the end of the
				// stream. After each chunk the running total is published, such as 1024 and then
				// 2048.
				do {
					int numread = is.read(buf);
					if (numread == -1) {
						break;
					}
					fos.write(buf, 0, numread);

					downLoadedFileSize += numread;
					publishProgress(downLoadedFileSize);
				} while (true);
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			} finally {
				// also closes the connection and its input stream
				httpClient.getConnectionManager().shutdown();
			}
			return 1;
		}
	}

	// Reads the service URL and the product name from the manifest meta-data keys "checkupdateurl"
	// and "product". It then requests apkUrl + "GetVersionJson" with product and system=android as
	// parameters and 30-second connect and read timeouts. Request and parse failures are logged
	// and give null, while a failing manifest lookup is thrown to the caller.
	public UpdateEntity GetVersionJson(Context context) throws Exception {
		ApplicationInfo appInfo = context.getPackageManager()
				.getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
		String apkUrl = appInfo.metaData.getString("checkupdateurl");
		String product = appInfo.metaData.getString("product");
		String jsonString = "";
		final String method = "GetVersionJson";
		HashMap<String, String> Data = new HashMap<String, String>();
		Data.put("product", product);
		Data.put("system", "android");
		UpdateEntity updateInfo;
		try {
			jsonString = HttpClientRequestGet.executeGet(apkUrl + method, Data,
					30000, 30000, context);
			Log.v(method, jsonString);
			// The anonymous TypeToken subclass carries UpdateEntity as the target type for
			// JSONUtils.
			updateInfo = JSONUtils.fromJson(jsonString,
					new TypeToken<UpdateEntity>() {
					});
		} catch (Exception e) {
			Log.v(method, e.getMessage());
			updateInfo = null;
		}
		return updateInfo;
	}

	// Deletes the package file that GetAPK stores, if it exists; the result of delete is not
	// checked.
	public static void delFile(Activity activity) {
		File file = activity.getFilesDir();
		File tempFile = new File(file, APK_NAME);
		if (tempFile.exists()) {
			tempFile.delete();
		}
	}

	// Model of the server reply; onPostExecute reads versionCode, description, forceUpgrade and
	// downloadURL from it.
	private class UpdateEntity {
		private int versionCode;
		private String versionName;
		private String description;
		private boolean forceUpgrade;
		private String downloadURL;
		private String updateTime;

		public int getVersionCode() {
			return versionCode;
		}

		public void setVersionCode(int versionCode) {
			this.versionCode = versionCode;
		}

		public String getVersionName() {
			return versionName;
		}

		public void setVersionName(String versionName) {
			this.versionName = versionName;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public boolean getForceUpgrade() {
			return forceUpgrade;
		}

		public void setForceUpgrade(boolean forceUpgrade) {
			this.forceUpgrade = forceUpgrade;
		}

		public String getDownloadURL() {
			return downloadURL;
		}

		public void setDownloadURL(String downloadURL) {
			this.downloadURL = downloadURL;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}
	}
}
