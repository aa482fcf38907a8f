package cn.elreza.ko.tv.views;

/**
 * 关闭投币动画回调接口
 */
public interface InsertCoinsCallback {

	/**
	 * 动画执行结束的回调
	 */
	void onFinished();

}
