/*
 * Holds only a class logger and declares no other members or behaviour.
 */
package cn.elreza.ko.tv.misc;

import cn.elreza.ko.log.Logger;

public class LogHolder {
    private static final Logger LOG = Logger.getLogger(LogHolder.class);
}
