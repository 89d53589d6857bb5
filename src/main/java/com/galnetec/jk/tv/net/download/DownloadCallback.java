package com.galnetec.jk.tv.net.download;

import java.io.File;

import com.galnetec.jk.tv.e.callback.Header;
import com.galnetec.jk.tv.e.callback.HttpCallback;
import com.galnetec.jk.tv.logging.TvLog;

/**
 * Bridges a ranged resume of the task's file to the listener.
 */
class DownloadCallback extends HttpCallback {
	final DownloadTask task;
	final File file;

	DownloadCallback(DownloadTask task, File file) {
		this.task = task;
		this.file = file;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Stays true from onStart until onFinish, so isDownloading reports a transfer in progress.
		task.downloading = true;
		// Starts from the bytes already on disk: 400 of 1000 gives 40. Float division keeps the
		// fraction from truncating to 0.
		int progress = (int) ((file.length() / (float) task.fileSize) * 100);
		if (task.listener != null) {
			task.listener.onStart();
			task.listener.onProgress(progress);
		}
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
		TvLog.debug("test", "FileDownloader onProgress bytesWritten=" + bytesWritten + ";totalSize="
				+ totalSize);
		int progress = (int) ((bytesWritten / (float) totalSize) * 100);
		if (task.listener != null) {
			task.listener.onProgress(progress);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable t, File file) {
		if (task.listener != null) {
			task.listener.onFailure(statusCode, "", t);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		if (task.listener != null) {
			task.listener.onSuccess(statusCode, file);
		}
	}

	/**
	 * Clears downloading and drops the task from DownloadManager, so the next getTask for this key
	 * starts over with the size unknown.
	 */
	@Override
	public void onFinish() {
		super.onFinish();
		task.downloading = false;
		if (task.listener != null) {
			task.listener.onFinish();
		}
		DownloadManager.getInstance().removeTask(task);
	}

	// Resume from the bytes already on disk
	@Override
	public Header[] getHeaders() {
		Header[] headers = null;
		// No header when the file is missing, unwritable or empty, so the request starts at byte
		// 0. 4096 bytes on disk gives "bytes=4096-".
		if (file.exists() && file.canWrite()) {
			long downloadSize = file.length();
			if (downloadSize > 0) {
				headers = new Header[1];
				headers[0] = new Header(null, null);
				headers[0].setName("Range");
				headers[0].setValue("bytes=" + downloadSize + "-");
			}
		}
		return headers;
	}
}
