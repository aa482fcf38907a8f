/*
 * Plain holder for a beginner hint: the tip text and a page image URL. They are set through the
 * two-argument constructor or directly on the public fields.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

public class NoviceEntry {
    private static final Logger logger = Logger.getLogger(NoviceEntry.class);

    public NoviceEntry() {
    }

    public NoviceEntry(String text, String image) {
        this.noviceTipsText = text;
        this.novicePageImageUrl = image;
    }

    public String noviceTipsText;//新手提示的文本
    public String novicePageImageUrl;//新手页面图片地址

    @Override
    public String toString() {
        // The printed label is PpsppNoviceEntry rather than the class's own name.
        return "PpsppNoviceEntry{" +
                "noviceTipsText='" + noviceTipsText + '\'' +
                ", novicePageImageUrl='" + novicePageImageUrl + '\'' +
                '}';
    }
}
