/*
 * Forwards the events of a whole-file transfer to the task's listener. This path is taken when the
 * header request showed no Accept-Ranges. The task counts as downloading from onStart until
 * onFinish.
 */
package com.galnetec.jk.tv.net.download;

import java.io.File;

import com.galnetec.jk.tv.e.callback.Header;
import com.galnetec.jk.tv.e.callback.HttpCallback;
import com.galnetec.jk.tv.logging.TvLog;

class NoRangeCallback extends HttpCallback {
	final DownloadTask task;

	NoRangeCallback(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Unlike DownloadCallback, no starting progress is sent here, since nothing already on
		// disk is being resumed.
		task.downloading = true;
		if (task.listener != null) {
			task.listener.onStart();
		}
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
		TvLog.debug("test", "FileDownloader supportsRange false onProgress bytesWritten="
				+ bytesWritten + ";totalSize=" + totalSize);
		// When the response gives no total, the size learned from the header request is used
		// instead. For example, 300 bytes of a 1200-byte fileSize gives 25.
		int progress = (int) ((bytesWritten / (float) (totalSize <= 0 ? task.fileSize : totalSize)) * 100);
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
	 * As in DownloadCallback: clears downloading, reports onFinish and drops the task, so a later
	 * getTask for this key builds a new one.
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
}
