package cn.tordarel.cloudinterface.cloud;

import cn.tordarel.cloudinterface.dto.AbleCloudDto;
import cn.tordarel.cloudinterface.dto.CloudListDto;
import cn.tordarel.cloudinterface.dto.DeleteCloudDto;
import cn.tordarel.cloudinterface.dto.EditCloudAppData;
import cn.tordarel.cloudinterface.dto.EditCloudDto;
import cn.tordarel.cloudinterface.dto.InsertCloudAppData;
import cn.tordarel.cloudinterface.dto.InsertCloudDto;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Each job of main against a MockWebServer: the request that CloudClient sends, and the reply it
 * returns.
 */
class CloudClientTest {
    private static final String APP_KEY = "testKey";
    private static final String APP_SECRET = "testSecret";
    private static final String REPLY = "{\"code\":0,\"msg\":\"ok\",\"data\":{}}";
    private static final String EXE = "F:\\web\\dolit211101-alpha\\files\\v3\\aa\\pp.exe";

    private MockWebServer server;
    private CloudClient cloudClient;

    @BeforeEach
    void start() throws IOException {
        server = new MockWebServer();
        server.start();
        // The reply to the first request of each test.
        server.enqueue(new MockResponse().setBody(REPLY));
        cloudClient = new CloudClient(APP_KEY, APP_SECRET, server.url("").toString().replaceAll("/$", ""));
    }

    @AfterEach
    void stop() throws IOException {
        server.shutdown();
    }

    @Test
    void listSendsEveryFilterInTheQuery() throws InterruptedException {
        CloudListDto cloudListDto = new CloudListDto();
        cloudListDto.setPage(1);
        cloudListDto.setLimit(10);
        assertEquals(REPLY, cloudClient.DoGet("/open/v1/app_cloud/list", cloudListDto));
        Map<String, String> expected = new HashMap<>();
        expected.put("page", "1");
        expected.put("limit", "10");
        expected.put("cate_name", "");
        expected.put("app_code", "");
        expected.put("status", "");
        expected.put("app_cate_no", "");
        expected.put("computer_no", "");
        assertSent("GET", "/open/v1/app_cloud/list", expected);
        // A filter left null is not sent.
        server.enqueue(new MockResponse().setBody(REPLY));
        cloudClient.DoGet("/open/v1/app_cloud/list", new CloudListDto(1, 10, "", null, "", "", ""));
        expected.remove("app_code");
        assertSent("GET", "/open/v1/app_cloud/list", expected);
    }

    @Test
    void addSendsItsEntriesAsJson() throws InterruptedException {
        InsertCloudAppData[] insertCloudAppData = new InsertCloudAppData[2];
        insertCloudAppData[0] = new InsertCloudAppData("10.0.0.21,39.28.124.3", "", "", "", 1, 1);
        insertCloudAppData[1] = new InsertCloudAppData("10.0.0.183,39.93.34.99", "a.exe", "v.exe", "-x", 2, 3);
        InsertCloudDto insertCloudDto = new InsertCloudDto("exampleName", "mode1", EXE, "", "", "note", 2, 2, insertCloudAppData);
        assertEquals(REPLY, cloudClient.DoPost("/open/v1/app_cloud/add_common", insertCloudDto));
        Map<String, String> expected = new HashMap<>();
        expected.put("app_name", "exampleName");
        expected.put("app_mode_no", "mode1");
        expected.put("exe_path", EXE);
        expected.put("view_path", "");
        expected.put("args", "");
        expected.put("mark", "note");
        expected.put("pre_start_streamer_count", "2");
        expected.put("streamer_count", "2");
        expected.put("app_data", "[{\"peer\":\"10.0.0.21,39.28.124.3\",\"exe_path\":\"\",\"view_path\":\"\",\"args\":\"\",\"pre_start_streamer_count\":1,\"streamer_count\":1},"
                + "{\"peer\":\"10.0.0.183,39.93.34.99\",\"exe_path\":\"a.exe\",\"view_path\":\"v.exe\",\"args\":\"-x\",\"pre_start_streamer_count\":2,\"streamer_count\":3}]");
        assertSent("POST", "/open/v1/app_cloud/add_common", expected);
    }

    @Test
    void deleteSendsTheAppCateNos() throws InterruptedException {
        assertEquals(REPLY, cloudClient.DoPost("/open/v1/app_cloud/del_batch", new DeleteCloudDto("no1,no2")));
        Map<String, String> expected = new HashMap<>();
        expected.put("app_cate_nos", "no1,no2");
        assertSent("POST", "/open/v1/app_cloud/del_batch", expected);
    }

