/*
 * Callers report gamepad usage through this interface, one method per event kind with the same
 * four string arguments; StatisticsGamePadImpl writes the events to the log.
 */
package cn.elreza.gamepad.statistics;

/**
 * Gamepad usage events: each takes a message or name, the descriptor, and two codes.
 */
public interface StatisticsGamePad {
    /**
     * In StatisticsGamePadImpl, reports made before start() are dropped, not queued.
     */
    void start();

    void reportStart(String name, String descriptor, String code1, String code2);

    void reportPlayerAdd(String name, String descriptor, String code1, String code2);

    void reportDeviceAdd(String name, String descriptor, String code1, String code2);

    void reportMappingFromSp(String name, String descriptor, String code1, String code2);

    void reportMappingFromTable(String name, String descriptor, String code1, String code2);

    void reportMappingDownload(String name, String descriptor, String code1, String code2);

    void reportMappingUpload(String name, String descriptor, String code1, String code2);

    void reportSaveStart(String name, String descriptor, String code1, String code2);

    void reportSaveFail(String name, String descriptor, String code1, String code2);
}
