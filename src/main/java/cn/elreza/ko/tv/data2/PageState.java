package cn.elreza.ko.tv.data2;

/**
 * UI中各个页面的状态对象
 */
public final class PageState {

	/**
	 * 页面的当前页码
	 */
	public int index = 0;
	/**
	 * 当前页是否选中
	 */
	public boolean selected;
	/**
	 * 页面中的子标题
	 */
	public String title = "", subtitle = "";
	/**
	 * 页面中的提示文案
	 */
	public String message = "";
	/**
	 * 页面是否还有下一页
	 */
	public boolean hasNext;

}
