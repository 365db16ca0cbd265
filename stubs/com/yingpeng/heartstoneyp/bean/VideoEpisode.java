/*
 * Stand-in for the video player's episode bean (outside code, not served): one video as the player
 * takes it: its id, its id on the video site, the site and its name.
 */
package com.yingpeng.heartstoneyp.bean;

public class VideoEpisode {
	private String id;
	private String source_id;
	private String site;
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setName(String name) {
		this.name = name;
	}
}
