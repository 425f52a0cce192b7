// Stand-in for the app's REST backend: the FM endpoints (stations and their programmes), seeded from
// stubs/data/fm-seed.json; each programme's audio is a tiny silent WAV served under /files/.
package com.meltavik.backend;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FmRoutes {
    static final String SEED = "stubs/data/fm-seed.json";
    private static List<Map<String, Object>> topics;

    /** key is "METHOD /path" with numbers as {}; id the first number in the path; files the server's /files/ store; pageNo the page asked for. */
    @SuppressWarnings("unchecked")
    static synchronized Object route(String key, int id, Map<String, byte[]> files, String pageNo) {
        if (topics == null) {
            topics = (List<Map<String, Object>>) BackendServer.seed(SEED).get("radio_topics");
        }
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> t : topics) {
            Map<String, Object> topic = new LinkedHashMap<String, Object>(t);
            List<Object> radios = (List<Object>) topic.remove("radios");
            if (key.equals("GET /lechat/radio-topics") && (pageNo == null || pageNo.equals("1"))) { // all stations fit on page 1
                topic.put("last_radio", radios.isEmpty() ? null : radios.get(radios.size() - 1));
                out.add(topic);
            }
            else if (key.equals("GET /lechat/radio-topics/{}/radios") && ((Number) t.get("id")).intValue() == id) {
                for (Object r : radios) {
                    files.put(((String) ((Map<String, Object>) r).get("audio")).substring(7), WAV);
                    out.add(r);
                }
            }
        }
        Map<String, Object> page = new LinkedHashMap<String, Object>();
        page.put("data", out);
        page.put("total", out.size());
        return page;
    }

    /** 0.1 s of 8 kHz 8-bit mono silence. */
    static final byte[] WAV;
    static {
        int n = 800;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        WAV = b.array();
    }
}
