/*
 * Maps a tree-shaped JSON response onto three nested classes, one per depth: the root,
 * ChildrenBeanX below it and ChildrenBean below that. Every level has the same nine scalar fields,
 * but only the first two hold a children list. Gson therefore parses exactly three levels and
 * skips any children key found in a third-level node. Each class offers its own objectFromData and
 * array parser, so a caller picks the class that matches the depth of the JSON it holds.
 */
package com.galbevo.ycsqydbg.cwgl.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class KeMuGuanLiTree {

    /**
     * sjsyje, sjysje, syje and djje are Strings, so Gson stores a JSON number given in these keys
     * as its text, and nothing here converts them.
     */
    private String sjsyje;
    /**
     * sfwzx is the one int field on each level and reads 0 when its key is missing.
     */
    private int sfwzx;
    private String sjysje;
    private String syje;
    private String name;
    private String kmdm;
    private String id;
    private String text;
    private String djje;
    /**
     * Null, not empty, when the node has no children key, so walking the tree needs a null check
     * at each level.
     */
    private List<ChildrenBeanX> children;

    /**
     * A null string yields null; malformed JSON throws JsonSyntaxException from Gson.
     */
    public static KeMuGuanLiTree objectFromData(String str) {

        return new Gson().fromJson(str, KeMuGuanLiTree.class);
    }

    /**
     * Parses a JSON array of root nodes. The TypeToken keeps the element type, so each entry
     * becomes a KeMuGuanLiTree with its nested levels filled.
     */
    public static List<KeMuGuanLiTree> arrayKeMuGuanLiTreeFromData(String str) {

        Type listType = new TypeToken<ArrayList<KeMuGuanLiTree>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getSjsyje() {
        return sjsyje;
    }

    public void setSjsyje(String sjsyje) {
        this.sjsyje = sjsyje;
    }

    public int getSfwzx() {
        return sfwzx;
    }

    public void setSfwzx(int sfwzx) {
        this.sfwzx = sfwzx;
    }

    public String getSjysje() {
        return sjysje;
    }

    public void setSjysje(String sjysje) {
        this.sjysje = sjysje;
    }

    public String getSyje() {
        return syje;
    }

    public void setSyje(String syje) {
        this.syje = syje;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKmdm() {
        return kmdm;
    }

    public void setKmdm(String kmdm) {
        this.kmdm = kmdm;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDjje() {
        return djje;
    }

    public void setDjje(String djje) {
        this.djje = djje;
    }

    /**
     * Returns the held list itself, so adding or removing through it changes this node's subtree.
     */
    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * Second level, with the same fields as the root, but its children list holds ChildrenBean.
     * The levels are distinct types, so a node cannot be placed at another depth without copying
     * its fields.
     */
    public static class ChildrenBeanX {

        private String sjsyje;
        private int sfwzx;
        private String sjysje;
        private String syje;
        private String name;
        private String kmdm;
        private String id;
        private String text;
        private String djje;
        /**
         * The deepest list in the tree; its elements carry no children field.
         */
        private List<ChildrenBean> children;

        public static ChildrenBeanX objectFromData(String str) {

            return new Gson().fromJson(str, ChildrenBeanX.class);
        }

        /**
         * Parses an array of second-level nodes on their own, for JSON that starts below the root.
         */
        public static List<ChildrenBeanX> arrayChildrenBeanXFromData(String str) {

            Type listType = new TypeToken<ArrayList<ChildrenBeanX>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getSjsyje() {
            return sjsyje;
        }

        public void setSjsyje(String sjsyje) {
            this.sjsyje = sjsyje;
        }

        public int getSfwzx() {
            return sfwzx;
        }

        public void setSfwzx(int sfwzx) {
            this.sfwzx = sfwzx;
        }

        public String getSjysje() {
            return sjysje;
        }

        public void setSjysje(String sjysje) {
            this.sjysje = sjysje;
        }

        public String getSyje() {
            return syje;
        }

        public void setSyje(String syje) {
            this.syje = syje;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKmdm() {
            return kmdm;
        }

        public void setKmdm(String kmdm) {
            this.kmdm = kmdm;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDjje() {
            return djje;
        }

        public void setDjje(String djje) {
            this.djje = djje;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Third and last level, with the same scalar fields and no children field. Gson ignores
         * any children array under these nodes, and that data is lost.
         */
        public static class ChildrenBean {

            private String sjsyje;
            private int sfwzx;
            private String sjysje;
            private String syje;
            private String name;
            private String kmdm;
            private String id;
            private String text;
            private String djje;

            public static ChildrenBean objectFromData(String str) {

                return new Gson().fromJson(str, ChildrenBean.class);
            }

            /**
             * Parses an array of leaf nodes. As with the other helpers, a new Gson is created per
             * call and a JSON null gives back null.
             */
            public static List<ChildrenBean> arrayChildrenBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ChildrenBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getSjsyje() {
                return sjsyje;
            }

            public void setSjsyje(String sjsyje) {
                this.sjsyje = sjsyje;
            }

            public int getSfwzx() {
                return sfwzx;
            }

            public void setSfwzx(int sfwzx) {
                this.sfwzx = sfwzx;
            }

            public String getSjysje() {
                return sjysje;
            }

            public void setSjysje(String sjysje) {
                this.sjysje = sjysje;
            }

            public String getSyje() {
                return syje;
            }

            public void setSyje(String syje) {
                this.syje = syje;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKmdm() {
                return kmdm;
            }

            public void setKmdm(String kmdm) {
                this.kmdm = kmdm;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getDjje() {
                return djje;
            }

            public void setDjje(String djje) {
                this.djje = djje;
            }
        }
    }
}
