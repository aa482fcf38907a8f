/*
 * Sends a gamepad's mapping description to a collection endpoint. uploadMapping fills a
 * MappingBean and serializes it with Gson. It then signs the JSON with RequestSigner, URL-encodes
 * it and posts it as form data. postAsync starts an HttpPostThread whose result reaches the
 * callback on the main thread through ResultHandler.
 */
package cn.elreza.gamepad.mapping;

import android.os.Looper;
import android.text.TextUtils;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.MappingBean;
import cn.elreza.gamepad.sign.RequestSigner;
import cn.elreza.gamepad.utils.DeviceUtils2;

import com.google.gson.Gson;

import java.net.URLEncoder;

/**
 * 上传手柄映射关系的通用类
 */
public final class MappingUploader {
    public static void postAsync(final ResultCallback listener, final String url, final String ... params){
        ResultHandler handler = new ResultHandler(Looper.getMainLooper(), listener );
        HttpPostThread thread = new HttpPostThread(url, params, handler);
        thread.start();
    }

    public static void uploadMapping(final String descriptor, final String name, final String deviceSystem, final ResultCallback callback){
        MappingBean body = new MappingBean();
        body.setDescriptor(descriptor);
        body.setName(name);
        body.setNickName(name);
        body.setDeviceSystemName(deviceSystem);
        // Picks one of two GamePadManager system constants, depending on whether
        // DeviceUtils2.getSystemName() is non-empty.
        body.setOs(!TextUtils.isEmpty(DeviceUtils2.getSystemName()) ? GamePadManager.SYSTEM_ALIBABA : GamePadManager.SYSTEM_ANDROID);
        try {
            postAsync(callback, "http://open.gamepad.example/gpMappingCollector", "opt=get"+"&data="+ URLEncoder.encode(RequestSigner.sign(new Gson().toJson(body)), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            // Failures before the thread starts, such as in signing or encoding, reach onError
            // synchronously on the caller's thread.
            callback.onError(e.getMessage());
        }
    }
}
