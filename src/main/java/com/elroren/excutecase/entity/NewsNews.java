/*
 * Plain holder for one news record. Each field has a getter and setter that store and return the
 * value unchanged, with no validation or trimming. Numeric fields use boxed types (Long, Integer,
 * Short), so every field starts as null and may stay null, and callers that unbox must check
 * first. Date-like values are kept as strings, so no format is parsed or enforced here.
 */
package com.elroren.excutecase.entity;

public class NewsNews {

    /**
     * Long rather than long, so a record with no id yet holds null instead of 0.
     */
    private Long newsid;
    private Integer categoryid;
    private Integer tempcate;
    private String title;
    /**
     * Independent of title; setting one never changes the other.
     */
    private String title2;
    private String titleimg;
    private String btxw;
    private String newssource;
    private String sourceuserid;
    private String sourceaddtime;
    private String sourceip;
    private String infoimg;
    private Integer opentype;
    private String openfilepath;
    private String upfiletype;
    private Integer savetype;
    /**
     * Held as text with no parsing, so ordering or comparing these values depends entirely on the
     * format the data arrives in. The same holds for expiredate, addeddate, issdate, upeddate and
     * appdate.
     */
    private String releasedate;
    private Integer releasetype;
    private String expiredate;
    private String newsfb;
    private String zuozhe;
    private String addeddate;
    private Integer classid;
    /**
     * Stored as given; nothing checks that it is a well-formed address. The same holds for imgurl
     * and thumimgurl.
     */
    private String url;
    private Integer gd;
    /**
     * hot and hots are separate Integer fields with separate accessors; updating one leaves the
     * other as it was.
     */
    private Integer hot;
    private Integer clickcount;
    /**
     * Integer rather than boolean, so any integer is accepted and no set of allowed values is
     * enforced here.
     */
    private Integer approved;
    private Integer sortnum;
    private String userid;
    private String addip;
    private String imgurl;
    private String thumimgurl;
    private String singalist;
    /**
     * The only Short field. As with the other boxed numbers, unboxing a null value throws
     * NullPointerException.
     */
    private Short isstype;
    private String issdate;
    private String upeddate;
    private String upuser;
    private String upip;
    private String appid;
    private String appip;
    private String appdate;
    private Integer tempid;
    private String dep;
    private String years;
    private String wenhao;
    private String filetype;
    private Integer hots;
    private Integer gyclassid;
    private Integer zyclassid;
    /**
     * Kept apart from dep and categoryid; nothing here keeps a name in step with its id.
     */
    private String depname;
    private String categoryName;
    /**
     * No length limit or escaping is applied, so whatever text is set comes back as is.
     */
    private String body;

    /**
     * These accessors come before the others but behave like every other pair.
     */
    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getNewsid() {
        return newsid;
    }

    /**
     * Stores the reference as given; passing null clears the id.
     */
    public void setNewsid(Long newsid) {
        this.newsid = newsid;
    }

    public Integer getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(Integer categoryid) {
        this.categoryid = categoryid;
    }

    public Integer getTempcate() {
        return tempcate;
    }

