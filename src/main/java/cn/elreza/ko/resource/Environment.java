/*
 * Exposes the server environment type; every type other than 0 counts as a test environment.
 */
package cn.elreza.ko.resource;

/**
 * 服务器环境：0 正式，1 测试(cp)，2 内网，3 开发；决定取哪一份服务器配置
 */
public class Environment {
    static int environmentType = 0;

    public static int getEnvironmentType() {
        return environmentType;
    }

    public static boolean isTestEnvironment() {
        return environmentType != 0;
    }
}
