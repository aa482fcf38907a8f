package cn.elreza.ko.tv.data2;

/**
 * UI上用于占位的数据类型
 */
public final class Placeholder {
}
