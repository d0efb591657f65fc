/*
 * echo() builds a Retrofit with the app's GsonConverterFactory and the RxJava2 call adapter. Its
 * OkHttp interceptor answers every call with the request's own body plus tail, so no server is
 * contacted. A map sent as the body must come back parsed into BaseResponse<List<ReportTagBean>>.
 * With tail set to extra JSON, the response conversion must fail.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.ReportTagBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.gson.GsonConverterFactory;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Retrofit built as ApiClient builds it writes a JSON body and reads the JSON answer into beans. */
@RunWith(RobolectricTestRunner.class)
public class GsonConverterTest {
    interface Echo {
        @POST("echo")
        Observable<BaseResponse<List<ReportTagBean>>> echo(@Body Map<String, Object> body);
    }

    /**
     * Text appended after the echoed body: empty for the round trip, and "{}" for the
     * trailing-value case.
     */
    private String tail = "";

    /** Answers with the request's own body (plus tail), so the answer is what the request converter wrote. */
    private Echo echo() {
        // The interceptor builds the response without calling chain.proceed, so the base URL is
        // never reached.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            // Writes the converter's request body into a buffer; readByteString below drains it
            // into the response.
            request.body().writeTo(body);
            body.writeUtf8(tail);
            // The response reuses the request's content type, so the response converter reads it
            // as the same JSON.
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(request.body().contentType(), body.readByteString())).build();
        }).build();
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl("http://127.0.0.1/").client(client)
                .build().create(Echo.class);
    }

    @Test
    public void beanBodyRoundTrips() {
        Map<String, Object> tag = Collections.singletonMap("stagid", "s2");
        // Gson writes this as {"model":[{"stagid":"s2"}]}, which maps onto a model list of one
        // tag.
        Map<String, Object> body = Collections.singletonMap("model", Collections.singletonList(tag));
        BaseResponse<List<ReportTagBean>> response = echo().echo(body).blockingFirst();
        assertEquals("s2", response.getModel().get(0).getStagid());

        tail = "{}";
        try {
            echo().echo(body).blockingFirst();
            // The conversion error surfaces from blockingFirst as a RuntimeException, which is all
            // the catch requires.
            fail("a second JSON value after the answer must be refused");
        } catch (RuntimeException expected) {
        }
    }
}
