/*
 * Copies an HttpRequest into a KORequest that treats the url as a full address, then posts it
 * through a KORequestWorker. The callback does nothing with the response.
 */
package cn.elreza.ko.http;

import android.content.Context;

import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

import java.util.Map;

/**
 * 发送 HttpRequest(POST 表单, 参数不合并不加密), 不关心结果.
 */
public final class RequestSender {

    public static void send(Context context, HttpRequest httpRequest) {
        KORequest request = new KORequest(httpRequest.url, false);
        // With both flags off, each parameter goes out as its own plain form field rather than as
        // one merged, encrypted data field.
        request.buildRequestParams2Json = false;
        request.isParamRequireEncrypt = false;
        for (Map.Entry<String, String> e : httpRequest.params.entrySet()) {
            request.put(e.getKey(), e.getValue());
        }
        // The response is parsed as Object and dropped.
        new KORequestWorker<Object>(false).doPostRequest(context, request, Object.class, new SimpleRequestCallback<Object>() {
            @Override
            public void onResponseSucceed(Response<Object> response) {
            }
        });
    }
}
