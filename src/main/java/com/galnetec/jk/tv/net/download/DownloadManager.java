/*
 * Keeps one process-wide map from a string key to its DownloadTask. getTask returns the stored
 * task or creates and stores a new one, and removeTask drops a task by its key.
 */
package com.galnetec.jk.tv.net.download;

import java.util.HashMap;
import java.util.Map;

public class DownloadManager {

	private static DownloadManager instance = new DownloadManager();

	private Map<String, DownloadTask> tasks;

	private DownloadManager() {
		tasks = new HashMap<String, DownloadTask>();
	}

	public static DownloadManager getInstance() {
		return instance;
	}

	public DownloadTask getTask(String key) {
		DownloadTask task;
		if (tasks.get(key) == null) {
			task = new DownloadTask(key);
			tasks.put(key, task);
		} else {
			task = tasks.get(key);
		}
		return task;
	}

	public void removeTask(DownloadTask task) {
		tasks.remove(task.key);
	}
}
