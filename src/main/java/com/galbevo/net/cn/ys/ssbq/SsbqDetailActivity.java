/*
 * Opens the detail page of a preservation application by reusing the whole request screen.
 */
package com.galbevo.net.cn.ys.ssbq;

/**
 * 诉讼保全申请 dbid 的详情网页。
 */
public class SsbqDetailActivity extends SsbqSqActivity {

    /**
     * Only the path added to the base URL changes. onCreate is inherited, so type "5" still
     * redirects to the guarantee-record list.
     */
    @Override
    protected String page() {
        return "/page/ssbq/ssbqDetail.jsp";
    }
}
