/*
 * Builds a GameListItem from a GameInfo field by field, taking packageName through
 * getPackageName() rather than a field; the class keeps no state.
 */
package cn.elreza.ko.tv.animation;

import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.GameListItem;

/**
 * Copies a GameInfo into a new GameListItem. screenshots and tags are assigned, not copied, so
 * both objects share them.
 */
public class PlayerInfoMapper {
    private static final Logger logger = Logger.getLogger(PlayerInfoMapper.class);

    /**
     * src must be non-null. Fields not assigned here keep GameListItem's defaults, so a field
     * added to both classes is not carried over until a line is added.
     */
    public static GameListItem toListItem(GameInfo src) {
        GameListItem dst = new GameListItem();
        dst.id = src.id;
        dst.name = src.name;
        dst.nameEn = src.nameEn;
        dst.type = src.type;
        dst.status = src.status;
        dst.filePath = src.filePath;
        dst.fileName = src.fileName;
        dst.fileSize = src.fileSize;
        dst.fileUrl = src.fileUrl;
        dst.iconUrl = src.iconUrl;
        dst.subTitle = src.subTitle;
        dst.packageName = src.getPackageName();
        dst.language = src.language;
        dst.description = src.description;
        dst.screenshots = src.screenshots;
        dst.tags = src.tags;
        dst.isApp = src.isApp;
        dst.guideUrl = src.guideUrl;
        dst.isPlugin = src.isPlugin;
        return dst;
    }
}
