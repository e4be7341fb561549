/*
 * Holds one request and response pair with cid and sid numbers, and serializes them to a JSON
 * string. toJson reads the uid from the ModelFacade singleton when it is called, so the uid
 * reflects the current value at serialization time, not at construction time.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.model.core.ModelFacade;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestLog {

    private int cid;

    private int sid;

    private String request;

    private String response;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Stores the values exactly as passed; null strings are accepted here and only matter once
     * toJson runs.
     */
    public RequestLog(int cid, int sid, String request, String response) {
        this.cid = cid;
        this.sid = sid;
        this.request = request;
        this.response = response;
    }

    public String toJson() {
        // Stays empty if any put throws JSONException, so callers get an empty string instead of
        // an exception.
        String json = "";
        try {
            JSONObject jsonObj = new JSONObject();
            // Fetched fresh on every call, so two toJson calls on one log can carry different uids
            // if the facade's value changes between them.
            jsonObj.put("uid", ModelFacade.getInstance().getUid());
            jsonObj.put("cid", cid);
            jsonObj.put("sid", sid);
            // A null request or response leaves its key out, because org.json's put with a null
            // value removes the mapping instead of writing null.
            jsonObj.put("request", request);
            jsonObj.put("response", response);
            json = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
