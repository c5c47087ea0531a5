/*
 * Sends signed HTTP requests to an open API and returns each reply body as a string. Every call
 * starts a form with the four signing fields from setKey, then appends the caller's object
 * flattened by setParams and toJsonMap. DoGet moves every pair into the query string, while DoPost
 * sends the pairs as a form body. The OkHttpClient and credentials are set once in the constructor
 * and shared by all calls, and a fresh random string and timestamp are made for each call. Any
 * IOException is rethrown unchecked.
 */
package cn.tordarel.cloudinterface.cloud;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Client for the cloud app open API.
 * Every request carries the app key, a random string, the request time and an MD5-based sign.
 */
public class CloudClient {
    private OkHttpClient client;
    private String appKey;
    /**
     * Used only to compute the sign; it is never added to a request field itself.
     */
    private String appSecret;
    /**
     * Joined to each path by plain string concatenation, so exactly one side should carry the
     * slash; a trailing slash here plus "/open/v1/..." gives a double slash.
     */
    private String baseUrl;

    /**
     * Create new signed request client
     *
     * @param appKey 应用Key
     * @param appSecret 应用秘钥
     * @param baseUrl 域名
     */
    public CloudClient(String appKey, String appSecret, String baseUrl) {
        this.baseUrl = baseUrl;
        this.appKey = appKey;
        this.appSecret = appSecret;
        // One client per instance, so every call reuses its connection pool; a connect slower than
        // 5 s or a read stalled over 20 s throws IOException, which the request methods wrap in
        // RuntimeException.
        client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The randStr and requestTime sent in the form are the same values fed into the sign, so the
     * receiver can recompute it; requestTime is epoch milliseconds written as decimal digits.
     */
    private FormBody.Builder setKey(String appKey, String appSecret) {
        Long requestTime = System.currentTimeMillis();
        String randStr = generateRandStr(32);
        String sign = generateSign(appKey, randStr, appSecret, requestTime);
        FormBody.Builder requestBodyBuilder = new FormBody.Builder();
        requestBodyBuilder.add("app_key", appKey);
        requestBodyBuilder.add("rand_str", randStr);
        requestBodyBuilder.add("request_time", requestTime.toString());
        requestBodyBuilder.add("sign", sign);
        return requestBodyBuilder;
    }

    // 生成随机字符串
    private static String generateRandStr(int length) {
        // Each of the length characters is drawn uniformly from these 62 letters and digits, so a
        // 32-character string has 62^32 possible values.
        String candidateChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();

        Random random = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(candidateChars.charAt(random.nextInt(candidateChars.length())));
        }

        return sb.toString();
    }

    // 生成签名
    private static String generateSign (String appKey, String randStr, String appSecret, long requestTime) {
        // 计算字符串拼接的MD5值
        String key = appSecret + "tordarel-cloud-openapi-v1" + randStr;
        // The sign is md5Hex(appKey + md5Hex(appSecret + fixed string + randStr) + requestTime),
        // both in lowercase hex; getBytes uses the platform default charset, which only matters
        // for non-ASCII keys.
        return DigestUtils.md5Hex((appKey + DigestUtils.md5Hex(key.getBytes()) + requestTime).getBytes());
    }


    /**
     * doing get request
     * @param url Request Path
     * @param dto Request DTO
     * @return response body
     */
    public String DoGet(String url, Object dto) {
        // 设置请求参数
        FormBody.Builder requestBodyBuilder = setKey(this.appKey, this.appSecret);
        // 如果有参数则设置参数 无参数可以传null
        setParams(dto, requestBodyBuilder);
        // The form is built only to reuse its ordered name/value pairs; for GET they are copied
        // into the query string and the body itself is not sent.
        FormBody requestBody = requestBodyBuilder.build();
        // addQueryParameter percent-encodes each name and value, so callers pass raw, unencoded
        // values.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(this.baseUrl + url).newBuilder();
        for (int i = 0; i < requestBody.size(); i++) {
            String name = requestBody.name(i);
            String value = requestBody.value(i);
            urlBuilder.addQueryParameter(name, value);
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        try {
            Response response = this.client.newCall(request).execute();
            // The body is read as text whatever the HTTP status, so an error reply is returned the
            // same way as a success.
            return response.body().string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Uses the same signing and flattening as DoGet, but posts the pairs as an
     * application/x-www-form-urlencoded body; a Map works as dto as well as a DTO, since toJsonMap
     * serialises any object.
     */
    public  String DoPost(String url, Object dto) {
        // 设置请求参数
        FormBody.Builder requestBodyBuilder = setKey(this.appKey, this.appSecret);
        setParams(dto, requestBodyBuilder);
        FormBody requestBody = requestBodyBuilder.build();

        // 创建请求对象
        Request request = new Request.Builder()
                .url(this.baseUrl + url)
                .post(requestBody)
                .build();
        // 发送请求
        try {
            Response response = this.client.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Adds each top-level DTO field as one form field; a null field is left out. Nested arrays or
     * objects are sent as the Java toString of the List or Map, not as JSON.
     */
    private void setParams(Object data, FormBody.Builder requestBodyBuilder) {
        // A null dto serialises to JSON null, which reads back as a null map, so this early return
        // adds no fields.
        Map<String, Object> jsonMap = this.toJsonMap(data);
        // 无参数时不追加
        if (jsonMap == null) {
            return;
        }
        // Jackson reads a JSON object into an insertion-ordered map, so DTO fields follow the
        // signing fields in their serialised order.
        for (String key : jsonMap.keySet()) {
            if (jsonMap.get(key) != null) {
                requestBodyBuilder.add(key, jsonMap.get(key).toString());
            }
        }
    }

    private <T> Map<String, Object> toJsonMap(T data) {
        Map<String, Object> jsonMap = null;
        try {
            // A new ObjectMapper is made on each call; nothing is cached between calls.
            ObjectMapper objectMapper = new ObjectMapper();
            String jsonData = objectMapper.writeValueAsString(data);
            jsonMap = objectMapper.readValue(jsonData, Map.class);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
        return jsonMap;
    }
}
