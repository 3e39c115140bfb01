package com.jalrimex.slot.server;

import com.alibaba.fastjson.JSONObject;
import com.jalrimex.slot.common.constant.SlotInnerConst;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the slot server and the data (dc) server, on this machine's loopback: answers the
 * SDK's form posts from what they carry and keeps each one in received, its path under "path".
 */
public class SlotServer {
	public final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** the modes init-params answers */
	public int slotLogin = 1;
	public int slotPay = 1;
	/** the tip to show before login; none while null */
	public String tips;
	/** while set, every post gets this body instead, as from a failing server's error page */
	public String errorPage;
	private final Map<String, Integer> clicks = new HashMap<String, Integer>();
	private int orders = 0;
	private final HttpServer server;

	public SlotServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized JSONObject answer(String path, Map<String, String> req) {
		JSONObject res = new JSONObject();
		boolean known = req.get("gameId") != null && !req.get("gameId").isEmpty();
		if (SlotInnerConst.INIT_PARAMS_URL.equals(path)) {
			res.put("errcode", known ? 0 : 1);
			if (known) {
				res.put("slotLogin", slotLogin);
				res.put("slotPay", slotPay);
			}
		} else if (SlotInnerConst.TIPS_URL.equals(path)) {
			res.put("code", known ? "S" : "F");
			res.put("state", tips == null ? 0 : 1);
			res.put("configId", req.get("gameId") + "-" + req.get("chId") + "-" + req.get("gameVer"));
			res.put("title", "Tips");
			res.put("content", tips);
		} else if (SlotInnerConst.UPDATE_CLICK_URL.equals(path)) {
			int n = clicks.getOrDefault(req.get("configId"), 0) + 1;
			clicks.put(req.get("configId"), n);
			res.put("errcode", 0);
			res.put("count", n);
		} else if (SlotInnerConst.ORDER_URL.equals(path)) {
			int price = Integer.parseInt(req.getOrDefault("price", "0"));
			int count = Integer.parseInt(req.getOrDefault("count", "0"));
			if (price <= 0 || count <= 0) {
				res.put("errcode", 1);
				res.put("errmsg", "price and count must be positive");
			} else {
				res.putAll(req);
				res.put("errcode", 0);
				res.put("slotOrderId", "SO" + (++orders));
			}
		} else {
			res.put("errcode", path.startsWith("/dc/") ? 0 : 1);
		}
		return res;
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> req = new HashMap<String, String>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				req.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String path = ex.getRequestURI().getPath();
		byte[] out = (errorPage != null ? errorPage : answer(path, req).toJSONString()).getBytes("UTF-8");
		req.put("path", path);
		received.add(req);
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}
}
