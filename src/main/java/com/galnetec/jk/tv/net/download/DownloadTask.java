/*
 * Holds the state of one keyed download: whether a transfer is running, whether the server takes
 * byte ranges, the known size and a listener. It starts the request that fits that state through
 * HttpManager. The first call fetches headers with HeadCallback, which fills fileSize and
 * supportsRange and then calls download again. Later calls either resume with DownloadCallback or
 * fetch the whole file with NoRangeCallback.
 */
package com.galnetec.jk.tv.net.download;

import java.io.File;

import com.galnetec.jk.tv.e.manager.HttpManager;

public class DownloadTask {

	static final String FILE_SIZE_KEY = "fileSize";

	static final String CONTENT_LENGTH_KEY = "Content-Length";

	static final String ACCEPT_RANGES_KEY = "Accept-Ranges";

	public String key;

	boolean downloading = false;

	boolean supportsRange = true;

	/**
	 * -1 means the size is not known yet. HeadCallback sets it to 0 when no size header came back.
	 */
	long fileSize = -1;

	DownloadListener listener;

	public DownloadTask(String key) {
		this.key = key;
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public void clearListener() {
		this.listener = null;
	}

	public void download(String url, final File file) {
		// Size unknown yet: query the headers first, the head callback then calls back into download
		if (fileSize < 0 && supportsRange) {
			HttpManager.getInstance().downloadFile(null, url, null, file,
					new HeadCallback(this, file, url));
		} else {
			if (supportsRange) {
				HttpManager.getInstance().resumeDownload(null, url, null, file,
						new DownloadCallback(this, file));
			} else {
				HttpManager.getInstance().resumeDownload(null, url, null, file, new NoRangeCallback(
						this));
			}
		}
	}

	public static interface DownloadListener {
		public void onStart();

		public void onProgress(int progress);

		public void onSuccess(int statusCode, File file);

		public void onFailure(int statusCode, String error_msg, Throwable t);

		public void onFinish();
	}
}
