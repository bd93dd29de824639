/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.tracker.model;

public class PageModel {
    public String pageId;
    public String pageName;
    public String pageAction;

    public PageModel withPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public PageModel withPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public PageModel withPageAction(String pageAction) {
        this.pageAction = pageAction;
        return this;
    }
}
