/*
 * A form submission: a url plus parameters that RequestSender reads package-privately. The
 * LinkedHashMap keeps insertion order, and a repeated key replaces the value but keeps its first
 * position.
 */
package cn.elreza.ko.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次表单提交: 地址与参数.
 */
public class HttpRequest {

    String url;
    final Map<String, String> params = new LinkedHashMap<String, String>();

    public void setUrl(String url) {
        this.url = url;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }
}
