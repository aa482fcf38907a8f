package cn.elreza.ko.tv.views;

/**
 * Has no members; implementing it adds nothing but the type.
 */
public interface ViewMarker {}
