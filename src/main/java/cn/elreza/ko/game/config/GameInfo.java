/*
 * Carries one game's metadata, local file location and download state, filled from server data or
 * database rows and written back to them. compareWith orders games for lists by checked flag, then
 * status, last-play time and creation time, and compareTo delegates to it. getDownloadFileName
 * picks the local file name from type, status and package name, and getLocalFilePath joins it onto
 * filePath. equals matches by positive id, then package name, then file name. Screenshots live as
 * an array but move to and from storage as one semicolon-joined string.
 */
package cn.elreza.ko.game.config;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.I18NUtils;

import java.io.File;
import java.io.Serializable;

/**
 * [游戏信息实体类]
 */
public class GameInfo implements Serializable, Comparable {
    /**
     * LOG class instance.
     */
    private static final Logger LOG = Logger.getLogger(GameInfo.class);

    // [游戏id]
    public int id;

    // [游戏名称]
    public String name;

    // [游戏类型]
    public int type;

    // [是否插件类游戏]
    public boolean isPlugin = false;

    // [游戏英文名称]
    public String nameEn;

    // [游戏文件名称]
    public String fileName;

    // [游戏文件路径]
    public String filePath;

    // [游戏大小]
    public long fileSize;

    // [游戏图标地址]
    public String iconUrl;

    // [桌面图标]
    public String deskIcon;

    /**
     * Printed by toString under the label mDeskIcon, while deskIcon is the field that holds the
     * desk icon URL.
     */
    public String localDeskIcon;

    // [游戏指引地址]
    public String guideUrl;

    // [按键个数]
    public int buttonNum;

    public int bxCombo;

    // [下载地址]
    public String fileUrl;

    // [状态]
    public int status = -1;

    // [MD5信息]
    public String md5;
    public String fileCid;

    // [创建时间]
    public long createTime;

    // [最后游玩时间]
    public long lastPlay;

    // [评分]
    public float rate;

    // [语言]
    public String language;

    // [屏幕截图]
    public String[] screenshots;

    // [游戏标签]
    public String tags;

    // [游戏描述]
    public String description;

    // [游戏发布日期]
    public String releaseTime;

    // [游戏副标题]
    public String subTitle;

    public int extraFlag;

    public long lastUpdate;

    public int playType;

    /**
     * When two games differ in this flag, compareWith puts the checked one first before any other
     * rule.
     */
    public boolean checkedFlag = false;

    public int extraCount;

    public String packageName;

    public int isApp;

    public long downloadedBytes;

    // [下载累计用时(毫秒), 随下载任务状态更新]
    public long downloadDuration;

    // [版本号/版本名]
    public int versionCode;
    public String versionName;

    // [隐藏]
    private boolean hidden = false;