    public void setTempcate(Integer tempcate) {
        this.tempcate = tempcate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTitleimg() {
        return titleimg;
    }

    public void setTitleimg(String titleimg) {
        this.titleimg = titleimg;
    }

    public String getBtxw() {
        return btxw;
    }

    public void setBtxw(String btxw) {
        this.btxw = btxw;
    }

    public String getNewssource() {
        return newssource;
    }

    public void setNewssource(String newssource) {
        this.newssource = newssource;
    }

    public String getSourceuserid() {
        return sourceuserid;
    }

    public void setSourceuserid(String sourceuserid) {
        this.sourceuserid = sourceuserid;
    }

    public String getSourceaddtime() {
        return sourceaddtime;
    }

    public void setSourceaddtime(String sourceaddtime) {
        this.sourceaddtime = sourceaddtime;
    }

    public String getSourceip() {
        return sourceip;
    }

    public void setSourceip(String sourceip) {
        this.sourceip = sourceip;
    }

    public String getInfoimg() {
        return infoimg;
    }

    public void setInfoimg(String infoimg) {
        this.infoimg = infoimg;
    }

    public Integer getOpentype() {
        return opentype;
    }

    public void setOpentype(Integer opentype) {
        this.opentype = opentype;
    }

    public String getOpenfilepath() {
        return openfilepath;
    }

    public void setOpenfilepath(String openfilepath) {
        this.openfilepath = openfilepath;
    }

    public String getUpfiletype() {
        return upfiletype;
    }

    public void setUpfiletype(String upfiletype) {
        this.upfiletype = upfiletype;
    }

    public Integer getSavetype() {
        return savetype;
    }

    public void setSavetype(Integer savetype) {
        this.savetype = savetype;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public Integer getReleasetype() {
        return releasetype;
    }

    public void setReleasetype(Integer releasetype) {
        this.releasetype = releasetype;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public String getNewsfb() {
        return newsfb;
    }

    public void setNewsfb(String newsfb) {
        this.newsfb = newsfb;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public void setZuozhe(String zuozhe) {
        this.zuozhe = zuozhe;
    }

    public String getAddeddate() {
        return addeddate;
    }

    public void setAddeddate(String addeddate) {
        this.addeddate = addeddate;
    }

    public Integer getClassid() {
        return classid;
    }

    public void setClassid(Integer classid) {
        this.classid = classid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getGd() {
        return gd;
    }

    public void setGd(Integer gd) {
        this.gd = gd;
    }

    public Integer getHot() {
        return hot;
    }

    public void setHot(Integer hot) {
        this.hot = hot;
    }

    public Integer getClickcount() {
        return clickcount;
    }

    public void setClickcount(Integer clickcount) {
        this.clickcount = clickcount;
    }

    public Integer getApproved() {
        return approved;
    }

    public void setApproved(Integer approved) {
        this.approved = approved;
    }

    public Integer getSortnum() {
        return sortnum;
    }

    public void setSortnum(Integer sortnum) {
        this.sortnum = sortnum;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAddip() {
        return addip;
    }

    public void setAddip(String addip) {
        this.addip = addip;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getThumimgurl() {
        return thumimgurl;
    }

    public void setThumimgurl(String thumimgurl) {
        this.thumimgurl = thumimgurl;
    }

    public String getSingalist() {
        return singalist;
    }

    public void setSingalist(String singalist) {
        this.singalist = singalist;
    }

    public Short getIsstype() {
        return isstype;
    }

    public void setIsstype(Short isstype) {
        this.isstype = isstype;
    }

    public String getIssdate() {
        return issdate;
    }

    public void setIssdate(String issdate) {
        this.issdate = issdate;
    }

    public String getUpeddate() {
        return upeddate;
    }

    public void setUpeddate(String upeddate) {
        this.upeddate = upeddate;
    }

    public String getUpuser() {
        return upuser;
    }

    public void setUpuser(String upuser) {
        this.upuser = upuser;
    }

    public String getUpip() {
        return upip;
    }

    public void setUpip(String upip) {
        this.upip = upip;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppip() {
        return appip;
    }

    public void setAppip(String appip) {
        this.appip = appip;
    }

    public String getAppdate() {
        return appdate;
    }

    public void setAppdate(String appdate) {
        this.appdate = appdate;
    }

    public Integer getTempid() {
        return tempid;
    }

    public void setTempid(Integer tempid) {
        this.tempid = tempid;
    }

    public String getDep() {
        return dep;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getWenhao() {
        return wenhao;
    }

    public void setWenhao(String wenhao) {
        this.wenhao = wenhao;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public Integer getHots() {
        return hots;
    }

    public void setHots(Integer hots) {
        this.hots = hots;
    }

    public Integer getGyclassid() {
        return gyclassid;
    }

    public void setGyclassid(Integer gyclassid) {
        this.gyclassid = gyclassid;
    }

    public Integer getZyclassid() {
        return zyclassid;
    }

    public void setZyclassid(Integer zyclassid) {
        this.zyclassid = zyclassid;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
