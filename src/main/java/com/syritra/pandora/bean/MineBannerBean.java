/*
 * Exposes five public fields (name, description, URL, int icon and type) that are read and written
 * directly, with no accessors.
 */
package com.syritra.pandora.bean;

public class MineBannerBean {
  public String name;
  public String desc;
  public String url;
  public int icon;
  public String type;
}
