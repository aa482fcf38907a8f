package cn.elreza.ko.tv.arena;

public final class R {
}
