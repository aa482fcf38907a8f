/*
 * One leaderboard row parsed by Gson: user id, nickname, head image URL, current and previous
 * rank, game id and scores. Entries sort by rank through compareTo, and toString renders a
 * brace-wrapped, comma-separated dump of the fields.
 */
package cn.elreza.ko.bnet.model;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

/**
 * 用户排名信息.
 */
public class RankEntry implements Comparable {

    @SerializedName("userid")
    public String userId;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("rank")
    public KOInteger rank = new KOInteger();
    @SerializedName("lastrank")
    public KOInteger lastRank = new KOInteger();

    @SerializedName("gameid")
    public KOInteger gameId = new KOInteger();
    @SerializedName("headimgurl")
    public String headImgUrl;
    @SerializedName("a")
    public KOInteger scoreA = new KOInteger();
    @SerializedName("b")
    public KOInteger scoreB = new KOInteger();
    @SerializedName("c")
    public KOInteger scoreC = new KOInteger();
    @SerializedName("ext0")
    public KOInteger extend0 = new KOInteger();
    @SerializedName("daya")
    public KOInteger scoreTopToday = new KOInteger();

    @Override
    public int compareTo(Object another) {
        // The cast throws ClassCastException unless another is a RankEntry, so sorted collections
        // must hold only RankEntry objects. Subtracting ranks gives ascending order: rank 2
        // against rank 5 yields -3, placing rank 2 first.
        RankEntry oth = (RankEntry) another;
        return this.rank.getValue() - oth.rank.getValue();// 按照升序
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{rank,userid,nickname,gameid,headimgurl,lastRank,totalRound,a,b,c,extend_0,scoreTopToday} = {");
        // Null strings such as a missing nickname print as "null"; KOInteger fields are printed
        // through getValue.
        builder.append(rank.getValue()).append(",");
        builder.append(userId).append(",");
        builder.append(nickname).append(",");
        builder.append(gameId.getValue()).append(",");
        builder.append(headImgUrl).append(",");
        builder.append(lastRank.getValue()).append(",");
        builder.append(scoreA.getValue()).append(",");
        builder.append(scoreB.getValue()).append(",");
        builder.append(scoreC.getValue()).append(",");
        builder.append(extend0.getValue()).append("}");

        return builder.toString();
    }
}
