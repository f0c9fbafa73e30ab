/*
 * A static holder for the report server address, which setUrl replaces at any time.
 */
package app.config;

public class ServerConfig {
    // 上报服务器地址，由 RqGame.init 传入
    public static String url;

    public static void setUrl(String url) {
        ServerConfig.url = url;
    }
}
