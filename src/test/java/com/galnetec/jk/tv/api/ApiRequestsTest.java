/*
 * Runs one request of each API request class through ApiRequest.execute against the test server
 * and checks a value from each answer. The helper call waits through TvHost until the callback
 * writes a status, asserts the "00" success status and returns the typed data, so a failing
 * request stops the test at that request. Some requests depend on earlier answers: the first
 * product's loan id drives the detail and purchase requests, and the profile's open id drives the
 * login confirmation.
 */
package com.galnetec.jk.tv.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.model.ReponseMode.CommonListResult;
import com.galnetec.jk.tv.model.ReponseMode.InvestRecord;
import com.galnetec.jk.tv.model.ReponseMode.P2pListResult;
import com.galnetec.jk.tv.model.ReponseMode.PendingPaymentResult;
import com.galnetec.jk.tv.model.ReponseMode.UserFundRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One request of each kind reaches the stand-in server, and its answer the caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest extends TvTest {


    /** Executes the request as the app does and gives the data of a successful answer. */
    private static <T> T call(ApiRequest<T> request) {
        // Slot 0 holds the status or an error text and slot 1 the data; the callback writes both,
        // and they are read after runUntil returns.
        Object[] answer = new Object[2];
        request.execute(null, new ResponseCallback<T>() {
            @Override
            public void onSuccess(String statusCode, String message, T data) {
                answer[0] = statusCode;
                answer[1] = data;
            }

            @Override
            public void onError(int statusCode, String message, Throwable error) {
                answer[0] = "error " + statusCode + " " + message;
            }
        });
        TvHost.runUntil(() -> answer[0] != null, 10000);
        // An error leaves its code and message in slot 0, so a failing assertion here shows why
        // the request failed.
        assertEquals("00", answer[0]);
        // The unchecked cast holds because slot 1 is written only by onSuccess, with a T.
        @SuppressWarnings("unchecked")
        T data = (T) answer[1];
        return data;
    }

    @Test
    public void eachRequestReachesTheServerAndItsAnswerTheCallback() {
        ProductListRequest products = new ProductListRequest();
        // A page size of 30 against 40 products gives a first page of exactly 30, which shows the
        // size setting reached the server.
        products.setPageSize(30);
        CommonListResult<P2pListResult> page = call(products);
        assertEquals(40, page.getTotalSize());
        assertEquals(30, page.getResults().size());
        String firstId = page.getResults().get(0).getLoanId();

        ProfitDetailRequest detail = new ProfitDetailRequest();
        detail.setTargetId(firstId);
        // The detail of the first product must carry the same title the list gave for it.
        assertEquals(page.getResults().get(0).getLoanTitle(), call(detail).getLoanTitle());

        PurchaseTargetRequest purchase = new PurchaseTargetRequest();
        purchase.setTargetId(firstId);
        // Only the success status is checked for a purchase; its data is discarded.
        call(purchase);

        String openId = call(new UserProfileRequest()).getOpenId();
        LoginConfirmRequest confirm = new LoginConfirmRequest();
        confirm.setData(openId);
        call(confirm);

        assertEquals(Long.valueOf(200800000L), call(new TotalTradeVolumeRequest()));
        assertEquals(3, call(new HomeBannerRequest()).getRollImgs().size());
        assertNotNull(call(new VersionUpdateRequest()));
        assertFalse(call(new MaintenanceStatusRequest()).isWhcheck());
        // Only the code's form is checked: 32 lowercase hexadecimal characters.
        assertTrue(call(new LoginQrCodeRequest()).getAtv().matches("[0-9a-f]{32}"));

        CommonListResult<UserFundRecord> funds = call(new UserFundRecordListRequest());
        assertEquals(12, funds.getTotalSize());
        FundRecordByDateRequest week = new FundRecordByDateRequest();
        week.setDays(7);
        // Asking for 7 days must narrow the 12 records to 3.
        assertEquals(3, call(week).getTotalSize());

        InvestRecordListRequest invest = new InvestRecordListRequest();
        invest.setStatus("repay");
        CommonListResult<InvestRecord> repaying = call(invest);
        assertEquals(5, repaying.getTotalSize());
        // The instanceof checks confirm the list elements were built as their model class from the
        // answer.
        assertTrue(repaying.getResults().get(0) instanceof InvestRecord);

        CommonListResult<PendingPaymentResult> pending = call(new PendingPaymentListRequest());
        assertEquals(8, pending.getTotalSize());
        assertTrue(pending.getResults().get(0) instanceof PendingPaymentResult);
    }
}
