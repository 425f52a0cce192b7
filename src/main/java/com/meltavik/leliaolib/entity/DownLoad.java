/*
 * Plain holder for six boxed values (an id, a thread id, a URL and three Integers named start, end
 * and finished) with getters, setters and three constructors.
 */
package com.meltavik.leliaolib.entity;

public class DownLoad {
    /**
     * The fields are boxed, so each stays null until it is set. Unboxing a null getter result into
     * a long or an int throws NullPointerException.
     */
    private Long id;
    private Integer thread_id;

    private String url;
    private Integer start;
    private Integer end;
    private Integer finished;

    public DownLoad() {
    }

    public Integer getEnd() {
        return end;
    }

    public Integer getFinished() {
        return finished;
    }

    public Long getId() {
        return id;
    }

    public Integer getStart() {
        return start;
    }

    public Integer getThread_id() {
        return thread_id;
    }

    public String getUrl() {
        return url;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    public void setFinished(Integer finished) {
        this.finished = finished;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setThread_id(Integer thread_id) {
        this.thread_id = thread_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DownLoad(Long id) {
        this.id = id;
    }

    /**
     * Sets all six fields at once and checks none of the arguments.
     */
    public DownLoad(Long id, Integer thread_id, String url, Integer start, Integer end, Integer finished) {
        this.id = id;
        this.thread_id = thread_id;
        this.url = url;
        this.start = start;
        this.end = end;
        this.finished = finished;
    }
}
