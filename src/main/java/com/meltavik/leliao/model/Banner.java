/*
 * Mutable record for one banner entry, with a getter and setter per field and no checks; strings
 * default to null and ints to 0.
 */
package com.meltavik.leliao.model;

public class Banner {

	private String client_id;
	private int terminal_id;
	private String area_code;
	private String title;
	private String link_to;
	/**
	 * Primitive int, so a banner whose sort value was never set reads 0 here.
	 */
	private int sort_flag;
	private int status;
	private String created_at;
	private String updated_at;
	private String cover;
	private int id;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Needed because declaring the one-argument constructor removes the implicit no-argument one,
     * and a plain new Banner() call relies on it.
     */
    public Banner() {
	}
	
	/**
	 * Sets only the link target; every other field keeps its default, so title and cover stay null
	 * until set.
	 */
	public Banner(String link_to) {
		this.link_to=link_to;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setClient_id(String client_id){
		this.client_id = client_id;
	}
	public String getClient_id(){
		return client_id;
	}

	public void setTerminal_id(int terminal_id){
		this.terminal_id = terminal_id;
	}
	public int getTerminal_id(){
		return terminal_id;
	}

	public void setArea_code(String area_code){
		this.area_code = area_code;
	}
	public String getArea_code(){
		return area_code;
	}

	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return title;
	}

	public void setLink_to(String link_to){
		this.link_to = link_to;
	}
	public String getLink_to(){
		return link_to;
	}

	public void setSort_flag(int sort_flag){
		this.sort_flag = sort_flag;
	}
	public int getSort_flag(){
		return sort_flag;
	}

	public void setStatus(int status){
		this.status = status;
	}
	public int getStatus(){
		return status;
	}

	public void setCreated_at(String created_at){
		this.created_at = created_at;
	}
	public String getCreated_at(){
		return created_at;
	}

	public void setUpdated_at(String updated_at){
		this.updated_at = updated_at;
	}
	public String getUpdated_at(){
		return updated_at;
	}
}
