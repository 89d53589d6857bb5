/*
 * Exercises ApiRequest.send for the product list against the test server. One test waits for a
 * real answer and checks the page fields the callback receives. The other sends twice on the same
 * request and checks that only the second send reaches a callback. Each test drives TvHost until
 * the callbacks have written their results.
 */
package com.galnetec.jk.tv.api;

import static org.junit.Assert.assertEquals;

import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.model.ReponseMode.CommonListResult;
import com.galnetec.jk.tv.model.ReponseMode.P2pListResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The GET path: send → sendSimple → HttpEngine.get → GetCallback → ResultDelivery → the caller. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestSendTest extends TvTest {

    @Test
    public void aGetRequestReachesTheServerAndItsAnswerTheCallback() throws Exception {
        ProductListRequest request = new ProductListRequest();
        request.setPage(2);
        // A one-element array lets the anonymous callback store its result while the lambda given
        // to runUntil reads it; the wait ends once the slot is non-null or the 10000 limit is
        // reached.
        Object[] answer = new Object[1];
        request.send(null, new ResponseCallback<CommonListResult<P2pListResult>>() {
            @Override
            public void onSuccess(String statusCode, String message, CommonListResult<P2pListResult> data) {
                // Joins status, total size and page length, so success on page 2 gives "00 40 15";
                // an error writes a string starting with "error" that fails the comparison with
                // its code and message shown.
                answer[0] = statusCode + " " + data.getTotalSize() + " " + data.getResults().size();
            }

            @Override
            public void onError(int statusCode, String message, Throwable error) {
                answer[0] = "error " + statusCode + " " + message;
            }
        });
        TvHost.runUntil(() -> answer[0] != null, 10000);
        // The JSON query ({"data":{"page":2,…}}) arrives whole: page 2 of 15 of the 40 products.
        assertEquals("00 40 15", answer[0]);
    }

    @Test
    public void aSecondSendStopsTheFirstAndGetsOnlyItsOwnAnswer() {
        ProductListRequest request = new ProductListRequest();
        // The first send has no callback and keeps the default page; the test passes only if
        // nothing from it reaches the list.
        request.send(null, null);
        request.setPage(2);
        List<String> answers = new ArrayList<>();
        request.send(null, new ResponseCallback<CommonListResult<P2pListResult>>() {
            @Override
            public void onSuccess(String statusCode, String message, CommonListResult<P2pListResult> data) {
                answers.add(data.getResults().get(0).getLoanId());
            }

            @Override
            public void onError(int statusCode, String message, Throwable error) {
                answers.add("error " + statusCode);
            }
        });
        // drain lets all queued work run before the check, so the single entry shows that the
        // first send delivered nothing.
        TvHost.drain();
        assertEquals("[GT1016]", answers.toString());
    }
}
