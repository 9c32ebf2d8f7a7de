/*
 * Turns a JSON reply into a return code, a next-request interval and a list of commands. The
 * private constructor means instances come only from the static parse method.
 */
package com.syritra.pandora;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandResponse {

    private int retCode;
    private long nextReqInterval;
    private List<CommandBean> cmds;


    private CommandResponse() {
    }


    /**
     * Returns null for null content or malformed JSON, and the exception is only printed. Missing
     * fields default to ret_code -1 and next_req_interval 1000. cmds stays null when the array is
     * absent.
     */
    public static CommandResponse parse(String content) {
        CommandResponse response = null;
        if (null != content) {
            try {
                JSONObject json = new JSONObject(content);
                response = new CommandResponse();
                response.retCode = json.optInt("ret_code", -1);
                response.nextReqInterval = json.optLong("next_req_interval", 1000);
                JSONArray jsonArray = json.optJSONArray("cmds");
                if (null != jsonArray) {
                    response.cmds = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        // Entries for which CommandBean.parse returns null are dropped, so the
                        // list can be shorter than the JSON array.
                        CommandBean cmd = CommandBean.parse(jsonArray.optJSONObject(i));
                        if (null != cmd) {
                            response.cmds.add(cmd);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return response;
    }


    public int getRetCode() {
        return retCode;
    }

    public long getNextReqInterval() {
        return nextReqInterval;
    }

    public List<CommandBean> getCmds() {
        return cmds;
    }
}
