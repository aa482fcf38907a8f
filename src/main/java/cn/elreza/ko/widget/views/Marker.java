/*
 * Empty interface that declares no methods and can be used as a type tag.
 */
package cn.elreza.ko.widget.views;

public interface Marker {}
