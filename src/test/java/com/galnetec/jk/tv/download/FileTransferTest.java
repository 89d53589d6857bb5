package com.galnetec.jk.tv.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.e.callback.Header;
import com.galnetec.jk.tv.e.callback.HttpCallback;
import com.galnetec.jk.tv.e.manager.HttpManager;
import com.galnetec.jk.tv.net.download.DownloadManager;
import com.galnetec.jk.tv.net.download.DownloadTask;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Upload, and DownloadManager's tasks driving HttpEngine's HEAD step and ranged resume. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest extends TvTest {
    private static final String BASE = System.getenv("GALNETEC_SERVER");
    private final List<String> events = new ArrayList<>();
    private File file;

    @Before
    public void setUp() throws Exception {
        file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.bin");
    }

    /** Downloads url into file with a task of DownloadManager, recording what its listener hears. */
    private void download(String url) {
        DownloadTask task = DownloadManager.getInstance().getTask(url);
        task.setListener(new DownloadTask.DownloadListener() {
            public void onComplete() {
                events.add("complete");
            }

            public void onProgress(int progress) {
                events.add("progress " + progress);
            }

            public void onSuccess(int statusCode, File f) {
                events.add("success " + statusCode);
            }

            public void onFailure(int statusCode, String error, Throwable t) {
                events.add("failure " + statusCode);
            }

            public void onCancel() {
                events.add("cancel");
            }
        });
        task.download(url, file);
    }

    @Test
    public void uploadSendsTheFileAndReportsItsProgress() throws Exception {
        Files.write(file.toPath(), new byte[20000]);
        List<long[]> progress = new ArrayList<>();
        HttpManager.getInstance().upload(null, BASE + "/upload", Collections.singletonMap("name", "tv"), file, new HttpCallback() {
            public void onProgress(long current, long total) {
                progress.add(new long[] {current, total});
            }

            public void onSuccess(int statusCode, Header[] headers, File f) {
                events.add("success " + statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable error, File f) {
                events.add("failure " + statusCode);
            }
        });
        TvHost.runUntil(() -> !events.isEmpty(), 10000);
        assertEquals("[success 200]", events.toString());
        // The multipart body (the file and the field) was written whole before the answer came.
        long[] last = progress.get(progress.size() - 1);
        assertTrue(last[1] > 20000);
        assertEquals(last[1], last[0]);
    }

    @Test
    public void aDownloadResumesFromTheBytesOnDiskToTheWholeFile() throws Exception {
        byte[] served = Files.readAllBytes(new File("stubs/server/files/update-2.1.0.bin").toPath());
        Files.write(file.toPath(), Arrays.copyOf(served, served.length / 4)); // a quarter already on disk
        download(BASE + "/files/update-2.1.0.bin");
        TvHost.runUntil(() -> events.contains("cancel"), 10000); // onCancel closes every transfer
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        // The HEAD step, then the ranged GET from 25 %, ending in a partial-content success.
        assertEquals(Arrays.asList("complete", "complete", "progress 25"), events.subList(0, 3));
        assertEquals(Arrays.asList("progress 100", "success 206", "cancel"), events.subList(events.size() - 3, events.size()));
    }

    @Test
    public void aFailingAddressReachesOnFailure() throws Exception {
        download(BASE + "/files/no-such-file.bin");
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        download("http://127.0.0.1:" + closedPort + "/files/update-2.1.0.bin");
        TvHost.runUntil(() -> events.size() == 4, 10000);
        assertEquals(Arrays.asList("complete", "complete"), events.subList(0, 2));
        assertTrue(events.toString(), events.containsAll(Arrays.asList("failure 404", "failure -1")));
    }
}
