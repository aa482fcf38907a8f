package cn.elreza.ko.task.data;

/**
 * receiveRewards.do 的结果（领取后客户端只重新拉取任务列表，不读取其中字段）
 */
public class RewardsResult {
}
