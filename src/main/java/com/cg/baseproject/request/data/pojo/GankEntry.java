package com.cg.baseproject.request.data.pojo;

import java.util.List;

/**
 * One entry of GankResp.results; public fields match the JSON keys by name.
 */
public class GankEntry {
    /**
     * Field names must match the JSON keys, _id included, or Gson leaves the field null.
     */
    public String _id;
    public String createdAt;
    public String desc;
    public List<String> images; //图片地址
    public String publishedAt;
    public String source;
    public String type; //分类
    public String url;
    public boolean used;
    public String who; //作者
}
