/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * One API task: the server maps a task id (the ".../taskid/<TASK>" path end) to one Task.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * Handles one task id. Returns the whole reply, normally built with {@link ApiServer#ok(Object)}
 * or {@link ApiServer#fail(String, String)}. Calls are serialized on the server, so a task may
 * read and change {@link ApiServer#data()} freely.
 */
public interface Task {

	JSONObject handle(ApiServer server, Map<String, String> params);
}
