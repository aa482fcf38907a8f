package cn.elreza.ko.tv.data;

/**
 * 存储目录更改通知
 */
public interface RootPathListener {
    /**
     * 存储目录更改通知
     *
     * @param newRootPath 新的存储目录
     */
    void onRootPathChanged(String newRootPath);
}
