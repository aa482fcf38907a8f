/*
 * Plain holder for a task dialog's title and content strings.
 */
package cn.elreza.ko.task;

/**
 * 任务弹窗的标题与内容
 */
public final class TaskDialogText {

    public String title;
    public String content;
}
