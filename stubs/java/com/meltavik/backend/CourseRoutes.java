// Stand-in for the app's REST backend: the course endpoints (courses, lessons, comments, favourites,
// lesson progress, the teachers of a course), seeded from stubs/data/course-seed.json, state in memory.
package com.meltavik.backend;

import static com.meltavik.backend.BackendServer.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CourseRoutes {
    static final String SEED = "stubs/data/course-seed.json";
    private final Map<Integer, Map<String, Object>> teachers;
    private final Map<String, Object> seed;
    private final Map<Long, Set<Integer>> favorites = new HashMap<Long, Set<Integer>>();
    private final Map<Long, Map<Integer, Integer>> progress = new HashMap<Long, Map<Integer, Integer>>(); // student -> lesson -> status

    @SuppressWarnings("unchecked")
    CourseRoutes(Map<Integer, Map<String, Object>> teachers) {
        this.teachers = teachers;
        seed = seed(SEED);
    }

    /** key is "METHOD /path" with numbers as {}; id the first number in the path. */
    Object route(String key, int id, Req r, Map<String, Object> student) {
        long sid = num(student.get("id"));
        int page = r.p("page") == null ? 1 : Integer.parseInt(r.p("page"));
        switch (key) {
            case "GET /lechat/courses": return page(courses(sid, intOr(r.p("query_type"), 0), intOr(r.p("category_id"), 0)), page);
            case "GET /lechat/course-categories": return seed.get("categories");
            case "GET /lechat/courses/{}": return info(course(id), sid, r);
            case "GET /lechat/courses/{}/comments": return page(comments(course(id)), page);
            case "POST /lechat/courses/{}/favorites":
                favs(sid).add(num(course(id).get("id")));
                return null;
            case "DELETE /lechat/courses/{}/favorites":
                favs(sid).remove(num(course(id).get("id")));
                return null;
            case "GET /lechat/courses/{}/teachers": return page(teachersOf(course(id)), page);
            case "GET /lechat/lessons/{}": return lesson(id, sid, r);
            case "POST /lechat/lessons/{}/progress":
                lesson(id, sid, r);
                progressOf(sid).put(id, intOr(r.p("status"), 0));
                return null;
            case "GET /student/courses": return page(studentCourses(sid), page);
            default: throw new IllegalStateException("no course route " + key);
        }
    }

    private Set<Integer> favs(long sid) {
        if (!favorites.containsKey(sid)) favorites.put(sid, new LinkedHashSet<Integer>());
        return favorites.get(sid);
    }

    private Map<Integer, Integer> progressOf(long sid) {
        if (!progress.containsKey(sid)) progress.put(sid, new LinkedHashMap<Integer, Integer>());
        return progress.get(sid);
    }

    private List<Object> courses(long sid, int queryType, int categoryId) {
        List<Object> out = new ArrayList<Object>();
        for (Object o : list(seed.get("courses"))) {
            Map<String, Object> c = map(o);
            int cid = num(c.get("id"));
            boolean chatted = false;
            for (Object l : lessonsOf(cid)) chatted |= progressOf(sid).containsKey(num(map(l).get("id")));
            if (queryType == 0 && categoryId > 0 && num(c.get("category_id")) != categoryId) continue;
            if (queryType == 1 && !chatted || queryType == 2 && !favs(sid).contains(cid)) continue;
            out.add(card(c));
        }
        return out;
    }

    /** The course as the lists show it (also a chat card's courses). */
    Map<String, Object> card(Map<String, Object> c) {
        int cid = num(c.get("id"));
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"id", "title", "title_en", "course_time", "learns", "ratings"}) v.put(k, c.get(k));
        v.put("course_category_id", c.get("category_id"));
        v.put("icon", "/static/course" + cid + ".png");
        v.put("cover", v.get("icon"));
        v.put("lessons", lessonsOf(cid).size());
        v.put("comments", comments(c).size());
        int favs = 0;
        for (Set<Integer> s : favorites.values()) if (s.contains(cid)) favs++;
        v.put("favorites", favs);
        return v;
    }

    private Map<String, Object> info(Map<String, Object> c, long sid, Req r) {
        int cid = num(c.get("id"));
        Map<String, Object> v = card(c);
        v.put("category_id", c.get("category_id"));
        for (Object cat : list(seed.get("categories"))) if (num(map(cat).get("id")) == num(c.get("category_id"))) v.put("category", cat);
        Map<String, Object> detail = new LinkedHashMap<String, Object>();
        detail.put("id", cid);
        detail.put("course_id", cid);
        detail.put("descr", c.get("descr"));
        v.put("detail", detail);
        v.put("share_url", "http://" + r.host + "/web/course/" + cid);
        v.put("is_favorite", favs(sid).contains(cid) ? 1 : 0);
        List<Object> lessons = new ArrayList<Object>();
        for (Object l : lessonsOf(cid)) lessons.add(lessonView(map(l), sid));
        v.put("lesson_list", lessons);
        return v;
    }

    /** progress 1: the student has already learned this lesson, 0: not yet. */
    private Map<String, Object> lessonView(Map<String, Object> l, long sid) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(l);
        List<Object> files = new ArrayList<Object>();
        for (Object path : list(l.get("files"))) {
            Map<String, Object> f = new LinkedHashMap<String, Object>();
            f.put("id", files.size() + 1);
            f.put("lesson_id", l.get("id"));
            f.put("file_path", path);
            files.add(f);
        }
        v.put("files", files);
        v.put("progress", progressOf(sid).containsKey(num(l.get("id"))) ? 1 : 0);
        return v;
    }

    private Map<String, Object> lesson(int id, long sid, Req r) {
        for (Object l : list(seed.get("lessons"))) {
            if (num(map(l).get("id")) != id) continue;
            Map<String, Object> v = lessonView(map(l), sid);
            Map<String, Object> course = course(num(map(l).get("course_id")));
            Map<String, Object> c = card(course);
            c.put("share_url", "http://" + r.host + "/web/course/" + course.get("id"));
            v.put("course", c);
            return v;
        }
        throw new IllegalArgumentException("no lesson " + id);
    }

    private List<Object> lessonsOf(int courseId) {
        List<Object> out = new ArrayList<Object>();
        for (Object l : list(seed.get("lessons"))) if (num(map(l).get("course_id")) == courseId) out.add(l);
        return out;
    }

    private List<Object> comments(Map<String, Object> c) {
        List<Object> out = new ArrayList<Object>();
        for (Object o : list(seed.get("comments"))) if (num(map(o).get("course_id")) == num(c.get("id"))) out.add(o);
        return out;
    }

    private List<Object> teachersOf(Map<String, Object> c) {
        List<Object> out = new ArrayList<Object>();
        for (Object tid : list(c.get("teacher_ids"))) {
            Map<String, Object> t = new LinkedHashMap<String, Object>(teachers.get(num(tid)));
            t.remove("tags"); // tag ids here; the lists show no tags
            out.add(t);
        }
        return out;
    }

    private List<Object> studentCourses(long sid) {
        List<Object> out = new ArrayList<Object>();
        for (Object o : courses(sid, 1, 0)) {
            int cid = num(map(o).get("id"));
            int learned = 0, time = 0;
            for (Object l : lessonsOf(cid)) {
                if (progressOf(sid).containsKey(num(map(l).get("id")))) {
                    learned++;
                    time += num(map(l).get("lesson_time"));
                }
            }
            Map<String, Object> v = new LinkedHashMap<String, Object>();
            v.put("student_id", sid);
            v.put("course_id", cid);
            v.put("progress", (double) learned / lessonsOf(cid).size());
            v.put("learned_time", time);
            v.put("course", o);
            out.add(v);
        }
        return out;
    }

    private Map<String, Object> course(int id) {
        for (Object o : list(seed.get("courses"))) if (num(map(o).get("id")) == id) return map(o);
        throw new IllegalArgumentException("no course " + id);
    }
}
