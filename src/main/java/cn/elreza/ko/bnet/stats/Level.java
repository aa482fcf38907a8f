/*
 * One level entry: id, name, upper score bound, lower bound prevScore and a percentage progress
 * that LevelTable.findLevel writes.
 */
package cn.elreza.ko.bnet.stats;

public final class Level {

    public int levelId;
    public String name;
    public int maxScore;
    public int progress;
    public int prevScore;

    public Level(int levelId, String name, int maxScore) {
        this.levelId = levelId;
        this.name = name;
        this.maxScore = maxScore;
    }

}
