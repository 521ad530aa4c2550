/*
 * Holds one page of game search results as parsed by fastjson: the GameVo list plus paging data.
 * The paging data gives the current page, page size, page count, total records and whether more
 * follow. Each paging field is boxed, so a key missing from the response leaves it null rather
 * than 0 or false.
 */
package com.veltatix.hm.gamecore.data.vo;

import com.studio.game.core.net.ApiModel;

import com.alibaba.fastjson.annotation.JSONField;

public class SearchResult implements ApiModel {

    /**
     * 是否还有记录
     */
    public Boolean hasMore;

    /**
     * 记录列表
     */
    public GameVo[] list;

    /**
     * 当前页码
     */
    public Integer currentPage;

    /**
     * 总页数
     */
    public Integer pageCount;

    /**
     * 每页数量
     */
    public Integer pageSize;

    /**
     * 记录总数
     */
    public Integer total;

    @JSONField(name = "currentPage")
    public Integer getCurrentPage() {
        return currentPage;
    }

    /**
     * hasMore is a Boolean, so a condition such as if (result.hasMore) throws NullPointerException
     * when it is null; comparing with Boolean.TRUE avoids the unboxing.
     */
    @JSONField(name = "hasMore")
    public Boolean getHasMore() {
        return hasMore;
    }

    @JSONField(name = "list")
    public GameVo[] getList() {
        return list;
    }

    @JSONField(name = "pageCount")
    public Integer getPageCount() {
        return pageCount;
    }

    @JSONField(name = "pageSize")
    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * No field is derived from another here: pageCount, total and hasMore all come from the
     * response as sent, and each may be null.
     */
    @JSONField(name = "total")
    public Integer getTotal() {
        return total;
    }

    @JSONField(name = "currentPage")
    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    @JSONField(name = "hasMore")
    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    @JSONField(name = "list")
    public void setList(GameVo[] list) {
        this.list = list;
    }

    @JSONField(name = "pageCount")
    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    @JSONField(name = "pageSize")
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @JSONField(name = "total")
    public void setTotal(Integer total) {
        this.total = total;
    }
}
