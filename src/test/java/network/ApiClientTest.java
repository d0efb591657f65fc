/*
 * Exercises ApiClient's services and ResponseObserver against the StubServer, a refused local port
 * and a listening socket that never answers. call() subscribes an Outcome and waits until one of
 * its three callbacks has fired, so each test reads whichever field was filled. The last test
 * enqueues two raw calls on HttpClientHolder's client. It checks that CancelRequestListener and
 * ProgressCancelListener each make their own request fail when the dialog is cancelled.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellenex.hotfist.TestSupport;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.LoginWechatResponse;
import com.wellenex.hotfist.dialog.CustomProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import server.StubServer;

/** The app's ApiClient against the running server stand-in: answers, business errors and network failures. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private static final String PHONE = "13712345678";

    /** Keeps what reached which callback. */
    private static final class Outcome<T> extends ResponseObserver<T> {
        /**
         * Each field stays null until its callback runs; done() becomes true as soon as any one of
         * them is set.
         */
        BaseResponse<T> success;
        BaseResponse business;
        Throwable network;

        @Override
        public void onSuccess(BaseResponse<T> response) {
            success = response;
        }

        @Override
        public void onBusinessError(BaseResponse response) {
            business = response;
        }

        @Override
        public void onNetworkError(Throwable throwable) {
            network = throwable;
        }

        boolean done() {
            return success != null || business != null || network != null;
        }
    }

    private static <T> Outcome<T> call(Observable<?> request) {
        Outcome<T> outcome = new Outcome<>();
        // The request runs on the io scheduler and its callbacks are delivered on the main thread.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(outcome);
        TestSupport.waitFor(outcome::done);
        return outcome;
    }

    /**
     * Verification parameters for PHONE with the given code and isbind 0.
     */
    private static HashMap<String, Object> login(String smscode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isbind", "0");
        params.put("phone", PHONE);
        params.put("smscode", smscode);
        return params;
    }

    @Test
    public void requestAndAnswerCrossTheEnvelope() {
        StubServer server = TestSupport.server();
        HashMap<String, Object> sms = new HashMap<>();
        sms.put("opsrc", "1");
        sms.put("phone", PHONE);
        // An empty imgcode is sent along with the SMS request.
        sms.put("imgcode", "");
        // The SMS request must land in onSuccess with rc 0.
        assertEquals(0, call(ApiClient.getInstance().apiService.sendSmsCode(sms)).success.getRc());

        // Logs in with the code this server issued for PHONE, read back through smsCode.
        Outcome<LoginWechatResponse> login = call(ApiClient.getInstance().apiService.verifySmsCode(login(server.smsCode(PHONE))));
        assertEquals(PHONE, login.success.getModel().getUserinfo().getPhone());
        assertEquals("0", login.success.getModel().getUserrich().getViptype());
    }

    @Test
    public void businessErrorReachesOnBusinessError() {
        TestSupport.server();
        // 123456 is sent with no SMS request made for PHONE in this test, so the server answers
        // with a business error instead of a user.
        Outcome<LoginWechatResponse> login = call(ApiClient.getInstance().apiService.verifySmsCode(login("123456")));
        assertNull(login.success);
        // onBusinessError receives the server's rc and rd, here 1003 and its message.
        assertEquals(1003, login.business.getRc());
        assertEquals("请先获取验证码", login.business.getRd());
    }

    @Test
    public void unreachableServerReachesOnNetworkError() {
        // Port 1 on the local host refuses the connection, so the download fails before any
        // response arrives.
        Outcome<Object> download = call(ApiClient.getInstance().downloadApi.downloadFile("http://127.0.0.1:1/files/x.mp3"));
        // The exact class is compared, so a wrapped exception would fail the test.
        assertEquals(java.net.ConnectException.class, download.network.getClass());
    }

    @Test
    public void cancellingTheProgressDialogCancelsItsRequest() throws Exception {
        // A socket bound to a free port takes connections but never answers, so both calls hang
        // until they are cancelled; try-with-resources closes it at the end.
        try (ServerSocket silent = new ServerSocket(0)) {
            HttpClientHolder holder = HttpClientHolder.getInstance();
            // Counted down once per onFailure; await succeeds only after both calls have failed.
            CountDownLatch failed = new CountDownLatch(2);
            Request[] requests = new Request[2];
            for (int i = 0; i < 2; i++) {
                // Paths /0 and /1 keep the two requests apart.
                requests[i] = new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort() + "/" + i).build();
                holder.client.newCall(requests[i]).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        failed.countDown();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                    }
                });
            }
            CustomProgressDialog dialog = new CustomProgressDialog(RuntimeEnvironment.getApplication());
            // Calls onCancel directly instead of cancelling a shown dialog; requests[0] goes to
            // CancelRequestListener and requests[1] to ProgressCancelListener.
            new CancelRequestListener(holder, requests[0], dialog).onCancel(dialog);
            new ProgressCancelListener(holder, requests[1], dialog).onCancel(dialog);
            // Both failures must arrive within 10 seconds, or await returns false and the test
            // fails.
            assertTrue(failed.await(10, TimeUnit.SECONDS));
        }
    }
}
