/*
 * Groups a channel, a product and a set of video fields for one offer. The outer bean and both
 * nested static classes implement Serializable, so the whole tree can be written out or passed
 * along as one object. Every field is set and read through plain accessors, and either nested bean
 * stays null until its setter runs.
 */
package com.syritra.pandora.bean;

import java.io.Serializable;

public class ExperienceBuyInfoBean implements Serializable {

  private ChannelBean channel;
  private ProductBean product;
  private String experienceVideoCoverUrl;
  private String experienceVideoUrl;
  private String experienceVideoDesc;
  /**
   * The accessors repeat the is prefix (isIsExperienceVideoShow, setIsExperienceVideoShow), so any
   * code that finds properties by accessor name relies on that exact spelling.
   */
  private boolean isExperienceVideoShow;

  public ChannelBean getChannel() {
    return channel;
  }

  public String getExperienceVideoCoverUrl() {
    return experienceVideoCoverUrl;
  }

  public String getExperienceVideoDesc() {
    return experienceVideoDesc;
  }

  public String getExperienceVideoUrl() {
    return experienceVideoUrl;
  }

  public ProductBean getProduct() {
    return product;
  }

  public boolean isIsExperienceVideoShow() {
    return isExperienceVideoShow;
  }

  public void setChannel(ChannelBean channel) {
    this.channel = channel;
  }

  public void setExperienceVideoCoverUrl(String experienceVideoCoverUrl) {
    this.experienceVideoCoverUrl = experienceVideoCoverUrl;
  }

  public void setExperienceVideoDesc(String experienceVideoDesc) {
    this.experienceVideoDesc = experienceVideoDesc;
  }

  public void setExperienceVideoUrl(String experienceVideoUrl) {
    this.experienceVideoUrl = experienceVideoUrl;
  }

  public void setIsExperienceVideoShow(boolean isExperienceVideoShow) {
    this.isExperienceVideoShow = isExperienceVideoShow;
  }

  public void setProduct(ProductBean product) {
    this.product = product;
  }

  /**
   * Nested static, so it needs no outer instance. It must stay Serializable: a non-null field
   * value whose class is not serializable makes writeObject throw NotSerializableException for the
   * outer bean.
   */
  public static class ChannelBean implements Serializable{

    /**
     * The underscore is kept in get_id and set_id, so code that binds by field or accessor name
     * sees the same spelling.
     */
    private String _id;
    private String name;
    private String experienceId;

    public String getExperienceId() {
      return experienceId;
    }

    public String getName() {
      return name;
    }

    public String get_id() {
      return _id;
    }

    public void setExperienceId(String experienceId) {
      this.experienceId = experienceId;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void set_id(String _id) {
      this._id = _id;
    }
  }

  /**
   * Serializable for the same reason as ChannelBean, since the outer bean holds it as a field.
   */
  public static class ProductBean implements Serializable{

    private String _id;
    private String body;
    /**
     * An int that defaults to 0 when unset, so it carries whole units only, and no unit is fixed
     * here.
     */
    private int totalFee;
    private String priceCode;

    public String getBody() {
      return body;
    }

    public String getPriceCode() {
      return priceCode;
    }

    public int getTotalFee() {
      return totalFee;
    }

    public String get_id() {
      return _id;
    }

    public void setBody(String body) {
      this.body = body;
    }

    public void setPriceCode(String priceCode) {
      this.priceCode = priceCode;
    }

    public void setTotalFee(int totalFee) {
      this.totalFee = totalFee;
    }

    public void set_id(String _id) {
      this._id = _id;
    }
  }
}
