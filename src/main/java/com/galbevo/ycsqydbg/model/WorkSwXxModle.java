/*
 * Plain data holders for one JSON payload that Gson turns into objects. A string goes into the
 * root objectFromData. Gson then fills every field whose name matches a JSON key exactly, case
 * included, and builds the nested static classes and lists from the fields' declared types.
 * Callers then read the values through getters, or through the public fields of ModelModle. The
 * objects share no state, and the only order the code needs is to parse before reading. Renaming a
 * field changes the JSON key it is read from and written to, so names here must stay in step with
 * the data.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.ycsqydbg.cwgl.model.Pxdd;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Root object of the payload. Gson reads and writes fields directly by reflection, not through the
 * accessors, so a field without a setter is still filled. Fields are scattered between accessors,
 * but neither Java nor Gson depends on declaration order. An unknown JSON key is skipped silently.
 * A missing key leaves an object field null and a primitive at 0 or false.
 */
public class WorkSwXxModle {

    /**
     * Filled from the key "taskId" exactly. A payload that sends "taskid" or "TaskId" leaves this
     * null, because Gson's default naming matches field names case-sensitively.
     */
    private String taskId;
    private String nodeId;
    /**
     * Built from the JSON object under "model" by recursing into ModelModle. If the key is absent
     * or JSON null, this stays null, so a chained read such as getModel().getSpdid() needs a null
     * check first.
     */
    private ModelModle model;
    /**
     * Read from the "user" object, which holds only fydm and userId; any other keys inside it are
     * dropped.
     */
    private User user;

    /**
     * The getter and setter for number sit above the field's declaration, which Java allows. Gson
     * still maps the key "number" to the field declared further down.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Plain string passed through as received. A JSON number under "oper" is stored as its text,
     * so 100 arrives as "100".
     */
    private String oper;
    private SpdModelModle spdModel;
    /**
     * Kept as a String even if the payload sends a number or a boolean. Gson stores the token's
     * text, so true becomes "true" and callers must compare strings, not flags.
     */
    private String checkSffqzb;
    /**
     * Backs getNumber/setNumber above. Declaring the field after its accessors changes nothing for
     * Gson, which matches the key "number" to this field's name.
     */
    private String number;
    /**
     * The list fields below are null when their key is missing and an empty ArrayList when the key
     * holds []. Callers iterating them should tell those two cases apart. Each element is built
     * from the generic type in the field's declaration.
     */
    private List<ListKm> listkm;
    /**
     * Filled from the key "listzb", all lower case after "list". It has a getter but no setter, so
     * outside parsing it can be replaced only through reflection or a new parse.
     */
    private List<ListZb> listzb;
    /**
     * Key is "listSqxx" with a capital S. Each array element becomes a ListSqxx, whose fields are
     * all strings.
     */
    private List<ListSqxx> listSqxx;
    /**
     * Object under "modelLm". ModelLm has no parse method of its own, so it is built only as part
     * of the root parse.
     */
    private ModelLm modelLm;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Returns the list Gson created, or the one handed to setListkm, without copying it. A change
     * through the result changes this object.
     */
    public List<ListKm> getListkm() {
        return listkm;
    }

    /**
     * Read-only accessor; the list comes only from the "listzb" key during parsing.
     */
    public List<ListZb> getListzb() {
        return listzb;
    }

    public void setListkm(List<ListKm> listkm) {
        this.listkm = listkm;
    }

    public List<ListSqxx> getListSqxx() {
        return listSqxx;
    }

    public ModelLm getModelLm() {
        return modelLm;
    }

    public void setModelLm(ModelLm modelLm) {
        this.modelLm = modelLm;
    }

    public void setListSqxx(List<ListSqxx> listSqxx) {
        this.listSqxx = listSqxx;
    }

    /**
     * Kept as text; a numeric index in the JSON is stored as its digits, so a caller needing a
     * number must parse it.
     */
    private String refreshTableIndex;
    /**
     * Elements are Pxdd, a type from the cwgl.model package. Gson builds each element from that
     * class's fields in the same name-matching way as here.
     */
    private List<Pxdd>listpxfdz;
    /**
     * Key "listHydd". Each element is converted to Hydd by reflection on that class's fields.
     */
    private List<Hydd>listHydd;
    /**
     * Although the field is listCwpz, its elements are Hyjb. The JSON key must be "listCwpz" for
     * Gson to fill it.
     */
    private List<Hyjb>listCwpz;
    /**
     * A count carried as a String. A JSON integer 3 is stored as "3"; arithmetic needs an explicit
     * parse, which throws NumberFormatException on non-numeric text.
     */
    private String countBxSpd;
    /**
     * Key is "listYssqxx", lower-case s after Ys, unlike the class name ListYsSqxx. "listYsSqxx"
     * would be skipped as unknown and leave this null.
     */
    private List<ListYsSqxx>listYssqxx;
    /**
     * YsModelLm is declared without static, so it is an inner class. Code outside parsing must
     * create one through an enclosing WorkSwXxModle, as in root.new YsModelLm().
     */
    private YsModelLm ysModelLm;

    public YsModelLm getYsModelLm() {
        return ysModelLm;
    }

    public void setYsModelLm(YsModelLm ysModelLm) {
        this.ysModelLm = ysModelLm;
    }

    public List<ListYsSqxx> getListYssqxx() {
        return listYssqxx;
    }

    public void setListYssqxx(List<ListYsSqxx> listYssqxx) {
        this.listYssqxx = listYssqxx;
    }

    public List<Pxdd> getListpxfdz() {
        return listpxfdz;
    }

    public void setListpxfdz(List<Pxdd> listpxfdz) {
        this.listpxfdz = listpxfdz;
    }

    public List<Hydd> getListHydd() {
        return listHydd;
    }

    public void setListHydd(List<Hydd> listHydd) {
        this.listHydd = listHydd;
    }

    public List<Hyjb> getListCwpz() {
        return listCwpz;
    }

    public void setListCwpz(List<Hyjb> listCwpz) {
        this.listCwpz = listCwpz;
    }

    public String getCountBxSpd() {
        return countBxSpd;
    }

    public void setCountBxSpd(String countBxSpd) {
        this.countBxSpd = countBxSpd;
    }

    public String getCheckSffqzb() {
        return checkSffqzb;
    }

    public void setCheckSffqzb(String checkSffqzb) {
        this.checkSffqzb = checkSffqzb;
    }

    /**
     * These two ids sit mid-class but are ordinary root fields, read from the keys "spdid" and
     * "jsrid". ModelModle carries fields with the same names, and Gson fills those separately from
     * the "model" object.
     */
    private String spdid;
    private String jsrid;

    public String getSpdid() {
        return spdid;
    }

    public void setSpdid(String spdid) {
        this.spdid = spdid;
    }

    public String getJsrid() {
        return jsrid;
    }

    public void setJsrid(String jsrid) {
        this.jsrid = jsrid;
    }

    /**
     * Main entry point. It parses the whole payload in one call: nested objects and lists are
     * built recursively from the field types. A null or empty string returns null. Malformed JSON,
     * or a top-level array instead of an object, throws JsonSyntaxException. A fresh Gson is built
     * on every call, so nothing is cached between parses.
     */
    public static WorkSwXxModle objectFromData(String str) {

        return new Gson().fromJson(str, WorkSwXxModle.class);
    }

    /**
     * Returns the object parsed from "nodeModel", or null if the key was absent. Its declaration
     * follows the setter below.
     */
    public NodeModelModle getNodeModel() {
        return nodeModel;
    }

    public void setNodeModel(NodeModelModle nodeModel) {
        this.nodeModel = nodeModel;
    }

    /**
     * Built from the "nodeModel" object. NodeModelModle stores several flags as strings that are
     * ints in FlowNodeListModle, so the two types cannot be swapped for the same data.
     */
    private NodeModelModle nodeModel;

    /**
     * Returns the raw string from "dugeNodeId". Nothing here compares it against nodeId; any
     * relation between the two is left to callers.
     */
    public String getDugeNodeId() {
        return dugeNodeId;
    }

    public void setDugeNodeId(String dugeNodeId) {
        this.dugeNodeId = dugeNodeId;
    }

    /**
     * Key is spelled "dugeNodeId" exactly; a differently spelled key leaves this null.
     */
    private String dugeNodeId;

    public String getRefreshTableIndex() {
        return refreshTableIndex;
    }

    public void setRefreshTableIndex(String refreshTableIndex) {
        this.refreshTableIndex = refreshTableIndex;
    }

    public SpdModelModle getSpdModel() {
        return spdModel;
    }

