/*
 * Public-field holder for a reply: an error flag plus result entries.
 */
package com.cg.baseproject.request.data.pojo;

import java.util.List;

public class GankResp {

    public boolean error;
    public List<GankEntry> results;
}
