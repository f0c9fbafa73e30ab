// Plain stand-in for the game's reporting server (RqGame): action=register gives each new device
// (androidid, imei and oaid) a new pid and a known one its own again; action=event takes an event
// of a registered pid (400 for another). Both come as EventReporter sends them, POST form or GET
// query. It keeps each request, for a look at what the app sent.
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportServer extends StandInServer {
    private final Map<String, Integer> pids = new HashMap<>();
    /** The requests, in order: each one's parameters, its method and the status answered. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    public ReportServer(String url) throws IOException {
        super(url);
    }

    @Override
    protected synchronized int answer(String method, String path, Map<String, String> params, StringBuilder reply) {
        int status = answer(params, reply);
        params.put("method", method);
        params.put("status", String.valueOf(status));
        requests.add(params);
        return status;
    }

    private int answer(Map<String, String> params, StringBuilder reply) {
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
