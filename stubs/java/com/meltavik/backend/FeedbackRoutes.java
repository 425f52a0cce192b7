// Stand-in for the app's REST backend: what teachers wrote about a student after their calls, seeded from
// stubs/data/feedback-seed.json (each entry names the student by mobile number and the teacher by id).
package com.meltavik.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

final class FeedbackRoutes {
    static final String SEED = "stubs/data/feedback-seed.json";
    private static List<Map<String, Object>> feedbacks;

    /** GET /lechat/students/{id}/feedbacks?teacher_id=&page=, newest first, for the signed-in student only. */
    @SuppressWarnings("unchecked")
    static synchronized Object route(String key, int id, Req r, String phone, Map<String, Object> student, IntFunction<Map<String, Object>> teacher) {
        if (feedbacks == null) {
            feedbacks = (List<Map<String, Object>>) BackendServer.seed(SEED).get("feedbacks");
        }
        List<Object> mine = new ArrayList<Object>();
        boolean own = key.equals("GET /lechat/students/{}/feedbacks") && ((Number) student.get("id")).intValue() == id;
        for (Map<String, Object> f : feedbacks) {
            int teacherId = ((Number) f.get("teacher_id")).intValue();
            if (!own || !phone.equals(f.get("student_mobile")) || !String.valueOf(teacherId).equals(r.p("teacher_id"))) continue;
            Map<String, Object> out = new LinkedHashMap<String, Object>(f);
            out.remove("student_mobile");
            out.put("student_id", id);
            out.put("student", student);
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            for (String k : new String[]{"id", "realname", "avatar"}) t.put(k, teacher.apply(teacherId).get(k));
            out.put("teacher", t);
            mine.add(0, out);
        }
        int page = r.p("page") == null ? 1 : Integer.parseInt(r.p("page"));
        return BackendServer.page(mine, page);
    }
}
