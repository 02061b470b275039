package com.cg.baseproject.request.data.pojo;

import java.util.List;

/**
 * Names bind directly to JSON keys; count is the size of this page.
 */
public class MovieSubject {
    public int count;//当前页
    public int start; //起始值
    public List<Movie> subjects; //电影数据
    public String title; //标题
    public int total; //总值

}
