package cn.elreza.emulator.setup;

/**
 * setup 完毕的监听器.
 */
public interface SetupListener {

    /**
     * 执行完毕后回调
     */
    void onSetupComplete();
}
