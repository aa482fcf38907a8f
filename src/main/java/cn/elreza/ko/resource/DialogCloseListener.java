package cn.elreza.ko.resource;

/**
 * 对话框关闭监听器.
 */
public interface DialogCloseListener {
}
