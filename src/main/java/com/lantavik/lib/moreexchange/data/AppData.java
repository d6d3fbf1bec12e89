package com.lantavik.lib.moreexchange.data;

/**
 * A promoted app, one entry of the asset apps.json. icon and image are asset names of its
 * pictures (image may be empty); action is the link that opens it.
 */
public class AppData implements java.io.Serializable {
	public String pname;
	public String action;
	public String icon;
	public String name;
	public String desc;
	public String category;
	public String image;
}
