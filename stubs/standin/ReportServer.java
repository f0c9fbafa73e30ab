// Plain stand-in for the game's reporting server (RqGame): action=register gives each new device
// (androidid, imei and oaid) a new pid and a known one its own again; action=event takes an event
// of a registered pid (400 for another). Both come as EventReporter sends them, POST form or GET
// query.
package standin;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ReportServer extends StandInServer {
    private final Map<String, Integer> pids = new HashMap<>();

    public ReportServer(String url) throws IOException {
        super(url);
    }

    @Override
    protected synchronized int answer(String path, Map<String, String> params, StringBuilder reply) {
        String action = String.valueOf(params.get("action"));
        if (action.equals("register")) {
            String device = params.get("androidid") + "/" + params.get("imei") + "/" + params.get("oaid");
            Integer pid = pids.get(device);
            if (pid == null) {
                pid = pids.size() + 1;
                pids.put(device, pid);
            }
            reply.append("{\"pid\":").append(pid).append('}');
            return 200;
        }
        if (action.equals("event") && pids.containsValue(parsePid(params.get("pid")))) {
            reply.append("{\"code\":0}");
            return 200;
        }
        reply.append("{\"code\":1,\"msg\":\"bad request\"}");
        return 400;
    }

    private static int parsePid(String pid) {
        try {
            return Integer.parseInt(pid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
