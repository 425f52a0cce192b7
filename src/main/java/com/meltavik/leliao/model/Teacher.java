/*
 * Holds one teacher's profile, pricing, counters, tags and loaded comments as mutable fields with
 * getters and setters. It also defines a natural ordering, so a list of teachers sorts with the
 * higher online_flag first and then by the first character of realname. Nested enums map integer
 * codes to constants for location, sex, accent and online status, and each has an int lookup. The
 * lookups differ on unknown codes: Location and Accent return null, Sex falls back to BOY and
 * OnLineStatus to OFFLINE. No code in the class ties these enums to the int fields, so callers
 * convert codes themselves.
 */
package com.meltavik.leliao.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with no serialVersionUID, so changing fields alters the computed id and old
 * serialized forms stop loading. The tags and commentList elements are written along with the
 * teacher.
 */
public class Teacher extends BaseModel implements Comparable<Teacher>, Serializable {


    /**
     * The id is a String here, while TeacherComment stores teacher_id as an int, so matching a
     * comment to its teacher needs a conversion.
     */
    private String id;
    private String user_id;
    private String realname;
    private String avatar;
    private String avatar_thum;
    private int sex;
    private String intro;
    private String intro_audio;
    private String intro_video;
    private int nationality; // location
    private float score;
    private float price;
    private int chat_time;
    private int fans;
    private int courses;
    private int comments;
    private int status;
    private String created_at;
    /**
     * Only this field and the first character of realname decide the order produced by compareTo.
     */
    private int online_flag;
    private boolean is_favorited;
    private List<Children> tags;
    /**
     * Nothing keeps the comments count in step with this list; each is set separately.
     */
    private List<TeacherComment> commentList;

    private int intro_audio_duration;
    private int accent;


