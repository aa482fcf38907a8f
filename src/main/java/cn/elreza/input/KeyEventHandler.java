package cn.elreza.input;

/**
 * 描述: 按键处理器
 */
public interface KeyEventHandler {

    /**
     * 处理普通按键
     */
    public void dispatchKey(int keyCode, int action);

    /**
     * 分发手柄事件到应用
     */
    public void dispatchPlayerKey(int playerNo, int keyCode, int action);

}
