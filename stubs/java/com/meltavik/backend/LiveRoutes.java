// Stand-in for the app's REST backend: the live-class endpoints (classes by day, sign-up paid from the student's
// chat balance, detail, enter, likes, viewers, end, comments, shares; a share of a class that offers a free seat
// for it signs the student up), seeded from stubs/data/live-seed.json with days counted from today; state in memory.
package com.meltavik.backend;

import static com.meltavik.backend.BackendServer.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LiveRoutes {
    static final String SEED = "stubs/data/live-seed.json";
    private static final String[] TIPS = {"今天", "明天", "后天"};
    private final Map<String, Object> seed;
    private final Map<Integer, Map<String, Object>> lives = new LinkedHashMap<Integer, Map<String, Object>>();
    private final Map<Integer, Set<Long>> signups = new HashMap<Integer, Set<Long>>();
    private final Map<Integer, Set<Long>> viewers = new HashMap<Integer, Set<Long>>();
    final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> shares = new ArrayList<Map<String, Object>>();

    @SuppressWarnings("unchecked")
    LiveRoutes() {
        seed = seed(SEED);
        for (Object o : (List<Object>) seed.get("lives")) {
            Map<String, Object> l = (Map<String, Object>) o;
            lives.put(num(l.get("id")), l);
        }
    }

    /** key is "METHOD /path" with numbers as {}; id the first number in the path. */
    Object route(String key, int id, Req r, Map<String, Object> student) {
        long sid = num(student.get("id"));
        String base = "http://" + r.host;
        switch (key) {
            case "GET /lechat/lives": return shows(sid, base);
            case "GET /lechat/lives/{}": return view(live(id), sid, base);
            case "POST /lechat/lives/{}/signup": return signUp(live(id), student, "1".equals(r.p("pay")));
            case "POST /lechat/lives/{}/enter": return enter(live(id), sid, base);
            case "POST /lechat/lives/{}/likes":
                live(id).put("likes", num(live(id).get("likes")) + 1);
                return obj("likes", live(id).get("likes"));
            case "GET /lechat/lives/{}/viewers": return obj("count", set(viewers, id).size());
            case "PUT /lechat/lives/{}/end": return end(live(id), sid, base);
            case "POST /lechat/lives/{}/comments":
                comments.add(obj("live_id", id, "student_id", sid, "content", r.p("content"), "live_score",
                        intOr(r.p("live_score"), 0), "course_score", intOr(r.p("course_score"), 0), "teacher_score", intOr(r.p("teacher_score"), 0)));
                return null;
            case "POST /lechat/lives/{}/shares":
                if (num(live(id).get("free_flag")) == 1) set(signups, id).add(sid);
                shares.add(obj("live_id", id, "student_id", sid, "platform", intOr(r.p("platform"), 0)));
                return null;
            default: throw new IllegalStateException("no live route " + key);
        }
    }

    private List<Object> shows(long sid, String base) {
        List<Object> out = new ArrayList<Object>();
        for (int day = 0; day < TIPS.length; day++) {
            List<Object> of = new ArrayList<Object>();
            for (Map<String, Object> l : lives.values()) if (num(l.get("day")) == day) of.add(view(l, sid, base));
            if (!of.isEmpty()) out.add(obj("date", date(day, ""), "show_tip", TIPS[day], "lives", of));
        }
        return out;
    }

    private Map<String, Object> view(Map<String, Object> l, long sid, String base) {
        int id = num(l.get("id"));
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"id", "title", "summary", "type_id", "level_id", "descr", "price", "free_flag", "likes"}) v.put(k, l.get(k));
        v.put("start_at", date(num(l.get("day")), " " + l.get("start")));
        v.put("end_at", date(num(l.get("day")), " " + l.get("end")));
        v.put("cover", "/static/live" + id + ".png");
        v.put("views", num(l.get("views")) + set(viewers, id).size());
        v.put("is_signup", set(signups, id).contains(sid) ? 1 : 0);
        v.put("share_url", base + "/web/live/" + id);
        v.put("pics", l.containsKey("pics") ? l.get("pics") : new ArrayList<Object>());
        v.put("pic_index", 0);
        return v;
    }

    /** Pays the price from the chat balance (pay), or signs up for nothing for a class without a price. */
    private Object signUp(Map<String, Object> l, Map<String, Object> student, boolean pay) {
        int id = num(l.get("id"));
        long sid = num(student.get("id"));
        if (set(signups, id).contains(sid)) return student;
        double price = dbl(l.get("price")), balance = dbl(student.get("chat_balance"));
        if (pay && price > 0) {
            if (balance < price) throw err("50512", "余额不足，请先充值");
            student.put("chat_balance", Math.round((balance - price) * 100) / 100.0);
        } else if (price > 0) {
            throw err("50511", "请先购买该直播");
        }
        set(signups, id).add(sid);
        return student;
    }

    private Object enter(Map<String, Object> l, long sid, String base) {
        int id = num(l.get("id"));
        Map<String, Object> v = view(l, sid, base);
        String now = date(0, " " + new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime()));
        if (dbl(l.get("price")) > 0 && num(v.get("is_signup")) != 1) throw err("50511", "请先购买该直播");
        if (now.compareTo((String) v.get("start_at")) < 0) throw err("50513", "直播还没有开始");
        if (now.compareTo((String) v.get("end_at")) > 0) throw err("50514", "直播已经结束");
        set(viewers, id).add(sid);
        v.put("views", num(l.get("views")) + set(viewers, id).size());
        v.put("setting", obj("push_url", "", "pull_url", seed.get("pull_url") + "/" + id, "room_id", "live-" + id));
        return v;
    }

    private Object end(Map<String, Object> l, long sid, String base) {
        int id = num(l.get("id"));
        set(viewers, id).remove(sid);
        return obj("id", id, "rank_url", base + "/web/live/" + id + "/rank", "rank_share_url", base + "/web/live/" + id + "/rank",
                "title", l.get("title"), "summary", l.get("summary"), "cover", "/static/live" + id + ".png", "descr", l.get("descr"),
                "share_view_time", 0);
    }

    private Map<String, Object> live(int id) {
        Map<String, Object> l = lives.get(id);
        if (l == null) throw err("50510", "直播不存在");
        return l;
    }

    private static Set<Long> set(Map<Integer, Set<Long>> m, int id) {
        if (!m.containsKey(id)) m.put(id, new LinkedHashSet<Long>());
        return m.get(id);
    }

    private static String date(int day, String time) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + time;
    }
}
