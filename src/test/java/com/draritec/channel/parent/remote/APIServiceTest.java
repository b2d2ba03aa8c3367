/*
 * Checks APIService calls built by RetroClass against a MockWebServer, from both sides of the
 * wire. Each test queues canned JSON bodies, runs the calls synchronously with execute(), then
 * compares the decoded models and the request the server recorded. The server answers and
 * takeRequest() returns requests in arrival order, so the queued bodies must match the order of
 * the calls. start() and stop() give every test its own server.
 */
package com.draritec.channel.parent.remote;

import static org.junit.Assert.assertEquals;

import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.stalker.model.TokenInfoResponse;
import com.draritec.channel.xc.model.LoginResponse;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** APIService calls made through RetroClass decode the server's answers into the models. */
@RunWith(RobolectricTestRunner.class)
public class APIServiceTest {
    private MockWebServer server;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * A new service is made for each call, always rooted at the current test's server.
     */
    private APIService api() {
        return RetroClass.getAPIService(server.url("/").toString());
    }

    @Test
    public void xtreamCallsSendCredentialsAndDecode() throws Exception {
        // Both bodies are queued first; the login call gets the first and the categories call the
        // second.
        server.enqueue(new MockResponse().setBody("{\"user_info\":{\"auth\":1,\"exp_date\":\"1800000000\"},\"server_info\":{\"timezone\":\"Europe/Paris\"}}"));
        server.enqueue(new MockResponse().setBody("[{\"category_id\":\"7\",\"category_name\":\"News\",\"parent_id\":0}]"));
        LoginResponse login = api().authentication("demo", "pw").execute().body();
        assertEquals(1, login.getUser_info().getAuth());
        assertEquals("Europe/Paris", login.getServer_info().getTimezone());
        RecordedRequest request = server.takeRequest();
        // The exact path is pinned, so any change in how the query string is put together fails
        // here.
        assertEquals("/player_api.php?&username=demo&password=pw", request.getPath());

        List<CategoryModel> categories = api().get_live_categories("demo", "pw").execute().body();
        // The JSON keys category_id and category_name come back through getId and getName.
        assertEquals("7", categories.get(0).getId());
        assertEquals("News", categories.get(0).getName());
        assertEquals("/player_api.php?action=get_live_categories&username=demo&password=pw", server.takeRequest().getPath());
    }

    @Test
    public void portalHandshakeSendsHeadersAndDecodesToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"js\":{\"token\":\"ABC123\"}}"));
        // The first argument comes out as the Referer header and the second as the Cookie header,
        // while the path carries a handshake with an empty token.
        TokenInfoResponse response = api().get_token_info("http://portal/c/", "mac=00:1A:79:00:00:01").execute().body();
        assertEquals("ABC123", response.getTokenModel().getToken());
        RecordedRequest request = server.takeRequest();
        assertEquals("/portal.php?action=handshake&type=stb&token=&JsHttpRequest=1-xml", request.getPath());
        assertEquals("mac=00:1A:79:00:00:01", request.getHeader("Cookie"));
        assertEquals("http://portal/c/", request.getHeader("Referer"));
    }
}
