package com.syviren.store.entity;

/**
 * Row of image_table (轮播图) or url_table (服务地址) in GetDataBase. A picture row fills
 * img_url, pic_title and pic_clickurl; an address row fills url.
 */
public class ImageTable implements IEntity {
    private String url;//地址
    private String img_url;//图片地址
    private String pic_title;//图片标题
    private String pic_clickurl;//点击图片跳转的url

    public String getUrl() {
        return url;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPic_title() {
        return pic_title;
    }

    public String getPic_clickurl() {
        return pic_clickurl;
    }
}
