package cn.elreza.ko.net;

import cn.elreza.ko.log.Logger;

/**
 * KO对战相关服务的http请求对象
 * 
 */
public class KOBattleRequest extends KORequest {

    private static final Logger LOG = Logger.getLogger(KOBattleRequest.class);

    public static final String HOST_BATTLE = "http://sso.example";
    public static final int PORT_OPEN = 80;
    public static final String PREFIX_BATTLE = "settle";

    /**
     * The flag is also passed to the superclass; when true, this class then sets host, port,
     * prefix and relative URL itself.
     */
    public KOBattleRequest(final String relativeUrl, boolean useBattleDefaults) {
        super(relativeUrl, useBattleDefaults);
        // These are assigned after super() so they replace whatever the superclass set; when the
        // flag is false, the superclass values stay as they are.
        if (useBattleDefaults) {
            host = HOST_BATTLE;
            port = PORT_OPEN;
            prefix = PREFIX_BATTLE;
            mRelativeUrl = relativeUrl;
        }
    }

    /**
     * 构造函数
     * @param relativeUrl 相对路径
     */
    public KOBattleRequest(final String relativeUrl) {
        // These are the same battle defaults, but passed through the four-argument superclass
        // constructor rather than assigned afterwards.
        this(HOST_BATTLE, PORT_OPEN, PREFIX_BATTLE, relativeUrl);
    }

    /**
     * 构造函数
     * @param host host地址
     * @param port 端口
     *
     * @see http://host:port/
     */
    public KOBattleRequest(final String host, final int port) {
        super(host, port);
    }

    /**
     * 构造函数
     * @param host host地址
     * @param port 端口
     * @param prefix 前缀
     * @see http://host:port/
     */
    public KOBattleRequest(final String host, final int port, final String prefix) {
        super(host, port, prefix);
    }

    /**
     * 构造函数
     * @param host host地址
     * @param port 端口
     * @param prefix 前缀
     * @param relativeUrl 相对路径
     * @see http://host:port/[prefix]/[relativeUrl]
     */
    public KOBattleRequest(final String host, final int port, final String prefix, final String relativeUrl) {
        super(host, port, prefix, relativeUrl);
    }

    /**
     * 构造函数
     * @param host host地址
     * @param prefix 前缀
     * @param relativeUrl 相对路径
     * @see http://host/[prefix]/[relativeUrl]
     */
    public KOBattleRequest(final String host, String prefix, String relativeUrl) {
        super(host, prefix, relativeUrl);
    }

}
