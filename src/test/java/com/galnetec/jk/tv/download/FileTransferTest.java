/*
 * Tests uploads through HttpManager and downloads through DownloadManager's tasks. They run
 * against the server whose address comes from the environment and against small socket servers
 * started by the test with scripted answers. Listener callbacks append short strings to events,
 * and each test drives TvHost until the expected event appears, then checks the event order and
 * the bytes of the shared cache file. The downloads cover a HEAD step before the GET, resuming
 * from bytes already on disk, a server that ignores Range, a file already whole, error answers and
 * a closed port.
 */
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

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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
    /**
     * Read from the environment; if it is unset the value is null, and every address built from it
     * begins with "null".
     */
    private static final String BASE = System.getenv("GALNETEC_SERVER");
    /**
     * Headers that follow a status line. Closing the connection lets serve move to its next
     * answer, and the caller appends the body length, a blank line and the body, as in "200 OK" +
     * CLOSE + "0\r\n\r\n".
     */
    private static final String CLOSE = "\r\nConnection: close\r\nContent-Length: ";
    /**
     * Filled by the listeners in order of arrival; JUnit makes a new instance per test, so the
     * list starts empty.
     */
    private final List<String> events = new ArrayList<>();
    private File file;

    @Before
    public void setUp() throws Exception {
        // Every test reads and writes this one file in the app's cache directory, so whatever a
        // test puts there is the download's starting point.
        file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.bin");
    }

    /** A server on a free port that reads each request whole and sends the next answer, one a connection. */
    private static int serve(String... answers) throws IOException {
        // Port 0 lets the system pick a free port, which is returned once the serving thread has
        // started.
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            // The server socket closes once every answer is served or an I/O error ends the loop.
            try (ServerSocket closing = server) {
                for (String answer : answers) {
                    try (Socket socket = server.accept()) {
                        DataInputStream in = new DataInputStream(socket.getInputStream());
                        int length = 0;
                        // Reads header lines up to the blank one and keeps the last
                        // Content-Length, then reads the body whole, so the client has finished
                        // sending before the answer is written.
                        for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                            // Skipping the 16 characters of "Content-Length: " leaves the number,
                            // so "Content-Length: 20512" gives 20512.
                            length = line.startsWith("Content-Length: ") ? Integer.parseInt(line.substring(16)) : length;
                        }
                        in.readFully(new byte[length]);
                        // Only the "HTTP/1.1 " prefix is added; each scripted answer carries its
                        // own status, headers and body, sent as ISO-8859-1 bytes.
                        socket.getOutputStream().write(("HTTP/1.1 " + answer).getBytes(StandardCharsets.ISO_8859_1));
                    }
                }
            } catch (IOException e) {
                // the client went away
            }
        }).start();
        return server.getLocalPort();
    }

    /** Downloads url into file with a task of DownloadManager, recording what its listener hears. */
    private void download(String url) {
        // The manager hands out the task for the URL. The listener is set before download so the
        // first start event is recorded.
        DownloadTask task = DownloadManager.getInstance().getTask(url);
        task.setListener(new DownloadTask.DownloadListener() {
            public void onStart() {
                events.add("start");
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

            public void onFinish() {
                events.add("finish");
            }
        });
        task.download(url, file);
    }

    /** Uploads 20000 bytes with a field to url, recording the outcome; gives the progress reports. */
    private List<long[]> upload(String url) throws Exception {
        // 20000 zero bytes overwrite whatever an earlier step left in the file.
        Files.write(file.toPath(), new byte[20000]);
        List<long[]> progress = new ArrayList<>();
        HttpManager.getInstance().upload(null, url, Collections.singletonMap("name", "tv"), file, new HttpCallback() {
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
        // Waits for the first success or failure; progress reports are not added to events, so
        // they do not end the wait.
        TvHost.runUntil(() -> !events.isEmpty(), 10000);
        return progress;
    }

    @Test
    public void uploadSendsTheFileAndReportsItsProgress() throws Exception {
        List<long[]> progress = upload(BASE + "/upload");
        assertEquals("[success 200]", events.toString());
        // The multipart body (the file and the field) was written whole before the answer came.
        long[] last = progress.get(progress.size() - 1);
        // The total is larger than the file's 20000 bytes because it counts the whole multipart
        // body, including the field and the part headers.
        assertTrue(last[1] > 20000);
        assertEquals(last[1], last[0]);
    }

    @Test
    public void anUploadTheServerAsksForAgainIsSentAgainWhole() throws Exception {
        // 408: the client sends the request again.
        int port = serve("408 Request Timeout" + CLOSE + "0\r\n\r\n", "200 OK" + CLOSE + "0\r\n\r\n");
        // The last progress report equals its total, which shows the retried upload reached the
        // end of its body.
        List<long[]> progress = upload("http://127.0.0.1:" + port + "/upload");
        assertEquals("[success 200]", events.toString());
        long[] last = progress.get(progress.size() - 1);
        assertEquals(last[1], last[0]);
    }

    @Test
    public void aDownloadResumesFromTheBytesOnDiskToTheWholeFile() throws Exception {
        byte[] served = Files.readAllBytes(new File("stubs/server/files/update-2.1.0.bin").toPath());
        Files.write(file.toPath(), Arrays.copyOf(served, served.length / 4)); // a quarter already on disk
        download(BASE + "/files/update-2.1.0.bin");
        TvHost.runUntil(() -> events.contains("finish"), 10000); // onFinish closes every transfer
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        // The HEAD step, then the ranged GET from 25 %, ending in a partial-content success.
        assertEquals(Arrays.asList("start", "start", "progress 25"), events.subList(0, 3));
        // A ranged GET is answered with 206, and the task reports that status on success.
        assertEquals(Arrays.asList("progress 100", "success 206", "finish"), events.subList(events.size() - 3, events.size()));
    }

    @Test
    public void aDownloadWithNoSizeHeaderOrAlreadyWholeEnds() throws Exception {
        byte[] image = Files.readAllBytes(new File("stubs/server/img/banner1.png").toPath());
        Files.write(file.toPath(), Arrays.copyOf(image, 100)); // left by an earlier try
        // The image server's HEAD sends no Content-Length, and its GET the whole file for any Range.
        download(BASE + "/img/banner1.png");
        TvHost.runUntil(() -> events.contains("finish"), 10000);
        // The 100 stale bytes are replaced, not extended: the file ends up identical to the image.
        assertArrayEquals(image, Files.readAllBytes(file.toPath()));
        assertTrue(events.toString(), events.contains("success 200"));

        // Cleared so the second download's events are counted from zero.
        events.clear();
        Files.copy(new File("stubs/server/files/update-2.1.0.bin").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        download(BASE + "/files/update-2.1.0.bin");
        // With the whole file already on disk, the first two events must be start and success 200,
        // with no progress between them.
        TvHost.runUntil(() -> events.size() == 2, 10000);
        assertEquals("[start, success 200]", events.toString());
    }

    @Test
    public void anErrorAnswerToAResumeLeavesTheFileAsItWas() throws Exception {
        byte[] partial = new byte[100];
        Files.write(file.toPath(), partial);
        // The first answer serves the HEAD step with a 1000-byte size and range support; the
        // second answers the GET with 404 and a 9-byte body.
        int port = serve("200 OK\r\nAccept-Ranges: bytes" + CLOSE + "1000\r\n\r\n", "404 Not Found" + CLOSE + "9\r\n\r\nnot found");
        download("http://127.0.0.1:" + port + "/files/update.bin");
        TvHost.runUntil(() -> events.contains("finish"), 10000);
        assertTrue(events.toString(), events.contains("failure 404"));
        // The 100 bytes on disk come through the failed resume unchanged.
        assertArrayEquals(partial, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aFailingAddressReachesOnFailure() throws Exception {
        download(BASE + "/files/no-such-file.bin");
        // Opening and closing a server socket yields a port that was just free and now has no
        // listener, so the second download's connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        download("http://127.0.0.1:" + closedPort + "/files/update-2.1.0.bin");
        TvHost.runUntil(() -> events.size() == 4, 10000);
        assertEquals(Arrays.asList("start", "start"), events.subList(0, 2));
        // Two starts, then two failures in either order: the missing file fails with the server's
        // 404 and the refused connection with -1.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("failure 404", "failure -1")));
    }
}