    @Test
    void editSendsItsEntriesAsJson() throws InterruptedException {
        EditCloudAppData[] editCloudAppData = new EditCloudAppData[1];
        editCloudAppData[0] = new EditCloudAppData("app1", "pc-7", "p.exe", "v.exe", "-y", 2, 3);
        EditCloudDto editCloudDto = new EditCloudDto("no1", "exampleName", "mode1", EXE, "view.exe", "-z", 4, 5, editCloudAppData);
        assertEquals(REPLY, cloudClient.DoPost("/open/v1/app_cloud/edit", editCloudDto));
        Map<String, String> expected = new HashMap<>();
        expected.put("app_cate_no", "no1");
        expected.put("name", "exampleName");
        expected.put("app_mode_no", "mode1");
        expected.put("path", EXE);
        expected.put("view_process", "view.exe");
        expected.put("args", "-z");
        expected.put("pre_start_streamer_count", "4");
        expected.put("streamer_count", "5");
        expected.put("app_data", "[{\"app_no\":\"app1\",\"computer_no\":\"pc-7\",\"path\":\"p.exe\",\"view_process\":\"v.exe\",\"args\":\"-y\",\"pre_start_streamer_count\":2,\"streamer_count\":3}]");
        assertSent("POST", "/open/v1/app_cloud/edit", expected);
    }

    @Test
    void disableSendsTheStatusAndAppCateNos() throws InterruptedException {
        assertEquals(REPLY, cloudClient.DoPost("/open/v1/app_cloud/disable_batch", new AbleCloudDto(2, "no1,no2")));
        Map<String, String> expected = new HashMap<>();
        expected.put("status", "2");
        expected.put("app_cate_nos", "no1,no2");
        assertSent("POST", "/open/v1/app_cloud/disable_batch", expected);
    }

    @Test
    void applySendsTheMapEntries() throws InterruptedException {
        Map<String, String> expected = new HashMap<>();
        expected.put("app_code", "code1");
        expected.put("app_args", "a b+c&d");
        expected.put("minute", "30");
        expected.put("type", "1");
        assertEquals(REPLY, cloudClient.DoPost("/open/v1/apply/idle_unstart_streamer", new HashMap<String, Object>(expected)));
        assertSent("POST", "/open/v1/apply/idle_unstart_streamer", expected);
    }

    @Test
    void nullDtoSendsTheAuthFieldsAloneAndEachCallIsSignedAnew() throws InterruptedException {
        server.enqueue(new MockResponse().setBody(REPLY));
        cloudClient.DoGet("/open/v1/app_cloud/list", null);
        Map<String, String> first = assertSent("GET", "/open/v1/app_cloud/list", new HashMap<>());
        cloudClient.DoPost("/open/v1/app_cloud/list", null);
        Map<String, String> second = assertSent("POST", "/open/v1/app_cloud/list", new HashMap<>());
        assertNotEquals(first.get("rand_str"), second.get("rand_str"));
        assertNotEquals(first.get("sign"), second.get("sign"));
    }

    @Test
    void errorStatusReturnsItsBodyAndRefusedConnectionThrows() throws IOException {
        assertEquals(REPLY, cloudClient.DoGet("/open/v1/app_cloud/list", null));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":500}"));
        assertEquals("{\"code\":500}", cloudClient.DoPost("/open/v1/app_cloud/edit", null));
        server.shutdown();
        RuntimeException e = assertThrows(RuntimeException.class, () -> cloudClient.DoGet("/open/v1/app_cloud/list", null));
        assertInstanceOf(IOException.class, e.getCause());
    }

    /**
     * Checks the next recorded request: its method and path, that its fields are the four auth
     * fields and the expected ones, and that its sign is right. Returns all its fields.
     */
    private Map<String, String> assertSent(String method, String path, Map<String, String> expected) throws InterruptedException {
        RecordedRequest request = server.takeRequest();
        assertEquals(method, request.getMethod());
        HttpUrl url = request.getRequestUrl();
        assertEquals(path, url.encodedPath());
        if (method.equals("POST")) {
            assertNull(url.query());
            url = HttpUrl.parse("http://localhost/?" + request.getBody().readUtf8());
        }
        Map<String, String> fields = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            fields.put(name, url.queryParameter(name));
        }
        String inner = DigestUtils.md5Hex(APP_SECRET + "tordarel-cloud-openapi-v1" + fields.get("rand_str"));
        assertEquals(DigestUtils.md5Hex(APP_KEY + inner + fields.get("request_time")), fields.get("sign"));
        assertEquals(APP_KEY, fields.get("app_key"));
        Map<String, String> rest = new HashMap<>(fields);
        rest.keySet().removeAll(Arrays.asList("app_key", "rand_str", "request_time", "sign"));
        assertEquals(expected, rest);
        return fields;
    }
}
