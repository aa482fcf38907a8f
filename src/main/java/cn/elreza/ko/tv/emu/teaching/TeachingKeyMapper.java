/*
 * Maps a teaching stage to a tip string id: stage 0 gives the start tip, any other stage gives 0.
 */
package cn.elreza.ko.tv.emu.teaching;

import cn.elreza.ko.core.R;

/**
 * 教学提示语的通用表：各游戏自己的提示由 FbaNoviceTeachingActivity.getStageTextResId 覆盖，
 * 这里只给出所有游戏共用的开场提示，其余返回 0（保持当前标题）。
 */
final class TeachingKeyMapper {
    private TeachingKeyMapper() {
    }

    static int getTipResId(int gameId, int stage, int playerSide) {
        return stage == 0 ? R.string.ko_novice_teaching_start_tip : 0;
    }
}