    /**
     * 比较两个游戏的排序先后：选中状态相同时，已下载完成的、最后游玩时间较新的、创建时间较新的排在前面
     *
     * @param gameInfo GameInfo对象
     * @return -1表示当前排在前面，1表示当前排在后面，0表示相同
     */
    public int compareWith(GameInfo gameInfo) {
        // Returns -1 when this game sorts first, 1 when after, 0 when no rule decides; games with
        // the same checked flag go through the rules below in order and the first rule that
        // separates them wins.
        if ((gameInfo.checkedFlag && checkedFlag)
            || (!gameInfo.checkedFlag && !checkedFlag)) {
            // Status only counts when both are set (not -1) and differ; the game whose status is 4
            // sorts after the other.
            if (gameInfo.status != this.status && gameInfo.status != -1
                && this.status != -1) {
                if (status == 4) {
                    return 1;
                } else if (gameInfo.status == 4) {
                    return -1;
                }
            }

            // Newer last play first, only when both are positive: this 200 against other 100 gives
            // ret 100, so -1.
            if (lastPlay > 0 && gameInfo.lastPlay > 0) {
                long ret = lastPlay - gameInfo.lastPlay;
                if (ret > 0) {
                    return -1;
                } else if (ret < 0) {
                    return 1;
                }
            }

            if (createTime > 0 && gameInfo.createTime > 0) {
                long ret = createTime - gameInfo.createTime;
                if (ret > 0) {
                    return -1;
                } else if (ret < 0) {
                    return 1;
                }
            } else {
                // If only one creation time is positive, that game comes first; both zero or
                // negative leaves 0.
                if (createTime > 0) {
                    return -1;
                } else if (gameInfo.createTime > 0) {
                    return 1;
                }
            }
            return 0;
        } else if (gameInfo.checkedFlag) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public int compareTo(Object another) {

        return compareWith((GameInfo) another);
    }

    /**
     * 根据游戏类型获取本地文件名
     */
    public final String getDownloadFileName() {
        // Type 6 outside status 4 swaps the last dot segment of the package name for .zip, so
        // "com.a.game" becomes "com.a.zip"; with status 4, no dot past index 0 or an empty name,
        // packageName is returned unchanged.
        if (type == 6) {
            String displayName = packageName;
            if (status != 4) {
                if (!TextUtils.isEmpty(packageName)) {
                    int index = packageName.lastIndexOf(".");
                    if (index > 0) {
                        displayName = packageName.substring(0, index) + ".zip";
                    }
                }
            }
            return displayName;
        } else if (type != 7 && !TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        return fileName;
    }

    public final String getLocalFilePath() {
        // With a null filePath, java.io.File uses the file name alone, so the path resolves
        // against the working directory.
        File file = new File(filePath, getDownloadFileName());
        return file.getAbsolutePath();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof GameInfo) {
            GameInfo another = (GameInfo) object;
            // Two positive, equal ids are enough; differing ids still fall through to the name
            // checks.
            if (id > 0 && another.id > 0 && id == another.id) {
                return true;
            }
            // Package names decide when both are non-empty; otherwise this fileName, if non-empty,
            // must equal the other's; failing both, only identity counts.
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(another.getPackageName())) {
                return packageName.equals(another.getPackageName());
            } else if (!TextUtils.isEmpty(fileName)) {
                return fileName.equals(another.fileName);
            }
        }
        return super.equals(object);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String nw = String.format("%n");

        builder.append("mID = " + this.id).append(nw);
        builder.append("mName = " + this.name).append(nw);
        builder.append("mType = " + this.type).append(nw);
        builder.append("mNameEn = " + this.nameEn).append(nw);
        builder.append("mFileName = " + this.fileName).append(nw);
        builder.append("mFilePath = " + this.filePath).append(nw);
        builder.append("mFileSize = " + this.fileSize).append(nw);
        builder.append("mIconUrl = " + this.iconUrl).append(nw);
        builder.append("mGuideUrl = " + this.guideUrl).append(nw);
        builder.append("mButtonNum = " + this.buttonNum).append(nw);
        builder.append("mFileUrl = " + this.fileUrl).append(nw);
        builder.append("mStatus = " + this.status).append(nw);
        builder.append("mMD5 = " + this.md5).append(nw);
        builder.append("mFileCid= " + this.fileCid).append(nw);
        builder.append("mRate = " + this.rate).append(nw);
        builder.append("mLanguage = " + this.language).append(nw);
        builder.append("screenshotsToString = " + this.screenshotsToString()).append(nw);
        builder.append("mTags = " + this.tags).append(nw);
        builder.append("mDescription = " + this.description).append(nw);
        builder.append("mReleaseTime = " + this.releaseTime).append(nw);
        builder.append("mSubTitle = " + this.subTitle).append(nw);
        builder.append("packageName = " + this.packageName).append(nw);
        builder.append("mDeskIcon = " + this.localDeskIcon).append(nw);

        return builder.toString();
    }

    /**
     * 有桌面图标时返回桌面图标，否则返回游戏图标地址
     */
    public final String getDisplayIconUrl() {
        return TextUtils.isEmpty(deskIcon) ? iconUrl : deskIcon;
    }

    public final String getLocalizedName(Context ctx) {
        // A system judged Chinese by I18NUtils gets name; any other gets nameEn.
        return I18NUtils.isChineseSystem(ctx) ? name : nameEn;
    }

    public final void setScreenshots(String screenshots) {
        // A null or empty string leaves the current array untouched rather than clearing it.
        if (!TextUtils.isEmpty(screenshots)) {
            this.screenshots = TextUtils.split(screenshots, ";");
        }
    }

    public final String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    public final String screenshotsToString() {
        // Inverse of setScreenshots for storage; a null array becomes an empty string.
        return screenshots != null ? TextUtils.join(";", screenshots) : "";
    }
}
