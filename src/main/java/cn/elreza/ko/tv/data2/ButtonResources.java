/*
 * Plain holder for one UI button's image resource names: base and selected images, the selected
 * background, and the inner icon for normal and selected states with its selected background.
 * Callers set the public fields directly, and toString renders them for logging.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

/**
 * 应用按钮资源
 */
public class ButtonResources {

    private static final Logger logger = Logger.getLogger(ButtonResources.class);

    /**
     * 按钮的ID
     */
    public int id;

    /**
     * 按钮正常的底图
     */
    public String normalResid;

    /**
     * 按钮选中的底图
     */
    public String selectedResid;

    /**
     * 按钮选中的背景图
     */
    public String selectedBgResid;

    /**
     * 按钮内的图片 - 正常态
     */
    public String normalIconResid;

    /**
     * 按钮内的图片 - 选中态
     */
    public String selectedIconResid;
    /**
     * 按钮内图片选中态的背景图
     */
    public String selectedIconBgResid;

    @Override
    public String toString() {
        // Each resource goes on its own line after a leading newline. The id field is left out,
        // and a null field prints as the text null.
        StringBuffer info = new StringBuffer();
        info.append("\n")
                .append("normalResid: " + normalResid)
                .append("\n")
                .append("selectedResid: " + selectedResid)
                .append("\n")
                .append("selectedBgResid: " + selectedBgResid)
                .append("\n")
                .append("normalIconResid: " + normalIconResid)
                .append("\n")
                .append("selectedIconResid: " + selectedIconResid)
                .append("\n")
                .append("selectedIconBgResid: " + selectedIconBgResid);

        return info.toString();
    }
}
