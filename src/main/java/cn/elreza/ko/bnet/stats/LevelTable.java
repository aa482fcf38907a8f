/*
 * Keeps a static, shared list of score levels loaded from a string-array resource and maps a score
 * to its level and in-level progress. loadLevels must run first, and findLevel writes progress
 * into the shared Level it returns.
 */
package cn.elreza.ko.bnet.stats;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LevelTable {
    public static final String[][] LEVEL_NAMES = {{"0", "新手入门"},
            {"1", "初级菜鸟"},
            {"2", "格斗学员"},
            {"3", "战场新星"},
            {"4", "格斗精英"},
            {"5", "格斗大师"},
            {"6", "梦幻战士"},
            {"7", "毁灭力量"},
            {"8", "至尊强者"},
            {"9", "格斗之王"},
            {"10", "拳皇之皇"},
    };
    private static final Logger logger = Logger.getLogger(LevelTable.class);
    private static List<Level> levels = new ArrayList<Level>();

    private LevelTable() {
    }

    /**
     * Returns the first level whose maxScore exceeds score. With bounds 100 and 300, score 150
     * picks the second and sets progress (150-100)*100/(300-100) = 25. A score at or past the last
     * bound returns the last level with progress 100; scores of 0 or less leave progress
     * unchanged.
     */
    public static final Level findLevel(int score) {
        int size = levels.size();
        Level level = null;
        for (int i = 0; i < size; i++) {
            level = levels.get(i);
            if (score < level.maxScore) {
                logger.dd("Score: %s ==> Level: %s", score, level.levelId);
                if (score > 0) {
                    int maxScore = level.maxScore - level.prevScore;
                    level.progress = (int) ((score - level.prevScore) * 100f / maxScore);
                }
                break;
            }
        }
        if (level != null && score >= level.maxScore) {
            level.progress = 100;
        }
        return level;
    }

    public static void loadLevels(Context context, int resId) {
        String[] levels = context.getResources().getStringArray(resId);
        if (LevelTable.levels.size() > 0) {
            LevelTable.levels.clear();
        }
        int prevScore = 0;
        for (int i = 0; i < levels.length; i++) {
            // Each entry must read name|maxScore; others are skipped while i still advances, so
            // levelId follows the array index. A non-digit bound becomes 0.
            String[] levelStr = levels[i].split("\\|");
            if (levelStr != null && levelStr.length == 2) {
                String name = levelStr[0];
                int maxScore = 0;
                if (TextUtils.isDigitsOnly(levelStr[1])) {
                    maxScore = Integer.parseInt(levelStr[1]);
                }
                Level level = new Level(i, name, maxScore);
                level.prevScore = prevScore;
                prevScore = maxScore;
                LevelTable.levels.add(level);
            }
        }
    }

    /**
     * Returns the list size, 0, only when no levels are loaded, since findLevel otherwise returns
     * a level.
     */
    public static final int getLevelIndex(int score) {
        int size = LevelTable.levels.size();
        Level level = findLevel(score);
        return level != null ? level.levelId : size;
    }
}
