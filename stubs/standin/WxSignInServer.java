// Plain stand-in for WeChat's sign-in service: oauth2/access_token swaps an auth code for a new
// token and the code's user (openid "openid_<code>", nickname "wx_<code>"); userinfo answers that
// user for a token it gave and its openid, else an errcode.
package standin;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WxSignInServer extends StandInServer {
    private final Map<String, String> tokenCodes = new ConcurrentHashMap<>();

    public WxSignInServer(String url) throws IOException {
        super(url);
    }

    @Override
    protected int answer(String path, Map<String, String> params, StringBuilder reply) {
        String code = params.get("code");
        if (path.equals("oauth2/access_token") && code != null && !code.isEmpty()
                && "authorization_code".equals(params.get("grant_type"))) {
            String token = UUID.randomUUID().toString();
            tokenCodes.put(token, code);
            reply.append("{\"access_token\":\"").append(token).append("\",\"expires_in\":7200,\"openid\":\"openid_")
                    .append(code).append("\",\"scope\":\"snsapi_userinfo\"}");
            return 200;
        }
        String user = tokenCodes.get(String.valueOf(params.get("access_token")));
        if (path.equals("userinfo") && user != null && ("openid_" + user).equals(params.get("openid"))) {
            reply.append("{\"openid\":\"openid_").append(user).append("\",\"nickname\":\"wx_").append(user)
                    .append("\",\"sex\":1,\"headimgurl\":\"head_").append(user).append(".png\"}");
            return 200;
        }
        reply.append("{\"errcode\":40001,\"errmsg\":\"invalid credential\"}");
        return 200;
    }
}
