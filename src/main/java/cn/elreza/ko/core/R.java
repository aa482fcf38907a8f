package cn.elreza.ko.core;

public final class R {
}
