/*
 * Logs gamepad usage events once recording has started. Each report method passes its event label
 * and four arguments to report, which builds one log line through Logger2 and appends the app's
 * package name. Before start() every report is discarded.
 */
package cn.elreza.gamepad.statistics;

import android.content.Context;

import cn.elreza.gamepad.utils.Logger2;

/**
 * Writes the gamepad usage events to the log.
 */
public class StatisticsGamePadImpl implements StatisticsGamePad {
    private final Context context;
    /**
     * Set only by start() and never cleared, so once started, reporting stays on for the life of
     * this object.
     */
    private boolean started;

    public StatisticsGamePadImpl(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        started = true;
    }

    private void report(String event, String name, String descriptor, String code1, String code2) {
        if (started) {
            // Example: report("start", "pad", "d1", "a", "b") logs "stat start [pad, d1, a, b] "
            // followed by the package name. A null argument prints as null through string
            // concatenation.
            Logger2.info("stat " + event + " [" + name + ", " + descriptor + ", " + code1 + ", " + code2 + "] " + context.getPackageName());
        }
    }

    @Override
    public void reportStart(String name, String descriptor, String code1, String code2) {
        // The public methods differ only in the label they pass, which names the event in the log
        // line.
        report("start", name, descriptor, code1, code2);
    }

    @Override
    public void reportPlayerAdd(String name, String descriptor, String code1, String code2) {
        report("playerAdd", name, descriptor, code1, code2);
    }

    @Override
    public void reportDeviceAdd(String name, String descriptor, String code1, String code2) {
        report("deviceAdd", name, descriptor, code1, code2);
    }

    @Override
    public void reportMappingFromSp(String name, String descriptor, String code1, String code2) {
        report("mappingFromSp", name, descriptor, code1, code2);
    }

    @Override
    public void reportMappingFromTable(String name, String descriptor, String code1, String code2) {
        report("mappingFromTable", name, descriptor, code1, code2);
    }

    @Override
    public void reportMappingDownload(String name, String descriptor, String code1, String code2) {
        report("mappingDownload", name, descriptor, code1, code2);
    }

    @Override
    public void reportMappingUpload(String name, String descriptor, String code1, String code2) {
        report("mappingUpload", name, descriptor, code1, code2);
    }

    @Override
    public void reportSaveStart(String name, String descriptor, String code1, String code2) {
        report("saveStart", name, descriptor, code1, code2);
    }

    @Override
    public void reportSaveFail(String name, String descriptor, String code1, String code2) {
        report("saveFail", name, descriptor, code1, code2);
    }
}
