// Stand-in for the app's REST backend: the wallet's chat cards and packages (the student's cards and their
// spending records, packages on sale, the student's packages and their usage), seeded from
// stubs/data/wallet-seed.json by the student's phone number; a paid package order adds the package.
package com.meltavik.backend;

import static com.meltavik.backend.BackendServer.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class WalletRoutes {
    static final String SEED = "stubs/data/wallet-seed.json";
    private final Map<Integer, Map<String, Object>> teachers;
    private final Map<String, Object> seed;
    private final List<Object> courses;
    private final CourseRoutes courseRoutes;

    WalletRoutes(Map<Integer, Map<String, Object>> teachers, CourseRoutes courseRoutes) {
        this.teachers = teachers;
        this.courseRoutes = courseRoutes;
        seed = seed(SEED);
        courses = list(seed(CourseRoutes.SEED).get("courses"));
    }

    static boolean handles(String key) {
        return key.contains("/student-cards") || key.contains("/student-packages") || key.startsWith("GET /lechat/packages")
                || key.startsWith("GET /lechat/chatcards/");
    }

    /** key is "METHOD /path" with numbers as {}; id the first number in the path. */
    Object route(String key, int id, Req r, Map<String, Object> student) {
        int page = Math.max(1, intOr(r.p("page"), 1));
        List<Object> out = new ArrayList<Object>();
        switch (key) {
            case "GET /lechat/student-cards":
                for (Object o : owned(student, "student_cards"))
                    if (num(map(o).get("status")) == intOr(r.p("type"), 1)) out.add(card(map(o), student));
                return page(out, page);
            case "GET /lechat/student-cards/{}/records":
                Map<String, Object> card = mine(student, "student_cards", id);
                for (Object o : list(card.get("records"))) {
                    Map<String, Object> rec = map(o), room = room(rec, student, num(rec.get("chat_time")));
                    room.put("total_fee", rec.get("total_fee"));
                    out.add(obj("id", rec.get("id"), "chatcard_id", card.get("chatcard_id"), "student_id", student.get("id"),
                            "total_fee", rec.get("total_fee"), "chatroom_id", room.get("id"), "created_at", rec.get("created_at"),
                            "updated_at", rec.get("created_at"), "chatroom", room));
                }
                return page(out, page);
            case "GET /lechat/chatcards/{}/courses":
                Map<String, Object> chatcard = find(list(seed.get("chatcards")), id);
                for (Object cid : list(chatcard == null ? null : chatcard.get("course_ids"))) {
                    Map<String, Object> c = find(courses, num(cid));
                    if (c != null) out.add(courseRoutes.card(c));
                }
                return page(out, page);
            case "GET /lechat/packages":
                for (Object o : list(seed.get("packages"))) out.add(packageView(map(o)));
                return out;
            case "GET /lechat/student-packages":
                for (Object o : owned(student, "student_packages")) out.add(studentPackage(map(o), student));
                return page(out, page);
            case "GET /lechat/student-packages/{}/records":
                Map<String, Object> sp = mine(student, "student_packages", id);
                for (Object o : list(sp.get("records"))) {
                    Map<String, Object> rec = map(o), room = room(rec, student, num(rec.get("expend_time")));
                    out.add(obj("id", rec.get("id"), "student_id", student.get("id"), "student_package_id", sp.get("id"),
                            "package_id", sp.get("package_id"), "chatroom_id", room.get("id"), "expend_time", rec.get("expend_time"),
                            "created_at", rec.get("created_at"), "updated_at", rec.get("created_at"), "chatroom", room));
                }
                return page(out, page);
            default: throw new IllegalStateException("no wallet route " + key);
        }
    }

    /** A paid package order: the student owns the package for quantity days from now. */
    void packagePaid(Map<String, Object> student, int packageId, int days) {
        if (find(list(seed.get("packages")), packageId) == null) return;
        List<Object> mine = owned(student, "student_packages");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        mine.add(0, obj("id", 1000 + mine.size() + 1, "package_id", packageId, "start_at", f.format(new Date(now)),
                "expired_at", f.format(new Date(now + days * 86400000L)), "status", 1, "remain_days", days, "records", new ArrayList<Object>()));
    }

    private List<Object> owned(Map<String, Object> student, String what) {
        Map<String, Object> byPhone = map(seed.get(what));
        String phone = String.valueOf(student.get("mobile"));
        if (!(byPhone.get(phone) instanceof List)) byPhone.put(phone, new ArrayList<Object>());
        seed.put(what, byPhone);
        return list(byPhone.get(phone));
    }

    private Map<String, Object> mine(Map<String, Object> student, String what, int id) {
        Map<String, Object> m = find(owned(student, what), id);
        return m == null ? new LinkedHashMap<String, Object>() : m;
    }

    private Map<String, Object> card(Map<String, Object> c, Map<String, Object> student) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(c);
        v.remove("records");
        v.put("student_id", student.get("id"));
        v.put("created_at", c.get("start_at"));
        v.put("updated_at", c.get("start_at"));
        Map<String, Object> chatcard = new LinkedHashMap<String, Object>(find(list(seed.get("chatcards")), num(c.get("chatcard_id"))));
        chatcard.remove("course_ids");
        v.put("chatcard", chatcard);
        return v;
    }

    private Map<String, Object> packageView(Map<String, Object> p) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(p);
        List<Object> cs = new ArrayList<Object>();
        for (Object id : list(v.remove("course_ids"))) {
            Map<String, Object> c = find(courses, num(id));
            if (c != null) cs.add(c);
        }
        v.put("courses", cs);
        return v;
    }

    private Map<String, Object> studentPackage(Map<String, Object> sp, Map<String, Object> student) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(sp);
        v.remove("records");
        v.put("student_id", student.get("id"));
        Map<String, Object> p = find(list(seed.get("packages")), num(sp.get("package_id")));
        v.put("package", p == null ? null : packageView(p));
        return v;
    }

    /** The call a record was spent on, with its teacher. */
    private Map<String, Object> room(Map<String, Object> rec, Map<String, Object> student, int seconds) {
        Map<String, Object> t = teachers.get(num(rec.get("teacher_id")));
        return obj("id", rec.get("id"), "student_id", student.get("id"), "teacher_id", rec.get("teacher_id"), "start_at", rec.get("created_at"),
                "end_at", rec.get("created_at"), "status", 2, "pay_flag", 1, "chat_time", seconds, "created_at", rec.get("created_at"),
                "teacher", t == null ? null : obj("id", t.get("id"), "user_id", t.get("user_id"), "realname", t.get("realname"), "avatar", t.get("avatar")));
    }

    private static Map<String, Object> find(List<Object> items, int id) {
        for (Object o : items) if (num(map(o).get("id")) == id) return map(o);
        return null;
    }
}
