/*
 * Posted by EngineListener after a game result. Requests battle details for the collected user ids
 * and handles them with UserInfoCallback's null-states path.
 */
package cn.elreza.ko.bnet;

final class UserInfoTask implements Runnable {
    final EngineListener owner;
    final Integer[] userIds;


    UserInfoTask(EngineListener owner, Integer[] userIds) {
        this.owner = owner;
        this.userIds = userIds;
    }

    @Override
    public final void run() {
        BattleNetManager.requestBattleDetail(this.owner.context, new UserInfoCallback(null, 2), BattleNetManager
            .getInstance().gameId, userIds);
    }
}
