package cn.elreza.ko.tv.app;

/**
 * Holds the application for the virtual gamepad's data requests (VGamePadRequestListenerAidl).
 */
final class VGPRequestDataListener {

    final KoCoreApplicationImpl app;

    VGPRequestDataListener(KoCoreApplicationImpl app) {
        this.app = app;
    }
}
