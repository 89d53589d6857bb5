package com.galnetec.jk.tv.net.download;

import java.io.File;

import com.galnetec.jk.tv.e.callback.Header;
import com.galnetec.jk.tv.e.callback.HttpCallback;
import com.galnetec.jk.tv.logging.TvLog;

/**
 * Copies the HEAD response into the task, then calls download again. With a size now set, that
 * call skips the HEAD step.
 */
class HeadCallback extends HttpCallback {
	final DownloadTask task;
	final File file;
	final String url;

	HeadCallback(DownloadTask task, File file, String url) {
		this.task = task;
		this.file = file;
		this.url = url;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (task.listener != null) {
			task.listener.onStart();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable t, File file) {
		TvLog.debug("test", "head onFailure statusCode=" + statusCode);
		if (task.listener != null) {
			task.listener.onFailure(statusCode, "", t);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		// Cleared first. Only an Accept-Ranges header turns it back on.
		task.supportsRange = false;
		for (Header header : headers) {
			String headerName = header.getName();
			if (DownloadTask.CONTENT_LENGTH_KEY.equals(headerName)) {
				// The first size seen wins: Content-Length or fileSize is taken only while
				// fileSize is at most 0. A non-numeric value throws NumberFormatException.
				if (task.fileSize <= 0) {
					task.fileSize = Long.parseLong(header.getValue());
				}
			} else if (DownloadTask.ACCEPT_RANGES_KEY.equals(headerName)) {
				task.supportsRange = true;
			} else if (DownloadTask.FILE_SIZE_KEY.equals(headerName) && task.fileSize <= 0) {
				task.fileSize = Long.parseLong(header.getValue());
			}
			TvLog.debug("test", "FileDownloader head onSuccess headerName=" + headerName
					+ ";fileSize=" + task.fileSize + ";supportsRange=" + task.supportsRange);
		}
		TvLog.debug("test", "FileDownloader head onSuccess soFile.length()=" + this.file.length()
				+ ";fileSize=" + task.fileSize + ";supportsRange=" + task.supportsRange);
		// Goes on if the file on disk is shorter than the size, e.g. 400 of 1000 bytes, or with no
		// size header at all (fileSize stays -1) as a whole-file transfer. A complete file is
		// reported as a success, and the task dropped as at the end of a transfer.
		if (this.file.length() < task.fileSize || task.fileSize < 0) {
			if (task.fileSize < 0) {
				task.fileSize = 0;
				task.supportsRange = false;
			}
			TvLog.debug("tv", "fileSize totallen=" + task.fileSize);
			task.download(url, this.file);
		} else {
			if (task.listener != null) {
				task.listener.onSuccess(statusCode, this.file);
			}
			DownloadManager.getInstance().removeTask(task);
		}
	}
}