    public void setSpdModel(SpdModelModle spdModel) {
        this.spdModel = spdModel;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public ModelModle getModel() {
        return model;
    }

    public void setModel(ModelModle model) {
        this.model = model;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Array under "spdDataJson". Each element becomes a SpdDataJsonModle carrying a key/value pair
     * in spdKey and spdValue. A missing key leaves the list null.
     */
    private List<SpdDataJsonModle> spdDataJson;

    public List<SpdDataJsonModle> getSpdDataJson() {
        return spdDataJson;
    }

    public void setSpdDataJson(List<SpdDataJsonModle> spdDataJson) {
        this.spdDataJson = spdDataJson;
    }

    /**
     * Array under "flowNodeList". Each element is a FlowNodeListModle that may carry its own
     * nested spyjList, parsed in the same pass.
     */
    private List<FlowNodeListModle> flowNodeList;

    public List<FlowNodeListModle> getFlowNodeList() {
        return flowNodeList;
    }

    public void setFlowNodeList(List<FlowNodeListModle> flowNodeList) {
        this.flowNodeList = flowNodeList;
    }

    /**
     * Element type of flowNodeList. Its int fields default to 0 when their keys are absent or JSON
     * null, so a missing flag cannot be told apart from an explicit 0. Its sort field is nullable.
     */
    public static class FlowNodeListModle {

        private String nodeid;
        private String id;
        private String fydm;
        private String nodemc;
        private String flowcode;
        private String flowname;
        private String createusername;
        private String createuserid;
        /**
         * Integer rather than int, so an absent "sort" stays null instead of becoming 0. Unboxing
         * getSort() into an int without a check throws NullPointerException.
         */
        private Integer sort;
        private String remark;
        /**
         * The int fields from here on take JSON numbers, or quoted numbers such as "1", which Gson
         * parses. A fractional value such as 1.5, or non-numeric text, makes the whole parse throw
         * JsonSyntaxException.
         */
        private int ngrnode;
        private int sfyxgq;
        private int sfgz;
        private int sfdxtz;
        private int sfyjtz;
        private int tzfw;
        private String tzjd;
        private String tzbt;
        private String tznr;
        /**
         * These spyj fields mirror fields inside each SpyjListModle element, but they are separate
         * values. Filling one set does not fill the other.
         */
        private String spyjNodeName;
        private String spyjNodeId;
        private int spyjSort;
        private int spyjStatus;
        /**
         * int here and in NodeModelModle and SpyjListModle, so a missing key reads as 0 in all
         * three.
         */
        private int formIndex;

        private int sfngr;
        private int sftxspyj;
        private int sfqy;
        private int whsfbt;
        private int sfzdgd;
        /**
         * These three are Strings here but ints in SpyjListModle. A JSON number 1 is stored here
         * as "1", while the nested element stores 1.
         */
        private String spyjsfbt;
        private String jdsfmrxz;
        private String yjsfzwlj;

        private String flowNodeId;
        /**
         * Nested array under "spyjList" inside each flow node element. Null when absent, an empty
         * list when [].
         */
        private List<SpyjListModle> spyjList;

        public String getNodeid() {
            return nodeid;
        }

        public void setNodeid(String nodeid) {
            this.nodeid = nodeid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFydm() {
            return fydm;
        }

        public void setFydm(String fydm) {
            this.fydm = fydm;
        }

        public String getNodemc() {
            return nodemc;
        }

        public void setNodemc(String nodemc) {
            this.nodemc = nodemc;
        }

        public String getFlowcode() {
            return flowcode;
        }

        public void setFlowcode(String flowcode) {
            this.flowcode = flowcode;
        }

        public String getFlowname() {
            return flowname;
        }

        public void setFlowname(String flowname) {
            this.flowname = flowname;
        }

        public String getCreateusername() {
            return createusername;
        }

        public void setCreateusername(String createusername) {
            this.createusername = createusername;
        }

        public String getCreateuserid() {
            return createuserid;
        }

        public void setCreateuserid(String createuserid) {
            this.createuserid = createuserid;
        }

        /**
         * May return null, unlike the int getters of this class, because sort is an Integer.
         */
        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns 0 when "ngrnode" was missing. NodeModelModle keeps the same key as a String, so
         * values read from the two types need different handling.
         */
        public int getNgrnode() {
            return ngrnode;
        }

        public void setNgrnode(int ngrnode) {
            this.ngrnode = ngrnode;
        }

        /**
         * An int here; NodeModelModle and ModelModle also have an sfyxgq field, as a String and an
         * int respectively.
         */
        public int getSfyxgq() {
            return sfyxgq;
        }

        public void setSfyxgq(int sfyxgq) {
            this.sfyxgq = sfyxgq;
        }

        public int getSfgz() {
            return sfgz;
        }

        public void setSfgz(int sfgz) {
            this.sfgz = sfgz;
        }

        public int getSfdxtz() {
            return sfdxtz;
        }

        public void setSfdxtz(int sfdxtz) {
            this.sfdxtz = sfdxtz;
        }

        public int getSfyjtz() {
            return sfyjtz;
        }

        public void setSfyjtz(int sfyjtz) {
            this.sfyjtz = sfyjtz;
        }

        public int getTzfw() {
            return tzfw;
        }

        public void setTzfw(int tzfw) {
            this.tzfw = tzfw;
        }

        public String getTzjd() {
            return tzjd;
        }

        public void setTzjd(String tzjd) {
            this.tzjd = tzjd;
        }

        public String getTzbt() {
            return tzbt;
        }

        public void setTzbt(String tzbt) {
            this.tzbt = tzbt;
        }

        public String getTznr() {
            return tznr;
        }

        public void setTznr(String tznr) {
            this.tznr = tznr;
        }

        /**
         * Parses one flow node on its own, including its spyjList. Null or empty input returns
         * null; malformed input throws JsonSyntaxException.
         */
        public static FlowNodeListModle objectFromData(String str) {

            return new Gson().fromJson(str, FlowNodeListModle.class);
        }

        public String getSpyjNodeName() {
            return spyjNodeName;
        }

        public void setSpyjNodeName(String spyjNodeName) {
            this.spyjNodeName = spyjNodeName;
        }

        public String getSpyjNodeId() {
            return spyjNodeId;
        }

        public void setSpyjNodeId(String spyjNodeId) {
            this.spyjNodeId = spyjNodeId;
        }

        public int getSpyjSort() {
            return spyjSort;
        }

        public void setSpyjSort(int spyjSort) {
            this.spyjSort = spyjSort;
        }

        public int getSpyjStatus() {
            return spyjStatus;
        }

        public void setSpyjStatus(int spyjStatus) {
            this.spyjStatus = spyjStatus;
        }

        public int getFormIndex() {
            return formIndex;
        }

        public void setFormIndex(int formIndex) {
            this.formIndex = formIndex;
        }

        public int getSfngr() {
            return sfngr;
        }

        public void setSfngr(int sfngr) {
            this.sfngr = sfngr;
        }

        public int getSftxspyj() {
            return sftxspyj;
        }

        public void setSftxspyj(int sftxspyj) {
            this.sftxspyj = sftxspyj;
        }

        public int getSfqy() {
            return sfqy;
        }

        public void setSfqy(int sfqy) {
            this.sfqy = sfqy;
        }

        public String getFlowNodeId() {
            return flowNodeId;
        }

        public void setFlowNodeId(String flowNodeId) {
            this.flowNodeId = flowNodeId;
        }

        public int getWhsfbt() {
            return whsfbt;
        }

        public void setWhsfbt(int whsfbt) {
            this.whsfbt = whsfbt;
        }

        public int getSfzdgd() {
            return sfzdgd;
        }

        public void setSfzdgd(int sfzdgd) {
            this.sfzdgd = sfzdgd;
        }

        public String getSpyjsfbt() {
            return spyjsfbt;
        }

        public void setSpyjsfbt(String spyjsfbt) {
            this.spyjsfbt = spyjsfbt;
        }

        public String getJdsfmrxz() {
            return jdsfmrxz;
        }

        public void setJdsfmrxz(String jdsfmrxz) {
            this.jdsfmrxz = jdsfmrxz;
        }

        public String getYjsfzwlj() {
            return yjsfzwlj;
        }

        public void setYjsfzwlj(String yjsfzwlj) {
            this.yjsfzwlj = yjsfzwlj;
        }

        /**
         * Returns the nested list as parsed, or null if the element had no "spyjList". No copy is
         * made.
         */
        public List<SpyjListModle> getSpyjList() {
            return spyjList;
        }

        public void setSpyjList(List<SpyjListModle> spyjList) {
            this.spyjList = spyjList;
        }

        /**
         * Element type of spyjList, nested two levels below the root. Every flag-like field here
         * is an int, including spyjsfbt, jdsfmrxz and yjsfzwlj, which its parent keeps as strings.
         */
        public static class SpyjListModle {

            private String createUserId;
            private String createUserName;
            private String flowCode;
            private int formIndex;
            /**
             * A quoted value such as "1" still parses into these ints; an empty string "" under
             * any of these keys makes the parse fail.
             */
            private int jdsfmrxz;
            private int qybz;
            private int sfngr;
            private int sfqy;
            private int sftxspyj;
            private int sfzdgd;
            private String spyj;
            private String spyjId;
            private String spyjNodeId;
            private String spyjNodeName;
            private int spyjSort;
            private String spyjSprId;
            private String spyjSprName;
            private int spyjStatus;
            private String spyjYwid;
            private int spyjsfbt;
            /**
             * Time is kept as the raw string from the payload; no date parsing happens here.
             */
            private String sysTime;
            private int whsfbt;
            private int yjsfzwlj;

            /**
             * Static, so it needs no instance. Returns null for null or empty input and throws on
             * malformed JSON.
             */
            public static SpyjListModle objectFromData(String str) {

                return new Gson().fromJson(str, SpyjListModle.class);
            }

            public String getSysTime() {
                return sysTime;
            }

            public void setSysTime(String sysTime) {
                this.sysTime = sysTime;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public int getQybz() {
                return qybz;
            }

            public void setQybz(int qybz) {
                this.qybz = qybz;
            }

            public String getSpyjId() {
                return spyjId;
            }

            public void setSpyjId(String spyjId) {
                this.spyjId = spyjId;
            }

            public String getSpyjYwid() {
                return spyjYwid;
            }

            public void setSpyjYwid(String spyjYwid) {
                this.spyjYwid = spyjYwid;
            }

            public String getFlowCode() {
                return flowCode;
            }

            public void setFlowCode(String flowCode) {
                this.flowCode = flowCode;
            }

            public String getSpyjNodeId() {
                return spyjNodeId;
            }

            public void setSpyjNodeId(String spyjNodeId) {
                this.spyjNodeId = spyjNodeId;
            }

            public String getSpyjNodeName() {
                return spyjNodeName;
            }

            public void setSpyjNodeName(String spyjNodeName) {
                this.spyjNodeName = spyjNodeName;
            }

            public String getSpyjSprId() {
                return spyjSprId;
            }

            public void setSpyjSprId(String spyjSprId) {
                this.spyjSprId = spyjSprId;
            }

            public String getSpyjSprName() {
                return spyjSprName;
            }

            public void setSpyjSprName(String spyjSprName) {
                this.spyjSprName = spyjSprName;
            }

            public String getSpyj() {
                return spyj;
            }

            public void setSpyj(String spyj) {
                this.spyj = spyj;
            }

            public int getSpyjSort() {
                return spyjSort;
            }

            public void setSpyjSort(int spyjSort) {
                this.spyjSort = spyjSort;
            }

            public int getSpyjStatus() {
                return spyjStatus;
            }

            public void setSpyjStatus(int spyjStatus) {
                this.spyjStatus = spyjStatus;
            }

            public int getFormIndex() {
                return formIndex;
            }

            public void setFormIndex(int formIndex) {
                this.formIndex = formIndex;
            }

            public int getSfngr() {
                return sfngr;
            }

            public void setSfngr(int sfngr) {
                this.sfngr = sfngr;
            }

            public int getSftxspyj() {
                return sftxspyj;
            }

            public void setSftxspyj(int sftxspyj) {
                this.sftxspyj = sftxspyj;
            }

            public int getSfqy() {
                return sfqy;
            }

            public void setSfqy(int sfqy) {
                this.sfqy = sfqy;
            }

            public int getWhsfbt() {
                return whsfbt;
            }

            public void setWhsfbt(int whsfbt) {
                this.whsfbt = whsfbt;
            }

            public int getSfzdgd() {
                return sfzdgd;
            }

            public void setSfzdgd(int sfzdgd) {
                this.sfzdgd = sfzdgd;
            }

            public int getSpyjsfbt() {
                return spyjsfbt;
            }

            public void setSpyjsfbt(int spyjsfbt) {
                this.spyjsfbt = spyjsfbt;
            }

            public int getJdsfmrxz() {
                return jdsfmrxz;
            }

            public void setJdsfmrxz(int jdsfmrxz) {
                this.jdsfmrxz = jdsfmrxz;
            }

            public int getYjsfzwlj() {
                return yjsfzwlj;
            }

            public void setYjsfzwlj(int yjsfzwlj) {
                this.yjsfzwlj = yjsfzwlj;
            }
        }
    }

    /**
     * Element type of spdDataJson. It has four booleans that Gson keeps apart: the key "isCreate"
     * fills isCreate and the key "create" fills create, and the same holds for the update pair.
     */
    public static class SpdDataJsonModle {

        private String sysTime;
        private String createUserName;
        private String createUserId;
        private int qybz;
        /**
         * Ids and spdid here are plain strings, and nothing checks that spdid matches the root
         * spdid.
         */
        private String id;
        private String spdid;
        /**
         * spdKey and spdValue are both kept as text; a numeric or boolean value is stored as its
         * JSON text.
         */
        private String spdKey;
        private String spdValue;
        /**
         * Missing boolean keys leave these false, so absence cannot be told apart from an explicit
         * false.
         */
        private boolean isCreate;
        private boolean isUpdate;
        private boolean create;
        private boolean update;
        private String dataType;

        /**
         * Parses one element alone. A top-level array passed here throws JsonSyntaxException,
         * because the target is a single object.
         */
        public static SpdDataJsonModle objectFromData(String str) {

            return new Gson().fromJson(str, SpdDataJsonModle.class);
        }

        public String getSysTime() {
            return sysTime;
        }

        public void setSysTime(String sysTime) {
            this.sysTime = sysTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public int getQybz() {
            return qybz;
        }

        public void setQybz(int qybz) {
            this.qybz = qybz;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpdid() {
            return spdid;
        }

        public void setSpdid(String spdid) {
            this.spdid = spdid;
        }

        public String getSpdKey() {
            return spdKey;
        }

        public void setSpdKey(String spdKey) {
            this.spdKey = spdKey;
        }

        public String getSpdValue() {
            return spdValue;
        }

        public void setSpdValue(String spdValue) {
            this.spdValue = spdValue;
        }

        /**
         * Reads isUpdate, the field filled by the "isUpdate" key. isUpdate() further down reads
         * the other field, update.
         */
        public boolean isIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }

        /**
         * Reads isCreate, filled from the "isCreate" key, not the create field returned by
         * isCreate().
         */
        public boolean isIsCreate() {
            return isCreate;
        }

        public void setIsCreate(boolean isCreate) {
            this.isCreate = isCreate;
        }

        /**
         * Returns update, filled from the key "update". With {"isUpdate":true}, this still returns
         * false and isIsUpdate() returns true.
         */
        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        /**
         * Returns create, filled from the key "create". With {"create":true,"isCreate":false},
         * this returns true while isIsCreate() returns false.
         */
        public boolean isCreate() {
            return create;
        }

        public void setCreate(boolean create) {
            this.create = create;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }
    }

    /**
     * Built from the root's "modelLm" object. Every field is a String, so numbers and flags arrive
     * as their JSON text, for example 0 as "0". The class has no parse method; it is filled only
     * through the root parse.
     */
    public static class ModelLm {

        /**
         * Field order has no effect on mapping. Each field is matched to the key of the same name,
         * and the accessors below follow a different order from the declarations.
         */
        private String bmbm;
        private String bmmc;
        private String bt;
        private String ccah;
        private String ccajbs;
        private String ccay;
        private String cccbbm;
        private String cccbr;
        private String ccddid;
        private String ccddmc;
        private String ccfw;
        private String cckzfje;
        private String cclx;
        private String cclxmc;
        private String csjjtfhjsj;
        private String cwhsbm;
        private String cwhsccdjtf;
        private String cwhsccrc;
        private String cwhscsjjtf;
        /**
         * Several amount-like fields are Strings, so the text is kept exactly as sent, trailing
         * zeros included. Nothing here validates or totals them.
         */
        private String cwhshsbzf;
        private String cwhshzjedx;
        private String cwhshzjexx;
        private String cwhsmc;
        private String cwhsqt;
        private String cwhszsf;
        private String czf;
        private String fydm;
        private String fymc;
        private String hjjebzxx;
        private String hjjedx;
        private String hjjexx;
        private String hsfhjbz;
        private String hsfhjsj;
        private String htje;
        private String hyddid;
        private String hyddmc;
        private String hylbid;
        private String hylbmc;
        private String hysf;
        private String id;
        private String jbrid;
        private String jbrmc;
        private String jsfsbm;
        private String jsfsmc;
        private String jssj;
        private String jtfhjbz;
        private String jtfhjsj;
        private String jtgjbm;
        private String jtgjmc;
        private String kmyshj;
        private String kssj;
        private String ljzfje;
        private String lsskf;
        private String moduleCode;
        private String pjhm;
        private String qtfhjbz;
        private String qtfhjsj;
        private String rs;
        private String sffqzb;
        private String sfyhdzbm;
        private String sfyhdzmc;
        /**
         * Lower-case "systime" here; SpdDataJsonModle, SpyjListModle and SpdModelModle use
         * "sysTime". The keys differ and are not interchangeable.
         */
        private String systime;
        private String ts;
        private String wh;
        private String ysspdid;
        private String zjid;
        private String zsfhjbz;
        private String zsfhjsj;
        private String zsts;
        private String zxkmbm;
        private String zxkmmc;

        /**
         * Returns the text from "htje" unchanged; callers needing a number parse it themselves.
         */
        public String getHtje() {
            return htje;
        }

        public void setHtje(String htje) {
            this.htje = htje;
        }

        public String getLjzfje() {
            return ljzfje;
        }

        public void setLjzfje(String ljzfje) {
            this.ljzfje = ljzfje;
        }

        public String getCckzfje() {
            return cckzfje;
        }

        public void setCckzfje(String cckzfje) {
            this.cckzfje = cckzfje;
        }

        public String getZsfhjsj() {
            return zsfhjsj;
        }

        public void setZsfhjsj(String zsfhjsj) {
            this.zsfhjsj = zsfhjsj;
        }

        public String getHsfhjsj() {
            return hsfhjsj;
        }

        public void setHsfhjsj(String hsfhjsj) {
            this.hsfhjsj = hsfhjsj;
        }

        public String getHysf() {
            return hysf;
        }

        public void setHysf(String hysf) {
            this.hysf = hysf;
        }

        public String getQtfhjsj() {
            return qtfhjsj;
        }

        public void setQtfhjsj(String qtfhjsj) {
            this.qtfhjsj = qtfhjsj;
        }

        /**
         * Returns this object's own sffqzb. The root's checkSffqzb is a separate field read from a
         * separate key.
         */
        public String getSffqzb() {
            return sffqzb;
        }

        public void setSffqzb(String sffqzb) {
            this.sffqzb = sffqzb;
        }

        public String getZxkmbm() {
            return zxkmbm;
        }

        public void setZxkmbm(String zxkmbm) {
            this.zxkmbm = zxkmbm;
        }

        public String getZxkmmc() {
            return zxkmmc;
        }

        public void setZxkmmc(String zxkmmc) {
            this.zxkmmc = zxkmmc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJbrid() {
            return jbrid;
        }

        public void setJbrid(String jbrid) {
            this.jbrid = jbrid;
        }

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getBmbm() {
            return bmbm;
        }

        public void setBmbm(String bmbm) {
            this.bmbm = bmbm;
        }

        public String getWh() {
            return wh;
        }

        public void setWh(String wh) {
            this.wh = wh;
        }

        public String getJtfhjbz() {
            return jtfhjbz;
        }

        public void setJtfhjbz(String jtfhjbz) {
            this.jtfhjbz = jtfhjbz;
        }

        /**
         * Returns the raw text for the "systime" key.
         */
        public String getSystime() {
            return systime;
        }

        public void setSystime(String systime) {
            this.systime = systime;
        }

        public String getFymc() {
            return fymc;
        }

        public void setFymc(String fymc) {
            this.fymc = fymc;
        }

        public String getFydm() {
            return fydm;
        }

        public void setFydm(String fydm) {
            this.fydm = fydm;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getCzf() {
            return czf;
        }

        public void setCzf(String czf) {
            this.czf = czf;
        }

        public String getHylbid() {
            return hylbid;
        }

        public void setHylbid(String hylbid) {
            this.hylbid = hylbid;
        }

        public String getHyddid() {
            return hyddid;
        }

        public void setHyddid(String hyddid) {
            this.hyddid = hyddid;
        }

        public String getKmyshj() {
            return kmyshj;
        }

        public void setKmyshj(String kmyshj) {
            this.kmyshj = kmyshj;
        }

        public String getCcajbs() {
            return ccajbs;
        }

        public void setCcajbs(String ccajbs) {
            this.ccajbs = ccajbs;
        }

        public String getZjid() {
            return zjid;
        }

        public void setZjid(String zjid) {
            this.zjid = zjid;
        }

        public String getLsskf() {
            return lsskf;
        }

        public void setLsskf(String lsskf) {
            this.lsskf = lsskf;
        }

        public String getHylbmc() {
            return hylbmc;
        }

        public void setHylbmc(String hylbmc) {
            this.hylbmc = hylbmc;
        }

        public String getHyddmc() {
            return hyddmc;
        }

        public void setHyddmc(String hyddmc) {
            this.hyddmc = hyddmc;
        }

        public String getRs() {
            return rs;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public String getZsts() {
            return zsts;
        }

        public void setZsts(String zsts) {
            this.zsts = zsts;
        }

        public String getZsfhjbz() {
            return zsfhjbz;
        }

        public void setZsfhjbz(String zsfhjbz) {
            this.zsfhjbz = zsfhjbz;
        }

        public String getHsfhjbz() {
            return hsfhjbz;
        }

        public void setHsfhjbz(String hsfhjbz) {
            this.hsfhjbz = hsfhjbz;
        }

        public String getQtfhjbz() {
            return qtfhjbz;
        }

        public void setQtfhjbz(String qtfhjbz) {
            this.qtfhjbz = qtfhjbz;
        }

        public String getBt() {
            return bt;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        /**
         * Returns the text from "ysspdid". YsModelLm has a field of the same name that is filled
         * independently.
         */
        public String getYsspdid() {
            return ysspdid;
        }

        public void setYsspdid(String ysspdid) {
            this.ysspdid = ysspdid;
        }

        public String getJtfhjsj() {
            return jtfhjsj;
        }

        public void setJtfhjsj(String jtfhjsj) {
            this.jtfhjsj = jtfhjsj;
        }

        public String getCsjjtfhjsj() {
            return csjjtfhjsj;
        }

        public void setCsjjtfhjsj(String csjjtfhjsj) {
            this.csjjtfhjsj = csjjtfhjsj;
        }

        public String getCcddid() {
            return ccddid;
        }

        public void setCcddid(String ccddid) {
            this.ccddid = ccddid;
        }

        public String getJtgjbm() {
            return jtgjbm;
        }

        public void setJtgjbm(String jtgjbm) {
            this.jtgjbm = jtgjbm;
        }

        public String getCclxmc() {
            return cclxmc;
        }

        public void setCclxmc(String cclxmc) {
            this.cclxmc = cclxmc;
        }

        public String getHjjebzxx() {
            return hjjebzxx;
        }

        public void setHjjebzxx(String hjjebzxx) {
            this.hjjebzxx = hjjebzxx;
        }

        public String getSfyhdzmc() {
            return sfyhdzmc;
        }

        public void setSfyhdzmc(String sfyhdzmc) {
            this.sfyhdzmc = sfyhdzmc;
        }

        public String getPjhm() {
            return pjhm;
        }

        public void setPjhm(String pjhm) {
            this.pjhm = pjhm;
        }

        public String getJsfsmc() {
            return jsfsmc;
        }

        public void setJsfsmc(String jsfsmc) {
            this.jsfsmc = jsfsmc;
        }

        public String getCwhsccrc() {
            return cwhsccrc;
        }

        public void setCwhsccrc(String cwhsccrc) {
            this.cwhsccrc = cwhsccrc;
        }

        public String getCwhszsf() {
            return cwhszsf;
        }

        public void setCwhszsf(String cwhszsf) {
            this.cwhszsf = cwhszsf;
        }

        public String getCwhscsjjtf() {
            return cwhscsjjtf;
        }

        public void setCwhscsjjtf(String cwhscsjjtf) {
            this.cwhscsjjtf = cwhscsjjtf;
        }

        public String getCwhsccdjtf() {
            return cwhsccdjtf;
        }

        public void setCwhsccdjtf(String cwhsccdjtf) {
            this.cwhsccdjtf = cwhsccdjtf;
        }

        public String getCwhshsbzf() {
            return cwhshsbzf;
        }

        public void setCwhshsbzf(String cwhshsbzf) {
            this.cwhshsbzf = cwhshsbzf;
        }

        public String getCwhsqt() {
            return cwhsqt;
        }

        public void setCwhsqt(String cwhsqt) {
            this.cwhsqt = cwhsqt;
        }

        public String getCwhshzjedx() {
            return cwhshzjedx;
        }

        public void setCwhshzjedx(String cwhshzjedx) {
            this.cwhshzjedx = cwhshzjedx;
        }

        public String getCwhshzjexx() {
            return cwhshzjexx;
        }

        public void setCwhshzjexx(String cwhshzjexx) {
            this.cwhshzjexx = cwhshzjexx;
        }

        public String getCwhsbm() {
            return cwhsbm;
        }

        public void setCwhsbm(String cwhsbm) {
            this.cwhsbm = cwhsbm;
        }

        public String getCwhsmc() {
            return cwhsmc;
        }

        public void setCwhsmc(String cwhsmc) {
            this.cwhsmc = cwhsmc;
        }

        public String getJsfsbm() {
            return jsfsbm;
        }

        public void setJsfsbm(String jsfsbm) {
            this.jsfsbm = jsfsbm;
        }

        public String getSfyhdzbm() {
            return sfyhdzbm;
        }

        public void setSfyhdzbm(String sfyhdzbm) {
            this.sfyhdzbm = sfyhdzbm;
        }

        public String getCcah() {
            return ccah;
        }

        public void setCcah(String ccah) {
            this.ccah = ccah;
        }

        public String getCcay() {
            return ccay;
        }

        public void setCcay(String ccay) {
            this.ccay = ccay;
        }

        public String getCccbbm() {
            return cccbbm;
        }

        public void setCccbbm(String cccbbm) {
            this.cccbbm = cccbbm;
        }

        public String getCccbr() {
            return cccbr;
        }

        public void setCccbr(String cccbr) {
            this.cccbr = cccbr;
        }

        public String getHjjedx() {
            return hjjedx;
        }

        public void setHjjedx(String hjjedx) {
            this.hjjedx = hjjedx;
        }

        public String getHjjexx() {
            return hjjexx;
        }

        public void setHjjexx(String hjjexx) {
            this.hjjexx = hjjexx;
        }

        public String getCclx() {
            return cclx;
        }

        public void setCclx(String cclx) {
            this.cclx = cclx;
        }

        public String getJbrmc() {
            return jbrmc;
        }

        public void setJbrmc(String jbrmc) {
            this.jbrmc = jbrmc;
        }

        public String getKssj() {
            return kssj;
        }

        public void setKssj(String kssj) {
            this.kssj = kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getCcfw() {
            return ccfw;
        }

        public void setCcfw(String ccfw) {
            this.ccfw = ccfw;
        }

        public String getJtgjmc() {
            return jtgjmc;
        }

        public void setJtgjmc(String jtgjmc) {
            this.jtgjmc = jtgjmc;
        }

        public String getCcddmc() {
            return ccddmc;
        }

        public void setCcddmc(String ccddmc) {
            this.ccddmc = ccddmc;
        }
    }

    /**
     * Built from the root's "model" key. Fields are a mix of public and private; public ones can
     * be read or written directly, bypassing the accessors, and Gson fills both kinds the same
     * way. Some numeric fields are boxed and others primitive, which decides whether a missing key
     * yields null or 0.
     */
    public static class ModelModle {

        public String assignName;
        public String blsj;
        public String bmbm;
        public String bmmc;
        public String bt;
        /**
         * The column fields are ten independent strings. Gson fills each from its own key,
         * "column1" through "column10", and nothing joins them.
         */
        public String column1;
        public String column10;
        public String column2;
        public String column3;
        public String column4;
        public String column5;
        public String column6;
        public String column7;
        public String column8;
        public String column9;
        public String dbNodeId;
        public String dbsprId;
        public String dbsprmc;
        /**
         * These three counts are primitive ints, so an absent key leaves 0.
         */
        private int dcllqtfyspdBfyCt;
        private int dcllqtfyspdCt;
        private int dcllqtfyspwcCt;
        /**
         * Boxed, so it stays null when "dqh" is missing, and getDqh returns that null.
         */
        public Integer dqh;
        /**
         * Boxed and nullable, but read back through the int getter getDycount, which unboxes it.
         */
        private Integer dycount;
        private String fbrid;
        private String fbrmc;
        private String fbsj;
        public String flowCode;
        public String flowName;
        public String funCode;
        public String fydm;
        public String fyjc;
        public String fymc;
        /**
         * Primitive ints here default to 0 when their keys are absent.
         */
        public int gdbz;
        public String gdlx;
        public String gdrId;
        public String gdrmc;
        public String gdsj;
        public int gdzt;
        public String hisNodeId;
        public String hisNodeName;
        /**
         * Boxed Double, filled from "hjjexx". It can be written only by Gson or setHjjexx, and no
         * getter reads it back.
         */
        private Double hjjexx;
        public String htmlPath;
        public String id;
        private String imgPath;
        public String isUpdateIndex;
        /**
         * Private int; absent "isfb" leaves 0.
         */
        private int isfb;
        public String jsrId;
        public String jssj;
        public String lcmc;
        public String moduleCode;
        public String ndh;
        public String nodeId;
        public String nodeName;
        public String processInstancesId;
        private String qhfs;
        public String remoteTaskName;
        private String sdwh;
        private String sfbl;
        /**
         * Public Integer, but its getter returns int. A null here, from a missing key or
         * setSfdy(null), makes getSfdy throw NullPointerException.
         */
        public Integer sfdy;
        public String sfth;
        private int sfyxgq;
        public int sfzdgd;
        private String sjrdz;
        private String sjrlxfs;
        private String sjrmc;
        /**
         * A String here, unlike the Integer sort in FlowNodeListModle, so a JSON number is stored
         * as its text.
         */
        private String sort;
        public String spdCode;
        public String spdJson;
        public String spdNodeName;
        public String spdSprmc;
        public String spdTaskNodeHis;
        /**
         * Private int with its own accessors; a missing "spdVersion" key yields 0.
         */
        private int spdVersion;
        public String spdid;
        public String sprid;
        public String sprmc;
        public String startFlow;
        public String status;
        public String taskId;
        public String url;
        public String wh;
        private String whid;
        public int wjcjfs;
        public String xtlx;
        private String ycid;
        /**
         * Names with underscores map to keys with the same underscore, such as "ycrs_input";
         * Gson's default naming does not translate them.
         */
        private String ycrs_input;
        private String ycspdid;
        private String ydbgMblj;
        private String ytbm_input;
        private String ytmc_input;
        private String ytspdid;
        public int zfbz;
        public String zhmc;

        public String getSpdid() {
            return spdid;
        }

        public void setSpdid(String spdid) {
            this.spdid = spdid;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getJsrId() {
            return jsrId;
        }

        public void setJsrId(String jsrId) {
            this.jsrId = jsrId;
        }

        public String getFlowName() {
            return flowName;
        }

        public void setFlowName(String flowName) {
            this.flowName = flowName;
        }

        public String getLcmc() {
            return lcmc;
        }

        public void setLcmc(String lcmc) {
            this.lcmc = lcmc;
        }

        public String getHisNodeId() {
            return hisNodeId;
        }

        public void setHisNodeId(String hisNodeId) {
            this.hisNodeId = hisNodeId;
        }

        public String getHisNodeName() {
            return hisNodeName;
        }

        public void setHisNodeName(String hisNodeName) {
            this.hisNodeName = hisNodeName;
        }

        public String getSpdNodeName() {
            return spdNodeName;
        }

        public void setSpdNodeName(String spdNodeName) {
            this.spdNodeName = spdNodeName;
        }

        public String getSpdSprmc() {
            return spdSprmc;
        }

        public void setSpdSprmc(String spdSprmc) {
            this.spdSprmc = spdSprmc;
        }

        public String getHtmlPath() {
            return htmlPath;
        }

        public void setHtmlPath(String htmlPath) {
            this.htmlPath = htmlPath;
        }

        public String getBlsj() {
            return blsj;
        }

        public void setBlsj(String blsj) {
            this.blsj = blsj;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the boxed value as stored, so it can be null. Unboxing the result without a
         * check throws NullPointerException.
         */
        public Integer getDqh() {
            return dqh;
        }

        public void setDqh(Integer dqh) {
            this.dqh = dqh;
        }

        public String getColumn8() {
            return column8;
        }

        public void setColumn8(String column8) {
            this.column8 = column8;
        }

        public String getColumn9() {
            return column9;
        }

        public void setColumn9(String column9) {
            this.column9 = column9;
        }

        /**
         * Takes an Integer and is chosen for a boxed argument or a null. setSfdy(null) compiles
         * against this overload and stores null, which getSfdy cannot unbox.
         */
        public void setSfdy(Integer sfdy) {
            this.sfdy = sfdy;
        }

        public String getGdsj() {
            return gdsj;
        }

        public void setGdsj(String gdsj) {
            this.gdsj = gdsj;
        }

        public String getGdrId() {
            return gdrId;
        }

        public void setGdrId(String gdrId) {
            this.gdrId = gdrId;
        }

        public String getGdrmc() {
            return gdrmc;
        }

        public void setGdrmc(String gdrmc) {
            this.gdrmc = gdrmc;
        }

        public String getGdlx() {
            return gdlx;
        }

        public void setGdlx(String gdlx) {
            this.gdlx = gdlx;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public String getSjrmc() {
            return sjrmc;
        }

        public void setSjrmc(String sjrmc) {
            this.sjrmc = sjrmc;
        }

        public String getSjrdz() {
            return sjrdz;
        }

        public void setSjrdz(String sjrdz) {
            this.sjrdz = sjrdz;
        }

        public String getSjrlxfs() {
            return sjrlxfs;
        }

        public void setSjrlxfs(String sjrlxfs) {
            this.sjrlxfs = sjrlxfs;
        }

        public String getQhfs() {
            return qhfs;
        }

        public void setQhfs(String qhfs) {
            this.qhfs = qhfs;
        }

        /**
         * Boxed overload. setDycount(null) stores null, after which getDycount throws
         * NullPointerException.
         */
        public void setDycount(Integer dycount) {
            this.dycount = dycount;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getFbsj() {
            return fbsj;
        }

        public void setFbsj(String fbsj) {
            this.fbsj = fbsj;
        }

        public String getFbrid() {
            return fbrid;
        }

        public void setFbrid(String fbrid) {
            this.fbrid = fbrid;
        }

        public String getFbrmc() {
            return fbrmc;
        }

        public void setFbrmc(String fbrmc) {
            this.fbrmc = fbrmc;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getRemoteTaskName() {
            return remoteTaskName;
        }

        public void setRemoteTaskName(String remoteTaskName) {
            this.remoteTaskName = remoteTaskName;
        }

        public String getAssignName() {
            return assignName;
        }

        public void setAssignName(String assignName) {
            this.assignName = assignName;
        }

        public String getXtlx() {
            return xtlx;
        }

        public void setXtlx(String xtlx) {
            this.xtlx = xtlx;
        }

        public String getDbNodeId() {
            return dbNodeId;
        }

        public void setDbNodeId(String dbNodeId) {
            this.dbNodeId = dbNodeId;
        }

        public String getDbsprId() {
            return dbsprId;
        }

        public void setDbsprId(String dbsprId) {
            this.dbsprId = dbsprId;
        }

        public String getDbsprmc() {
            return dbsprmc;
        }

        public void setDbsprmc(String dbsprmc) {
            this.dbsprmc = dbsprmc;
        }

        public String getSfbl() {
            return sfbl;
        }

        public void setSfbl(String sfbl) {
            this.sfbl = sfbl;
        }

        public String getYcrs_input() {
            return ycrs_input;
        }

        public void setYcrs_input(String ycrs_input) {
            this.ycrs_input = ycrs_input;
        }

        public String getYcid() {
            return ycid;
        }

        public void setYcid(String ycid) {
            this.ycid = ycid;
        }

        public String getYcspdid() {
            return ycspdid;
        }

        public void setYcspdid(String ycspdid) {
            this.ycspdid = ycspdid;
        }

        public String getYtspdid() {
            return ytspdid;
        }

        public void setYtspdid(String ytspdid) {
            this.ytspdid = ytspdid;
        }

        public int getDcllqtfyspwcCt() {
            return dcllqtfyspwcCt;
        }

        public void setDcllqtfyspwcCt(int dcllqtfyspwcCt) {
            this.dcllqtfyspwcCt = dcllqtfyspwcCt;
        }

        public int getDcllqtfyspdCt() {
            return dcllqtfyspdCt;
        }

        public void setDcllqtfyspdCt(int dcllqtfyspdCt) {
            this.dcllqtfyspdCt = dcllqtfyspdCt;
        }

        public int getDcllqtfyspdBfyCt() {
            return dcllqtfyspdBfyCt;
        }

        public void setDcllqtfyspdBfyCt(int dcllqtfyspdBfyCt) {
            this.dcllqtfyspdBfyCt = dcllqtfyspdBfyCt;
        }

        /**
         * Only writer of hjjexx besides Gson. A null argument is stored as is.
         */
        public void setHjjexx(Double hjjexx) {
            this.hjjexx = hjjexx;
        }

        public String getYdbgMblj() {
            return ydbgMblj;
        }

        public void setYdbgMblj(String ydbgMblj) {
            this.ydbgMblj = ydbgMblj;
        }

        public String getIsUpdateIndex() {
            return isUpdateIndex;
        }

        public void setIsUpdateIndex(String isUpdateIndex) {
            this.isUpdateIndex = isUpdateIndex;
        }

        public String getSpdJson() {
            return spdJson;
        }

        public void setSpdJson(String spdJson) {
            this.spdJson = spdJson;
        }

        public String getStartFlow() {
            return startFlow;
        }

        public void setStartFlow(String startFlow) {
            this.startFlow = startFlow;
        }

        public String getYtmc_input() {
            return ytmc_input;
        }

        public void setYtmc_input(String ytmc_input) {
            this.ytmc_input = ytmc_input;
        }

        public String getColumn10() {
            return column10;
        }

        public void setColumn10(String column10) {
            this.column10 = column10;
        }

        public String getColumn7() {
            return column7;
        }

        public void setColumn7(String column7) {
            this.column7 = column7;
        }

        public String getYtbm_input() {
            return ytbm_input;
        }

        public void setYtbm_input(String ytbm_input) {
            this.ytbm_input = ytbm_input;
        }

        public String getWh() {
            return wh;
        }

        public void setWh(String wh) {
            this.wh = wh;
        }

        public String getSdwh() {
            return sdwh;
        }

        public void setSdwh(String sdwh) {
            this.sdwh = sdwh;
        }

        /**
         * Parses a model object on its own. Null or empty input returns null; malformed input
         * throws JsonSyntaxException.
         */
        public static ModelModle objectFromData(String str) {

            return new Gson().fromJson(str, ModelModle.class);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getBmbm() {
            return bmbm;
        }

        public void setBmbm(String bmbm) {
            this.bmbm = bmbm;
        }

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getFunCode() {
            return funCode;
        }

        public void setFunCode(String funCode) {
            this.funCode = funCode;
        }

        public String getFydm() {
            return fydm;
        }

        public void setFydm(String fydm) {
            this.fydm = fydm;
        }

        public String getFymc() {
            return fymc;
        }

        public void setFymc(String fymc) {
            this.fymc = fymc;
        }

        public String getFyjc() {
            return fyjc;
        }

        public void setFyjc(String fyjc) {
            this.fyjc = fyjc;
        }

        public String getBt() {
            return bt;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public String getProcessInstancesId() {
            return processInstancesId;
        }

        public void setProcessInstancesId(String processInstancesId) {
            this.processInstancesId = processInstancesId;
        }

        public String getFlowCode() {
            return flowCode;
        }

        public void setFlowCode(String flowCode) {
            this.flowCode = flowCode;
        }

        public String getSpdCode() {
            return spdCode;
        }

        public void setSpdCode(String spdCode) {
            this.spdCode = spdCode;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public String getSprid() {
            return sprid;
        }

        public void setSprid(String sprid) {
            this.sprid = sprid;
        }

        public String getSprmc() {
            return sprmc;
        }

        public void setSprmc(String sprmc) {
            this.sprmc = sprmc;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getZfbz() {
            return zfbz;
        }

        public void setZfbz(int zfbz) {
            this.zfbz = zfbz;
        }

        public String getSfth() {
            return sfth;
        }

        public void setSfth(String sfth) {
            this.sfth = sfth;
        }

        public String getNdh() {
            return ndh;
        }

        public void setNdh(String ndh) {
            this.ndh = ndh;
        }

        public String getZhmc() {
            return zhmc;
        }

        public void setZhmc(String zhmc) {
            this.zhmc = zhmc;
        }

        public String getColumn1() {
            return column1;
        }

        public void setColumn1(String column1) {
            this.column1 = column1;
        }

        public String getColumn2() {
            return column2;
        }

        public void setColumn2(String column2) {
            this.column2 = column2;
        }

        public String getColumn3() {
            return column3;
        }

        public void setColumn3(String column3) {
            this.column3 = column3;
        }

        public String getColumn4() {
            return column4;
        }

        public void setColumn4(String column4) {
            this.column4 = column4;
        }

        public String getColumn5() {
            return column5;
        }

        public void setColumn5(String column5) {
            this.column5 = column5;
        }

        public String getColumn6() {
            return column6;
        }

        public void setColumn6(String column6) {
            this.column6 = column6;
        }

        /**
         * Unboxes sfdy into an int. If "sfdy" was missing or null, this throws
         * NullPointerException, so call it only once sfdy is known to be set.
         */
        public int getSfdy() {
            return sfdy;
        }

        /**
         * Primitive overload. A literal int argument such as setSfdy(1) matches this one exactly
         * and is boxed on storage. Either overload writes the same field.
         */
        public void setSfdy(int sfdy) {
            this.sfdy = sfdy;
        }

        public int getGdbz() {
            return gdbz;
        }

        public void setGdbz(int gdbz) {
            this.gdbz = gdbz;
        }

        public int getGdzt() {
            return gdzt;
        }

        public void setGdzt(int gdzt) {
            this.gdzt = gdzt;
        }

        public int getWjcjfs() {
            return wjcjfs;
        }

        public void setWjcjfs(int wjcjfs) {
            this.wjcjfs = wjcjfs;
        }

        public int getSpdVersion() {
            return spdVersion;
        }

        public void setSpdVersion(int spdVersion) {
            this.spdVersion = spdVersion;
        }

        public String getWhid() {
            return whid;
        }

        public void setWhid(String whid) {
            this.whid = whid;
        }

        /**
         * Unboxes dycount, so it throws NullPointerException when the "dycount" key was missing.
         * Set the value through setDycount first, or guard the call.
         */
        public int getDycount() {
            return dycount;
        }

        /**
         * Primitive overload; setDycount(2) picks this exact match over the Integer version, and
         * both write the same field.
         */
        public void setDycount(int dycount) {
            this.dycount = dycount;
        }

        public int getIsfb() {
            return isfb;
        }

        public void setIsfb(int isfb) {
            this.isfb = isfb;
        }

        /**
         * Returns 0 when "sfzdgd" was absent. FlowNodeListModle, SpyjListModle and NodeModelModle
         * each carry their own sfzdgd, read separately.
         */
        public int getSfzdgd() {
            return sfzdgd;
        }

        public void setSfzdgd(int sfzdgd) {
            this.sfzdgd = sfzdgd;
        }

        public String getSpdTaskNodeHis() {
            return spdTaskNodeHis;
        }

        public void setSpdTaskNodeHis(String spdTaskNodeHis) {
            this.spdTaskNodeHis = spdTaskNodeHis;
        }

        /**
         * A primitive int here, while NodeModelModle stores a key of the same name as a String.
         */
        public int getSfyxgq() {
            return sfyxgq;
        }

        public void setSfyxgq(int sfyxgq) {
            this.sfyxgq = sfyxgq;
        }
    }

    /**
     * Built from the root's "spdModel" object. Strings stay null and ints stay 0 when their keys
     * are missing.
     */
    public static class SpdModelModle {

        private String addmblj;
        private String createUserId;
        private String createUserName;
        private String detialmblj;
        private String editmblj;
        private String flowCode;
        private String flowName;
        private String functionCode;
        private String functionName;
        private int fyjb;
        private String id;
        private String lastModifiTime;
        /**
         * Kept as a single string; whatever content it holds is not parsed further here.
         */
        private String mbContent;
        private String mbmc;
        private String moduleCode;
        private int ngryj;
        private int qybz;
        private String spdbm;
        private String spdmc;
        private int spyjType;
        private String sysTime;
        /**
         * int, so a missing "version" reads as 0. ModelModle has its own spdVersion, read
         * separately.
         */
        private int version;
        private String xtlx;

        /**
         * Static parse of this object alone; null or empty input gives null.
         */
        public static SpdModelModle objectFromData(String str) {

            return new Gson().fromJson(str, SpdModelModle.class);
        }

        public String getSysTime() {
            return sysTime;
        }

        public void setSysTime(String sysTime) {
            this.sysTime = sysTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public int getQybz() {
            return qybz;
        }

        public void setQybz(int qybz) {
            this.qybz = qybz;
        }

        public String getXtlx() {
            return xtlx;
        }

        public void setXtlx(String xtlx) {
            this.xtlx = xtlx;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMbmc() {
            return mbmc;
        }

        public void setMbmc(String mbmc) {
            this.mbmc = mbmc;
        }

        public String getAddmblj() {
            return addmblj;
        }

        public void setAddmblj(String addmblj) {
            this.addmblj = addmblj;
        }

        public String getEditmblj() {
            return editmblj;
        }

        public void setEditmblj(String editmblj) {
            this.editmblj = editmblj;
        }

        public String getDetialmblj() {
            return detialmblj;
        }

        public void setDetialmblj(String detialmblj) {
            this.detialmblj = detialmblj;
        }

        public String getSpdbm() {
            return spdbm;
        }

        public void setSpdbm(String spdbm) {
            this.spdbm = spdbm;
        }

        public String getSpdmc() {
            return spdmc;
        }

        public void setSpdmc(String spdmc) {
            this.spdmc = spdmc;
        }

        public String getFlowCode() {
            return flowCode;
        }

        public void setFlowCode(String flowCode) {
            this.flowCode = flowCode;
        }

        public String getFunctionCode() {
            return functionCode;
        }

        public void setFunctionCode(String functionCode) {
            this.functionCode = functionCode;
        }

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getFlowName() {
            return flowName;
        }

        public void setFlowName(String flowName) {
            this.flowName = flowName;
        }

        public String getLastModifiTime() {
            return lastModifiTime;
        }

        public void setLastModifiTime(String lastModifiTime) {
            this.lastModifiTime = lastModifiTime;
        }

        public String getMbContent() {
            return mbContent;
        }

        public void setMbContent(String mbContent) {
            this.mbContent = mbContent;
        }

        public int getSpyjType() {
            return spyjType;
        }

        public void setSpyjType(int spyjType) {
            this.spyjType = spyjType;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getFyjb() {
            return fyjb;
        }

        public void setFyjb(int fyjb) {
            this.fyjb = fyjb;
        }

        public int getNgryj() {
            return ngryj;
        }

        public void setNgryj(int ngryj) {
            this.ngryj = ngryj;
        }
    }

    /**
     * Element type of the root's listkm. Every field is a String, so amounts keep the exact text
     * sent and are never summed or rounded here.
     */
    public static class ListKm {

        private String spdid;
        /**
         * Amounts are stored as text. A JSON number 1200.50 becomes "1200.50" and a JSON 0 becomes
         * "0"; callers parse them before arithmetic.
         */
        private String syysje;
        private String kmid;
        private String xh;
        private String ysxmmc;
        private String kmmc;
        private String bcbxje;
        private String ljsyje;
        private String ncysje;
        private String bcysje;
        private String djid;
        private String hzje;

        public String getHzje() {
            return hzje;
        }

        public void setHzje(String hzje) {
            this.hzje = hzje;
        }

        public String getNcysje() {
            return ncysje;
        }

        public void setNcysje(String ncysje) {
            this.ncysje = ncysje;
        }

        public String getLjsyje() {
            return ljsyje;
        }

        public void setLjsyje(String ljsyje) {
            this.ljsyje = ljsyje;
        }

        public String getSpdid() {
            return spdid;
        }

        public void setSpdid(String spdid) {
            this.spdid = spdid;
        }

        public String getDjid() {
            return djid;
        }

        public void setDjid(String djid) {
            this.djid = djid;
        }

        public String getKmid() {
            return kmid;
        }

        public void setKmid(String kmid) {
            this.kmid = kmid;
        }

        public String getSyysje() {
            return syysje;
        }

        public void setSyysje(String syysje) {
            this.syysje = syysje;
        }

        public String getXh() {
            return xh;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public String getBcbxje() {
            return bcbxje;
        }

        public void setBcbxje(String bcbxje) {
            this.bcbxje = bcbxje;
        }

        public String getKmmc() {
            return kmmc;
        }

        public void setKmmc(String kmmc) {
            this.kmmc = kmmc;
        }

        public String getYsxmmc() {
            return ysxmmc;
        }

        public void setYsxmmc(String ysxmmc) {
            this.ysxmmc = ysxmmc;
        }

        public String getBcysje() {
            return bcysje;
        }

        public void setBcysje(String bcysje) {
            this.bcysje = bcysje;
        }

        /**
         * Not static, so it needs an instance: new ListKm().objectFromData(s). The call returns a
         * separate, newly parsed object and leaves the receiver untouched.
         */
        public ListKm objectFromData(String str) {

            return new Gson().fromJson(str, ListKm.class);
        }
    }

    /**
     * Element type of listzb. It carries the same string amount fields as ListKm plus id and
     * zbkmid.
     */
    public static class ListZb {

        private String kmid;
        private String spdid;
        private String bcysje;
        private String syysje;
        private String id;
        private String xh;
        private String ysxmmc;
        private String kmmc;
        private String bcbxje;
        private String ljsyje;
        private String ncysje;
        /**
         * Read from "zbkmid"; kept apart from kmid, and nothing links the two.
         */
        private String zbkmid;
        private String hzje;
        private String djid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getZbkmid() {
            return zbkmid;
        }

        public void setZbkmid(String zbkmid) {
            this.zbkmid = zbkmid;
        }

        public String getHzje() {
            return hzje;
        }

        public void setHzje(String hzje) {
            this.hzje = hzje;
        }

        public String getNcysje() {
            return ncysje;
        }

        public void setNcysje(String ncysje) {
            this.ncysje = ncysje;
        }

        public String getLjsyje() {
            return ljsyje;
        }

        public void setLjsyje(String ljsyje) {
            this.ljsyje = ljsyje;
        }

        public String getSpdid() {
            return spdid;
        }

        public void setSpdid(String spdid) {
            this.spdid = spdid;
        }

        public String getDjid() {
            return djid;
        }

        public void setDjid(String djid) {
            this.djid = djid;
        }

        public String getKmid() {
            return kmid;
        }

        public void setKmid(String kmid) {
            this.kmid = kmid;
        }

        public String getSyysje() {
            return syysje;
        }

        public void setSyysje(String syysje) {
            this.syysje = syysje;
        }

        public String getXh() {
            return xh;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public String getBcbxje() {
            return bcbxje;
        }

        public void setBcbxje(String bcbxje) {
            this.bcbxje = bcbxje;
        }

        public String getKmmc() {
            return kmmc;
        }

        public void setKmmc(String kmmc) {
            this.kmmc = kmmc;
        }

        public String getYsxmmc() {
            return ysxmmc;
        }

        public void setYsxmmc(String ysxmmc) {
            this.ysxmmc = ysxmmc;
        }

        public String getBcysje() {
            return bcysje;
        }

        public void setBcysje(String bcysje) {
            this.bcysje = bcysje;
        }

        public ListKm objectFromData(String str) {

            return new Gson().fromJson(str, ListKm.class);
        }
    }

    /**
     * Element type of listSqxx. Every field, rank and ccts included, is a String, so numeric or
     * boolean values arrive as their JSON text.
     */
    public static class ListSqxx {

        private String bjbz;
        private String jjbz;
        private String qtrybz;
        private String wjbjbz;
        private String wjjjbz;
        private String wjqtrybz;
        private String id;
        private String rymc;
        private String ryid;
        private String bmid;
        private String bmbm;
        private String bmmc;
        private String jbid;
        private String jbmc;
        private String sfzhm;
        private String csjjtf;
        private String kssj;
        private String jssj;
        private String ms;
        private String spdid;
        private String ccddid;
        private String ccddmc;
        private String xh;
        private String yf;
        private String zsfbz;
        private String zsfsj;
        private String hsfbz;
        private String hsfsj;
        private String jtfbz;
        private String jtfsj;
        private String qtfbz;
        private String qtfsj;
        private String qtfsy;
        private String je;
        private String xmmc;
        private String xmid;
        private String sfpc;

        public String getBmbm() {
            return bmbm;
        }

        public void setBmbm(String bmbm) {
            this.bmbm = bmbm;
        }

        /**
         * Accessors for rank come before the field's declaration; Gson still matches the "rank"
         * key to it.
         */
        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        private String rank;

        public String getJe() {
            return je;
        }

        public void setJe(String je) {
            this.je = je;
        }

        /**
         * The wj-prefixed getters read wjbjbz, wjjjbz and wjqtrybz, which are filled from their
         * own keys separately from bjbz, jjbz and qtrybz.
         */
        public String getWjbjbz() {
            return wjbjbz;
        }

        public String getWjjjbz() {
            return wjjjbz;
        }

        public String getWjqtrybz() {
            return wjqtrybz;
        }

        public String getBjbz() {
            return bjbz;
        }

        public String getJjbz() {
            return jjbz;
        }

        public String getQtrybz() {
            return qtrybz;
        }

        public void setWjbjbz(String wjbjbz) {
            this.wjbjbz = wjbjbz;
        }

        public void setWjjjbz(String wjjjbz) {
            this.wjjjbz = wjjjbz;
        }

        public void setWjqtrybz(String wjqtrybz) {
            this.wjqtrybz = wjqtrybz;
        }

        public void setBjbz(String bjbz) {
            this.bjbz = bjbz;
        }

        public void setJjbz(String jjbz) {
            this.jjbz = jjbz;
        }

        public void setQtrybz(String qtrybz) {
            this.qtrybz = qtrybz;
        }

        public String getYf() {
            return yf;
        }

        public void setYf(String yf) {
            this.yf = yf;
        }

        public String getZsfbz() {
            return zsfbz;
        }

        public void setZsfbz(String zsfbz) {
            this.zsfbz = zsfbz;
        }

        public String getZsfsj() {
            return zsfsj;
        }

        public void setZsfsj(String zsfsj) {
            this.zsfsj = zsfsj;
        }

        public String getHsfbz() {
            return hsfbz;
        }

        public void setHsfbz(String hsfbz) {
            this.hsfbz = hsfbz;
        }

        public String getHsfsj() {
            return hsfsj;
        }

        public void setHsfsj(String hsfsj) {
            this.hsfsj = hsfsj;
        }

        public String getJtfbz() {
            return jtfbz;
        }

        public void setJtfbz(String jtfbz) {
            this.jtfbz = jtfbz;
        }

        public String getJtfsj() {
            return jtfsj;
        }

        public void setJtfsj(String jtfsj) {
            this.jtfsj = jtfsj;
        }

        public String getQtfbz() {
            return qtfbz;
        }

        public void setQtfbz(String qtfbz) {
            this.qtfbz = qtfbz;
        }

        public String getQtfsj() {
            return qtfsj;
        }

        public void setQtfsj(String qtfsj) {
            this.qtfsj = qtfsj;
        }

        public String getCsjjtf() {
            return csjjtf;
        }

        public void setCsjjtf(String csjjtf) {
            this.csjjtf = csjjtf;
        }

        public String getKssj() {
            return kssj;
        }

        public void setKssj(String kssj) {
            this.kssj = kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        /**
         * Reads ccts, declared just below; the key is "ccts".
         */
        public String getCcts() {
            return ccts;
        }

        public void setCcts(String ccts) {
            this.ccts = ccts;
        }

        private String ccts;

        public String getQtfsy() {
            return qtfsy;
        }

        public void setQtfsy(String qtfsy) {
            this.qtfsy = qtfsy;
        }

        public String getCcddmc() {
            return ccddmc;
        }

        public void setCcddmc(String ccddmc) {
            this.ccddmc = ccddmc;
        }

        public String getCcddid() {
            return ccddid;
        }

        public void setCcddid(String ccddid) {
            this.ccddid = ccddid;
        }

        public String getSfpc() {
            return sfpc;
        }

        public void setSfpc(String sfpc) {
            this.sfpc = sfpc;
        }

        /**
         * Instance method, so it is called on an existing ListSqxx and returns a new, separate
         * one. Null or empty input returns null.
         */
        public ListSqxx objectFromData(String str) {

            return new Gson().fromJson(str, ListSqxx.class);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getXmmc() {
            return xmmc;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public String getXmid() {
            return xmid;
        }

        public void setXmid(String xmid) {
            this.xmid = xmid;
        }

        public String getMs() {
            return ms;
        }

        public void setMs(String ms) {
            this.ms = ms;
        }

        public String getSpdid() {
            return spdid;
        }

        public void setSpdid(String spdid) {
            this.spdid = spdid;
        }

        public String getRyid() {
            return ryid;
        }

        public void setRyid(String ryid) {
            this.ryid = ryid;
        }

        public String getBmid() {
            return bmid;
        }

        public void setBmid(String bmid) {
            this.bmid = bmid;
        }

        public String getJbid() {
            return jbid;
        }

        public void setJbid(String jbid) {
            this.jbid = jbid;
        }

        public String getXh() {
            return xh;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public String getRymc() {
            return rymc;
        }

        public void setRymc(String rymc) {
            this.rymc = rymc;
        }

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getJbmc() {
            return jbmc;
        }

        public void setJbmc(String jbmc) {
            this.jbmc = jbmc;
        }

        /**
         * Returns the raw string as received; no format check is made.
         */
        public String getSfzhm() {
            return sfzhm;
        }

        public void setSfzhm(String sfzhm) {
            this.sfzhm = sfzhm;
        }
    }

    /**
     * Element type of the root's listYssqxx. Apart from pxh, every field is a String.
     */
    public static class ListYsSqxx {

        private String id;
        private String rymc;
        private String ryid;
        private String bmid;
        private String bmmc;
        private String jbid;
        private String jbmc;
        private String sfzhm;
        private String xh;
        private String spdid;
        /**
         * Primitive int; an element without "pxh" reads as 0. The field is not used to order the
         * list, which keeps JSON array order.
         */
        private int pxh;

        /**
         * Static parse of a single element. Passing a JSON array here throws JsonSyntaxException.
         */
        public static ListYsSqxx objectFromData(String str) {

            return new Gson().fromJson(str, ListYsSqxx.class);
        }

        /**
         * Parses a top-level JSON array of these elements. Null or empty input returns null; a
         * top-level object instead of an array throws JsonSyntaxException.
         */
        public static List<ListYsSqxx> arrayListYsSqxxFromData(String str) {

            // The anonymous TypeToken subclass captures ArrayList<ListYsSqxx> at runtime despite
            // erasure. With ArrayList.class alone, Gson would produce map elements, and reading
            // them as ListYsSqxx would throw ClassCastException.
            Type listType = new TypeToken<ArrayList<ListYsSqxx>>(){}.getType();

            // The result is an ArrayList typed as List; a JSON [] gives an empty list.
            return new Gson().fromJson(str, listType);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRymc() {
            return rymc;
        }

        public void setRymc(String rymc) {
            this.rymc = rymc;
        }

        public String getRyid() {
            return ryid;
        }

        public void setRyid(String ryid) {
            this.ryid = ryid;
        }

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getBmid() {
            return bmid;
        }

        public void setBmid(String bmid) {
            this.bmid = bmid;
        }

        public String getJbmc() {
            return jbmc;
        }

        public void setJbmc(String jbmc) {
            this.jbmc = jbmc;
        }

        public String getJbid() {
            return jbid;
        }

        public void setJbid(String jbid) {
            this.jbid = jbid;
        }

        public String getSfzhm() {
            return sfzhm;
        }

        public void setSfzhm(String sfzhm) {
            this.sfzhm = sfzhm;
        }

        public String getXh() {
            return xh;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public String getSpdid() {
            return spdid;
        }

        public void setSpdid(String spdid) {
            this.spdid = spdid;
        }

        public int getPxh() {
            return pxh;
        }

        public void setPxh(int pxh) {
            this.pxh = pxh;
        }
    }

    /**
     * Declared without static, so every instance belongs to an enclosing WorkSwXxModle, and its
     * two parse methods can be called only through an existing instance. All fields except qybz
     * are strings.
     */
    public class YsModelLm {

        private String bmbm;
        private String bmmc;
        private String bt;
        private String ccah;
        private String ccajbs;
        private String ccay;
        private String cccbbm;
        private String cccbr;
        private String ccddid;
        private String ccddmc;
        private String ccfw;
        private String cclx;
        private String cclxmc;
        private String fydm;
        private String fymc;
        private String id;
        private String jbrid;
        private String jbrmc;
        private String jssj;
        private String jtgjbm;
        private String jtgjmc;
        private String kssj;
        private String moduleCode;
        /**
         * Only non-string field here; a missing "qybz" reads as 0.
         */
        private int qybz;
        private String systime;
        private String ts;
        private String wh;
        private String ysspdid;
        private String zjid;

        /**
         * Instance method that returns a newly parsed object and leaves the receiver unchanged.
         */
        public YsModelLm objectFromData(String str) {

            return new Gson().fromJson(str, YsModelLm.class);
        }

        /**
         * Parses a top-level JSON array through a TypeToken so the element type survives erasure.
         * Null or empty input returns null.
         */
        public List<YsModelLm> arrayYsModelLmFromData(String str) {

            Type listType = new TypeToken<ArrayList<YsModelLm>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBt() {
            return bt;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public String getJbrmc() {
            return jbrmc;
        }

        public void setJbrmc(String jbrmc) {
            this.jbrmc = jbrmc;
        }

        public String getJbrid() {
            return jbrid;
        }

        public void setJbrid(String jbrid) {
            this.jbrid = jbrid;
        }

        public String getBmmc() {
            return bmmc;
        }

        public void setBmmc(String bmmc) {
            this.bmmc = bmmc;
        }

        public String getBmbm() {
            return bmbm;
        }

        public void setBmbm(String bmbm) {
            this.bmbm = bmbm;
        }

        public String getWh() {
            return wh;
        }

        public void setWh(String wh) {
            this.wh = wh;
        }

        public String getKssj() {
            return kssj;
        }

        public void setKssj(String kssj) {
            this.kssj = kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getCcddmc() {
            return ccddmc;
        }

        public void setCcddmc(String ccddmc) {
            this.ccddmc = ccddmc;
        }

        public String getCcddid() {
            return ccddid;
        }

        public void setCcddid(String ccddid) {
            this.ccddid = ccddid;
        }

        public String getCcfw() {
            return ccfw;
        }

        public void setCcfw(String ccfw) {
            this.ccfw = ccfw;
        }

        public String getJtgjmc() {
            return jtgjmc;
        }

        public void setJtgjmc(String jtgjmc) {
            this.jtgjmc = jtgjmc;
        }

        public String getJtgjbm() {
            return jtgjbm;
        }

        public void setJtgjbm(String jtgjbm) {
            this.jtgjbm = jtgjbm;
        }

        public String getSystime() {
            return systime;
        }

        public void setSystime(String systime) {
            this.systime = systime;
        }

        public String getFymc() {
            return fymc;
        }

        public void setFymc(String fymc) {
            this.fymc = fymc;
        }

        public String getFydm() {
            return fydm;
        }

        public void setFydm(String fydm) {
            this.fydm = fydm;
        }

        public String getYsspdid() {
            return ysspdid;
        }

        public void setYsspdid(String ysspdid) {
            this.ysspdid = ysspdid;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getCcah() {
            return ccah;
        }

        public void setCcah(String ccah) {
            this.ccah = ccah;
        }

        public String getCcajbs() {
            return ccajbs;
        }

        public void setCcajbs(String ccajbs) {
            this.ccajbs = ccajbs;
        }

        public String getCcay() {
            return ccay;
        }

        public void setCcay(String ccay) {
            this.ccay = ccay;
        }

        public String getCccbbm() {
            return cccbbm;
        }

        public void setCccbbm(String cccbbm) {
            this.cccbbm = cccbbm;
        }

        public String getCccbr() {
            return cccbr;
        }

        public void setCccbr(String cccbr) {
            this.cccbr = cccbr;
        }

        public String getCclx() {
            return cclx;
        }

        public void setCclx(String cclx) {
            this.cclx = cclx;
        }

        public String getCclxmc() {
            return cclxmc;
        }

        public void setCclxmc(String cclxmc) {
            this.cclxmc = cclxmc;
        }

        public String getZjid() {
            return zjid;
        }

        public void setZjid(String zjid) {
            this.zjid = zjid;
        }

        public int getQybz() {
            return qybz;
        }

        public void setQybz(int qybz) {
            this.qybz = qybz;
        }
    }

    /**
     * Built from the root's "nodeModel" object. Several keys shared with FlowNodeListModle use
     * different Java types here (ngrnode, sfyxgq, sort, spyjsfbt), and two fields differ only by
     * case. Values copied between the two types need conversion.
     */
    public static class NodeModelModle {

        private String createuserid;
        private String createusername;
        /**
         * Gson matches keys case-sensitively, so "flowCode" fills this field and "flowcode" fills
         * the next one. A payload with only one of the two leaves the other null.
         */
        private String flowCode;
        private String flowcode;
        private String flowname;
        private int formIndex;
        private String fydm;
        private String gdlx;
        private String id;
        private String jdsfmrxz;
        /**
         * A String here, while FlowNodeListModle keeps ngrnode as an int. A JSON 1 is stored here
         * as "1".
         */
        private String ngrnode;
        private String nodeid;
        private String nodemc;
        private String remark;
        private int sfdxtz;
        private int sfgz;
        private int sfngr;
        private int sfqy;
        private int sftxspyj;
        private int sfyjtz;
        /**
         * String here, int in FlowNodeListModle and ModelModle.
         */
        private String sfyxgq;
        private int sfzdgd;
        private String smsTepId;
        /**
         * String here; FlowNodeListModle keeps sort as an Integer.
         */
        private String sort;
        private String spdCode;
        private String spyjId;
        private String spyjNodeId;
        private String spyjNodeName;
        private int spyjSort;
        private int spyjStatus;
        private String spyjsfbt;
        private String tzbt;
        private int tzfw;
        private String tzjd;
        private String tznr;
        private int whsfbt;
        private String yjsfzwlj;

        public String getNodeid() {
            return nodeid;
        }

        public void setNodeid(String nodeid) {
            this.nodeid = nodeid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFydm() {
            return fydm;
        }

        public void setFydm(String fydm) {
            this.fydm = fydm;
        }

        public String getNodemc() {
            return nodemc;
        }

        public void setNodemc(String nodemc) {
            this.nodemc = nodemc;
        }

        /**
         * Returns flowcode, the lower-case field. getFlowCode further down returns flowCode
         * instead.
         */
        public String getFlowcode() {
            return flowcode;
        }

        public void setFlowcode(String flowcode) {
            this.flowcode = flowcode;
        }

        public String getFlowname() {
            return flowname;
        }

        public void setFlowname(String flowname) {
            this.flowname = flowname;
        }

        public String getCreateusername() {
            return createusername;
        }

        public void setCreateusername(String createusername) {
            this.createusername = createusername;
        }

        public String getCreateuserid() {
            return createuserid;
        }

        public void setCreateuserid(String createuserid) {
            this.createuserid = createuserid;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getNgrnode() {
            return ngrnode;
        }

        public void setNgrnode(String ngrnode) {
            this.ngrnode = ngrnode;
        }

        public String getSfyxgq() {
            return sfyxgq;
        }

        public void setSfyxgq(String sfyxgq) {
            this.sfyxgq = sfyxgq;
        }

        public int getSfgz() {
            return sfgz;
        }

        public void setSfgz(int sfgz) {
            this.sfgz = sfgz;
        }

        public int getSfdxtz() {
            return sfdxtz;
        }

        public void setSfdxtz(int sfdxtz) {
            this.sfdxtz = sfdxtz;
        }

        public int getSfyjtz() {
            return sfyjtz;
        }

        public void setSfyjtz(int sfyjtz) {
            this.sfyjtz = sfyjtz;
        }

        public int getTzfw() {
            return tzfw;
        }

        public void setTzfw(int tzfw) {
            this.tzfw = tzfw;
        }

        public String getTzjd() {
            return tzjd;
        }

        public void setTzjd(String tzjd) {
            this.tzjd = tzjd;
        }

        public String getTzbt() {
            return tzbt;
        }

        public void setTzbt(String tzbt) {
            this.tzbt = tzbt;
        }

        public String getTznr() {
            return tznr;
        }

        public void setTznr(String tznr) {
            this.tznr = tznr;
        }

        /**
         * Static parse of this object alone. Null or empty input returns null; malformed input
         * throws JsonSyntaxException.
         */
        public static NodeModelModle objectFromData(String str) {

            return new Gson().fromJson(str, NodeModelModle.class);
        }

        public String getSpyjId() {
            return spyjId;
        }

        public void setSpyjId(String spyjId) {
            this.spyjId = spyjId;
        }

        public String getSpyjNodeName() {
            return spyjNodeName;
        }

        public void setSpyjNodeName(String spyjNodeName) {
            this.spyjNodeName = spyjNodeName;
        }

        public String getSpyjNodeId() {
            return spyjNodeId;
        }

        public void setSpyjNodeId(String spyjNodeId) {
            this.spyjNodeId = spyjNodeId;
        }

        public String getSpdCode() {
            return spdCode;
        }

        public void setSpdCode(String spdCode) {
            this.spdCode = spdCode;
        }

        /**
         * Returns flowCode, filled only from the camel-case key; getFlowcode reads the other
         * field.
         */
        public String getFlowCode() {
            return flowCode;
        }

        public void setFlowCode(String flowCode) {
            this.flowCode = flowCode;
        }

        public int getSpyjSort() {
            return spyjSort;
        }

        public void setSpyjSort(int spyjSort) {
            this.spyjSort = spyjSort;
        }

        public int getSpyjStatus() {
            return spyjStatus;
        }

        public void setSpyjStatus(int spyjStatus) {
            this.spyjStatus = spyjStatus;
        }

        public int getFormIndex() {
            return formIndex;
        }

        public void setFormIndex(int formIndex) {
            this.formIndex = formIndex;
        }

        public int getSfngr() {
            return sfngr;
        }

        public void setSfngr(int sfngr) {
            this.sfngr = sfngr;
        }

        public int getSftxspyj() {
            return sftxspyj;
        }

        public void setSftxspyj(int sftxspyj) {
            this.sftxspyj = sftxspyj;
        }

        public int getSfqy() {
            return sfqy;
        }

        public void setSfqy(int sfqy) {
            this.sfqy = sfqy;
        }

        public int getWhsfbt() {
            return whsfbt;
        }

        public void setWhsfbt(int whsfbt) {
            this.whsfbt = whsfbt;
        }

        public int getSfzdgd() {
            return sfzdgd;
        }

        public void setSfzdgd(int sfzdgd) {
            this.sfzdgd = sfzdgd;
        }

        public String getSpyjsfbt() {
            return spyjsfbt;
        }

        public void setSpyjsfbt(String spyjsfbt) {
            this.spyjsfbt = spyjsfbt;
        }

        public String getJdsfmrxz() {
            return jdsfmrxz;
        }

        public void setJdsfmrxz(String jdsfmrxz) {
            this.jdsfmrxz = jdsfmrxz;
        }

        public String getYjsfzwlj() {
            return yjsfzwlj;
        }

        public void setYjsfzwlj(String yjsfzwlj) {
            this.yjsfzwlj = yjsfzwlj;
        }

        public String getSmsTepId() {
            return smsTepId;
        }

        public void setSmsTepId(String smsTepId) {
            this.smsTepId = smsTepId;
        }

        public String getGdlx() {
            return gdlx;
        }

        public void setGdlx(String gdlx) {
            this.gdlx = gdlx;
        }
    }

    /**
     * 当前用户 (key "user").
     */
    public static class User {
        /**
         * Both fields are read from keys of the same name inside "user"; either is null when its
         * key is absent.
         */
        private String fydm;
        private String userId;

        public String getFydm() {
            return fydm;
        }

        public void setFydm(String fydm) {
            this.fydm = fydm;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
