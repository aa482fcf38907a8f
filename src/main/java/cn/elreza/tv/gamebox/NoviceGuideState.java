package cn.elreza.tv.gamebox;

/**
 * Step of the battle-net novice guide; BNetNoviceGuideActivity starts it over at 0.
 */
final class NoviceGuideState {
    static int step;
}
