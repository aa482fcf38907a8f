/*
 * Picks the startup path on the UI thread once GPU info is known: with a network it first fetches
 * server configs and hands the fragment to ServerConfigResponseListener, otherwise it goes
 * straight to requestStartupData.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.content.Context;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.net.ServerConfigsManager;

final class NetworkCheckRunnable implements Runnable {

    final ProloguesFragment fragment;

    NetworkCheckRunnable(ProloguesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Context context = AppBootstrap.getInstance().application.getApplicationContext();
        // Stops without doing anything if the application context is unavailable, which ends the
        // startup chain.
        if (context == null) {
            return;
        }
        if (NetWorkManager.getInstance().hasNetwork()) {
            ServerConfigsManager.requestServerConfigs(context, new ServerConfigResponseListener(fragment));
        } else {
            fragment.requestStartupData();
        }
    }
}