    public List<TeacherComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<TeacherComment> commentList) {
        this.commentList = commentList;
    }

    @Override
    public int compareTo(Teacher o) {
        // Returns -1 when this teacher's online_flag is larger, so higher flags sort first: flags
        // 3 and 0 give 3 - 0 = 3 > 0 and so -1. Equal flags fall through to the first character of
        // each realname, so names starting with 'A' and 'C' give 'A' - 'C' = -2. Teachers with
        // equal flags and the same initial compare as 0, and a sorted set or map treats them as
        // one key. A null or empty realname throws once the flags tie.
        return this.getOnline_flag() - o.getOnline_flag() > 0 ? -1 : this.getOnline_flag() - o.getOnline_flag() < 0 ? 1 : this.getRealname().charAt(0) - o.getRealname().charAt(0);
    }

    public int getIntro_audio_duration() {
        return intro_audio_duration;
    }

    public void setIntro_audio_duration(int intro_audio_duration) {
        this.intro_audio_duration = intro_audio_duration;
    }

    public List<Children> getTags() {
        return tags;
    }

    public void setTags(List<Children> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // Prints every field, including tags and commentList through their own toString, so a long
        // comment list produces a long string.
        return "Teacher{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", realname='" + realname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", intro='" + intro + '\'' +
                ", intro_audio='" + intro_audio + '\'' +
                ", intro_audio_duration=" + intro_audio_duration +
                ", intro_video='" + intro_video + '\'' +
                ", nationality=" + nationality +
                ", score=" + score +
                ", price=" + price +
                ", chat_time=" + chat_time +
                ", fans=" + fans +
                ", courses=" + courses +
                ", comments=" + comments +
                ", status=" + status +
                ", created_at='" + created_at + '\'' +
                ", avatar_thum='" + avatar_thum + '\'' +
                ", online_flag=" + online_flag +
                ", is_favorited=" + is_favorited +
                ", tags=" + tags +
                ", commentList=" + commentList +
                '}';
    }

    public int getAccent() {
        return accent;
    }

    public void setAccent(int accent) {
        this.accent = accent;
    }

    public boolean is_favorited() {
        return is_favorited;
    }

    public void setIs_favorited(boolean is_favorited) {
        this.is_favorited = is_favorited;
    }

    public int getOnline_flag() {
        return online_flag;
    }

    public void setOnline_flag(int online_flag) {
        this.online_flag = online_flag;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro_audio() {
        return intro_audio;
    }

    public void setIntro_audio(String intro_audio) {
        this.intro_audio = intro_audio;
    }

    public String getIntro_video() {
        return intro_video;
    }

    public void setIntro_video(String intro_video) {
        this.intro_video = intro_video;
    }

    public int getNationality() {
        return nationality;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getChat_time() {
        return chat_time;
    }

    public void setChat_time(int chat_time) {
        this.chat_time = chat_time;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getCourses() {
        return courses;
    }

    public void setCourses(int courses) {
        this.courses = courses;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAvatar_thum() {
        return avatar_thum;
    }

    public void setAvatar_thum(String avatar_thum) {
        this.avatar_thum = avatar_thum;
    }


    /**
     * Each constant carries a location code and a Chinese display name; the codes 1 to 7 match the
     * int lookup in valueOf.
     */
    public enum Location {
        CHINA(1, "中国"),
        PHILIPPINES(2, "菲律宾"),
        USA(3, "欧美"),
        ENGLISH(4, "英国"),
        CANADA(5, "加拿大"),
        POLAND(6, "波兰"),
        AUSTRALIA(7, "澳大利亚");

        private int nationality;
        private String name;

        /**
         * Enum constants are single shared instances, so this overwrites the code and name of that
         * constant for every user of it in the running program.
         */
        public void setNationality(int nationality, String loc) {
            this.nationality = nationality;
            this.name = loc;
        }

        @Override
        public String toString() {
            // Prints only the numeric code, not the display name.
            return "Location{" +
                    "nationality=" + nationality +
                    '}';
        }

        Location(int nationality, String location) {
            this.nationality = nationality;
            this.name = location;
        }

        public int getNationality() {
            return nationality;
        }

        public String getLocationName() {
            return name;
        }

        /**
         * Builds a fresh list on each call in declaration order, so a caller may reorder or trim
         * its copy without affecting other callers.
         */
        public static ArrayList<Location> getAllLocation() {
            ArrayList<Location> locations = new ArrayList<>();
            locations.add(CHINA);
            locations.add(PHILIPPINES);
            locations.add(USA);
            locations.add(ENGLISH);
            locations.add(CANADA);
            locations.add(POLAND);
            locations.add(AUSTRALIA);

            return locations;
        }

        /**
         * Codes outside 1 to 7 return null, so callers must check the result before calling
         * getLocationName.
         */
        public static Location valueOf(int type) {
            switch (type) {
                case 1:
                    return CHINA;
                case 2:
                    return PHILIPPINES;
                case 3:
                    return USA;
                case 4:
                    return ENGLISH;
                case 5:
                    return CANADA;
                case 6:
                    return POLAND;
                case 7:
                    return AUSTRALIA;
            }
            return null;
        }
    }

    public enum Sex {
        BOY(1), GIRL(2);

        private int sex;

        Sex(int sex) {
            this.sex = sex;
        }

        /**
         * Unknown codes fall back to BOY through s, so valueOf(0) returns BOY and never null.
         */
        public static Sex valueOf(int sex) {
            Sex s = BOY;
            switch (sex) {
                case 1:
                    return BOY;
                case 2:
                    return GIRL;
            }
            return s;
        }

        public int getSex() {
            return sex;
        }
    }

    public enum Accent {
        BRITISH(1, "英式"),
        AMERICAN(2, "美式");

        private int accent;
        private String name;

        Accent(int accent, String name) {
            this.accent = accent;
            this.name = name;
        }

        public int getAccent() {
            return accent;
        }

        public String getName() {
            return name;
        }

        /**
         * Codes other than 1 and 2 return null; this overloads the implicit valueOf(String).
         */
        public Accent valueOf(int accent) {
            switch (accent) {
                case 1:
                    return BRITISH;

                case 2:
                    return AMERICAN;
            }
            return null;
        }

        /**
         * Returns a new list holding both constants in declaration order on each call.
         */
        public static ArrayList<Accent> getAllAccent() {

            ArrayList<Accent> accents = new ArrayList<>();

            accents.add(BRITISH);
            accents.add(AMERICAN);

            return accents;
        }

    }

    public enum OnLineStatus {
        OFFLINE(0), HIDE(1), CALING(2), FREE(3);

        private int status;

        OnLineStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Any code outside 0 to 3 returns OFFLINE, so valueOf(5) and valueOf(0) cannot be told
         * apart from the result.
         */
        public static OnLineStatus valueOf(int statu) {
            switch (statu) {
                case 0:
                    return OFFLINE;
                case 1:
                    return HIDE;
                case 2:
                    return CALING;
                case 3:
                    return FREE;
            }
            return OFFLINE;
        }
    }

}
