/*
 * Marker interface that only re-exposes the IKeyEventFilter constants and adds no members.
 */
package cn.elreza.gamepad.filter;

public interface KeyFilter extends IKeyEventFilter {
}
