/*
 * Plain, non-serializable holder for one option item: file path, type, name, state and size, all
 * set directly by callers.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

public class ItemInfo {
    private static final Logger logger = Logger.getLogger(ItemInfo.class);
    public String path;   //文件路径
    public int type;      //选项类型
    public String name;   //选项名称
    public int state;     //状态
    public int size;      //大小
}
