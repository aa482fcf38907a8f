/*
 * Pairs one component's class name with the actions it declares, for action-to-class lookup.
 */
package cn.elreza.ko.plugin.framework.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件清单中一个组件（activity/service）声明的 action
 */
public class ImplicitAction {
    public String componentName;
    public List<String> actions = new ArrayList<String>();
}
